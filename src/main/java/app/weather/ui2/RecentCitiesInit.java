package app.weather.ui2;

import app.listeners.StickyLiveData;

import m.t.b.a;
import m.t.c.k_2;

public final class RecentCitiesInit extends k_2 implements a {
    public static final RecentCitiesInit b = new RecentCitiesInit();

    public RecentCitiesInit() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new StickyLiveData<>();
    }
}
