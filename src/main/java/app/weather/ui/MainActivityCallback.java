/*
 * Single-argument callback that casts its argument to CityInfo, passes it with the stored activity
 * to MainActivity.bindCurrentWeather, and returns Unit. Any other argument type fails with a
 * ClassCastException.
 */
package app.weather.ui;

import com.evtetor.weather.MainActivity;

import app.weather.city.CityInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MainActivityCallback extends Lambda implements Function1 {
    public final MainActivity $activity;

    public MainActivityCallback(MainActivity activity) {
        super(1);
        this.$activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        CityInfo city = (CityInfo) o;
        MainActivity.bindCurrentWeather(this.$activity, city);
        return Unit.INSTANCE;
    }
}
