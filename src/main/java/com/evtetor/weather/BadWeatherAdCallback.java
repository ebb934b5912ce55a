package com.evtetor.weather;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BadWeatherAdCallback extends Lambda implements Function0 {
    public static final BadWeatherAdCallback INSTANCE = new BadWeatherAdCallback();

    public BadWeatherAdCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
