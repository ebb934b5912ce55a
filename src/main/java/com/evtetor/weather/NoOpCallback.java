package com.evtetor.weather;

import m.Unit;
import m.t.b.Function0;
import m.t.c.Lambda;

/**
 * 空Lambda
 */
public final class NoOpCallback extends Lambda implements Function0 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.a;
    }
}
