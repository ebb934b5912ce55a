/*
 * Packs a call to MainActivity.onDailyForecast with a fixed activity and city into a no-argument
 * Kotlin function. Each invoke repeats the call with the same CityInfo.
 */
package app.weather.ui;

import com.evtetor.weather.MainActivity;

import app.weather.city.CityInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Same as Function0<Unit>.
 */
public final class ReloadDataAction extends Lambda<Unit>
        implements Function0<Unit> {
    public final MainActivity activity;
    public final CityInfo data;

    public ReloadDataAction(MainActivity fragment, CityInfo data) {
        super(0);
        this.activity = fragment;
        this.data = data;
    }

    @Override
    public Unit invoke() {
        MainActivity.onDailyForecast(activity, data);
        return Unit.INSTANCE;
    }
}
