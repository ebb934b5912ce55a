/*
 * One-argument Kotlin function that casts its argument to CityInfo and passes it, with the stored
 * activity, to MainActivity.bindCurrentWeather. Any other type throws ClassCastException, while
 * null passes the cast.
 */
package app.weather.ui;

import com.evtetor.weather.MainActivity;

import app.weather.city.CityInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Same as Function1<CityInfo,Unit>.
 */
public final class ResultHandler
        extends Lambda
        implements Function1 {
    public final MainActivity activity;

    public ResultHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result) {
        CityInfo cityInfo = (CityInfo) result;
        MainActivity.bindCurrentWeather(this.activity, cityInfo);
        return Unit.INSTANCE;
    }
}
