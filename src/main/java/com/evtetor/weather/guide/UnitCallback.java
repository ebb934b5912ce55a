package com.evtetor.weather.guide;

import m.Unit;
import m.t.b.Function0;
import m.t.c.Lambda;

public final class UnitCallback extends Lambda implements Function0 {
    public static final UnitCallback INSTANCE = new UnitCallback();

    public UnitCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.a;
    }
}
