/*
 * Adapts an IP-based weather result into a (city, forecast) callback. The code is dropped, and the
 * location city and the weather forecast are both taken from the response's data, each null when
 * the response or its data is null.
 */
package app.weather;

import com.telvivo.weather.model.City;
import com.telvivo.weather.model.ResponseIPWeather;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.WeatherInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LocalForecastCallback extends Lambda implements Function2 {
    public final Function2<City, ResponseWeatherForecast, Unit> callback;

    public LocalForecastCallback(Function2<? super City, ? super ResponseWeatherForecast, Unit> callback) {
        super(2);
        this.callback = (Function2<City, ResponseWeatherForecast, Unit>) callback;
    }

    @Override
    public Object invoke(Object code, Object response) {
        // A response of another type throws ClassCastException; a null response gives the callback
        // (null, null).
        ResponseIPWeather responseIPWeather = (ResponseIPWeather) response;
        Function2<City, ResponseWeatherForecast, Unit> target = this.callback;
        WeatherInfo weatherInfo = responseIPWeather == null ? null : responseIPWeather.getData();
        City city = weatherInfo == null ? null : weatherInfo.getLocationInfo();
        WeatherInfo weatherInfoAgain = responseIPWeather == null ? null : responseIPWeather.getData();
        // The callback runs on the thread that invoked this adapter.
        target.invoke(city, weatherInfoAgain == null ? null : weatherInfoAgain.getWeatherInfo());
        return Unit.INSTANCE;
    }
}
