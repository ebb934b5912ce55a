/*
 * Adapts a (code, forecast) result into a (city, forecast) callback: the code is dropped and the
 * city given at construction is passed alongside the forecast cast from the second argument.
 */
package app.weather;

import com.telvivo.weather.model.City;
import com.telvivo.weather.model.ResponseWeatherForecast;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CityResultCallback extends Lambda implements Function2 {
    public final Function2<City, ResponseWeatherForecast, Unit> callback;
    public final City city;

    public CityResultCallback(Function2<? super City, ? super ResponseWeatherForecast, Unit> callback, City city) {
        super(2);
        this.callback = (Function2<City, ResponseWeatherForecast, Unit>) callback;
        this.city = city;
    }

    @Override
    public Object invoke(Object code, Object response) {
        // A null response reaches the callback as a null forecast.
        this.callback.invoke(this.city, (ResponseWeatherForecast) response);
        return Unit.INSTANCE;
    }
}
