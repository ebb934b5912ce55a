package com.evtetor.weather;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HumidityAdCallback extends Lambda implements Function0 {
    public static final HumidityAdCallback INSTANCE = new HumidityAdCallback();

    public HumidityAdCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
