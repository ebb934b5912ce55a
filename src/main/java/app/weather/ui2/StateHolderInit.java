package app.weather.ui2;

import app.listeners.StickyLiveData;

import m.t.b.a;
import m.t.c.k_2;

public final class StateHolderInit extends k_2 implements a {
    public static final StateHolderInit b = new StateHolderInit();

    public StateHolderInit() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new StickyLiveData<>();
    }
}
