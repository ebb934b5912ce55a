package app.weather;

import com.telvivo.weather.model.City;
import com.telvivo.weather.model.ResponseWeatherForecast;

import m.n_2;
import m.t.b.p_2;
import m.t.c.k_2;

/**
 * Pairs a forecast result with the city it was requested for; the result code is dropped.
 */
public final class CityResultCallback extends k_2 implements p_2 {
    public final p_2<City, ResponseWeatherForecast, n_2> callback;
    public final City city;

    public CityResultCallback(p_2<? super City, ? super ResponseWeatherForecast, n_2> callback, City city) {
        super(2);
        this.callback = (p_2<City, ResponseWeatherForecast, n_2>) callback;
        this.city = city;
    }

    @Override
    public Object invoke(Object code, Object response) {
        this.callback.invoke(this.city, (ResponseWeatherForecast) response);
        return n_2.a;
    }
}
