package app.weather;

import com.telvivo.weather.model.City;
import com.telvivo.weather.model.ResponseIPWeather;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.WeatherInfo;

import m.n_2;
import m.t.b.p_2;
import m.t.c.k_2;

/**
 * Unpacks an IP-located weather response into (city, forecast). The response must be a
 * ResponseIPWeather or the cast throws. The code is ignored, and a null response gives (null,
 * null).
 */
public final class LocalForecastCallback extends k_2 implements p_2 {
    public final p_2<City, ResponseWeatherForecast, n_2> callback;

    public LocalForecastCallback(p_2<? super City, ? super ResponseWeatherForecast, n_2> callback) {
        super(2);
        this.callback = (p_2<City, ResponseWeatherForecast, n_2>) callback;
    }

    @Override
    public Object invoke(Object code, Object response) {
        ResponseIPWeather responseIPWeather = (ResponseIPWeather) response;
        p_2<City, ResponseWeatherForecast, n_2> target = this.callback;
        WeatherInfo weatherInfo = responseIPWeather == null ? null : responseIPWeather.getData();
        City city = weatherInfo == null ? null : weatherInfo.getLocationInfo();
        WeatherInfo weatherInfoAgain = responseIPWeather == null ? null : responseIPWeather.getData();
        target.invoke(city, weatherInfoAgain == null ? null : weatherInfoAgain.getWeatherInfo());
        return n_2.a;
    }
}
