package app.weather;

import android.os.Looper;

import com.telvivo.weather.model.ResponseWeather;
import com.telvivo.weather.model.ResponseWeatherForecast;

import app.startup.AnalyticsEventsKt;

import j.l.d.x.c;

import java.util.Set;

import m.n_2;
import m.t.b.p_2;
import m.t.c.j_2;

import s.d;
import s.c0;
import s.f_2;

/**
 * Delivers the result as (code, forecast): inline when called on the main looper, otherwise
 * through ForecastDelivery.
 */
public final class ForecastNetworkCallback implements f_2<ResponseWeather> {
    public final Set<String> weatherTypes;
    public final String cityKey;
    public final p_2<Integer, ResponseWeatherForecast, n_2> callback;
    public final boolean reportResult;
    public final long startTimeMs;

    public ForecastNetworkCallback(long startTimeMs, boolean reportResult,
                                   p_2<? super Integer, ? super ResponseWeatherForecast, n_2> callback, String cityKey,
                                   Set<String> weatherTypes) {
        this.startTimeMs = startTimeMs;
        this.reportResult = reportResult;
        this.callback = (p_2<Integer, ResponseWeatherForecast, n_2>) callback;
        this.cityKey = cityKey;
        this.weatherTypes = weatherTypes;
    }

    @Override
    public void a(d<ResponseWeather> call, Throwable throwable) {
        String cityKey = this.cityKey;

        ResponseWeatherForecast cachedForecast = WeatherCache.instance.loadForecast(
                cityKey,
                null);
        if (cachedForecast != null) {
            ForecastRepository.INSTANCE.filterHourly(cachedForecast);
        }
        p_2<Integer, ResponseWeatherForecast, n_2> target = this.callback;
        Integer code = 500;

        if (j_2.a(Looper.myLooper(), Looper.getMainLooper())) {
            target.invoke(code, cachedForecast);
        } else {
            ForecastDelivery forecastDelivery = new ForecastDelivery(target, code, cachedForecast, null);

            c.E0(c.d(),
                    null,
                    null,
                    forecastDelivery,
                    3,
                    null);
        }
        long elapsedMs = System.currentTimeMillis() - this.startTimeMs;
        if (this.reportResult) {
            // The int cast keeps elapsed times intact up to 2,147,483,647 ms, about 24.8 days.
            AnalyticsEventsKt.sendActionEvent(
                    "weather_main_load_result",
                    null,
                    null,
                    "failed",
                    null,
                    (int) elapsedMs,
                    null,
                    null,
                    null,
                    470);
        }
    }

    @Override
    public void b(d<ResponseWeather> call, c0<ResponseWeather> response) {
        long elapsedMs = System.currentTimeMillis() - this.startTimeMs;
        if (this.reportResult) {
            // Reported as succeed for every response, before response.a() or the body is checked.
            AnalyticsEventsKt.sendActionEvent(
                    "weather_main_load_result",
                    null,
                    null,
                    "succeed",
                    null,
                    (int) elapsedMs,
                    null,
                    null,
                    null,
                    470);
        }
        // When response.a() is false, the last branch delivers code 400 with no forecast.
        if (response.a()) {
            ResponseWeather responseWeatherBody = response.b;
            if (responseWeatherBody != null) {
                ResponseWeatherForecast responseWeatherForecastBody = responseWeatherBody.getData();
                if (responseWeatherForecastBody != null) {
                    p_2<Integer, ResponseWeatherForecast, n_2> target = this.callback;
                    String cityKey = this.cityKey;
                    // Trimmed before saving, so past hours are dropped from the cached copy too.
                    // The save job and the callback get the same object.
                    ForecastRepository.INSTANCE.filterHourly(responseWeatherForecastBody);
                    c.E0(c.b(n.a.o0.b),
                            null,
                            null,
                            new SaveForecastCacheJob(
                                    cityKey,
                                    responseWeatherForecastBody,
                                    null
                            ),
                            3,
                            null);
                    // The server's own code is passed on, not a fixed value.
                    Integer code = responseWeatherBody.getCode();
                    if (j_2.a(Looper.myLooper(), Looper.getMainLooper())) {
                        target.invoke(code, responseWeatherForecastBody);
                    } else {
                        ForecastDelivery forecastDelivery = new ForecastDelivery(target, code, responseWeatherForecastBody, null);
                        c.E0(c.d(),
                                null,
                                null,
                                forecastDelivery,
                                3,
                                null);
                    }
                    return;
                }
            }
            // Body or data missing: the body's code, or null when there is no body, is delivered
            // with no forecast and nothing is cached.
            p_2<Integer, ResponseWeatherForecast, n_2> target = this.callback;
            Integer code;
            if (responseWeatherBody == null) {
                code = null;
            } else {
                code = responseWeatherBody.getCode();
            }
            if (j_2.a(Looper.myLooper(), Looper.getMainLooper())) {
                target.invoke(code, null);
                return;
            }
            ForecastDelivery forecastDelivery = new ForecastDelivery(target, code, null, null);
            c.E0(c.d(),
                    null,
                    null,
                    forecastDelivery,
                    3,
                    null);
            return;
        }
        p_2<Integer, ResponseWeatherForecast, n_2> target = this.callback;
        Integer code = 400;
        if (j_2.a(Looper.myLooper(), Looper.getMainLooper())) {
            target.invoke(code, null);
            return;
        }
        ForecastDelivery forecastDelivery = new ForecastDelivery(target, code, null, null);
        c.E0(c.d(),
                null,
                null,
                forecastDelivery,
                3,
                null);
    }
}
