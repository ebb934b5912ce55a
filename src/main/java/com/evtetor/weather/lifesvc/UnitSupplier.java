package com.evtetor.weather.lifesvc;

import m.Unit;
import m.t.b.Function0;
import m.t.c.Lambda;

public final class UnitSupplier extends Lambda implements Function0 {
    public static final UnitSupplier INSTANCE = new UnitSupplier();

    public UnitSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.a;
    }
}
