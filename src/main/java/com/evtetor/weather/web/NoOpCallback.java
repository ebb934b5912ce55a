package com.evtetor.weather.web;

import m.n_2;
import m.t.b.a;
import m.t.c.k_2;

public final class NoOpCallback extends k_2 implements a {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return n_2.a;
    }
}
