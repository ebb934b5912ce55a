/*
 * Handles the Retrofit outcome of one weather request and turns it into a (code, forecast) result.
 * On failure it falls back to the cached forecast for the city with code 500. On a successful
 * response carrying data it trims the hourly list, saves the forecast to the cache on the IO
 * dispatcher and passes on the server's code; otherwise it delivers no forecast. When reportResult
 * is set, the outcome also sends a load-result analytics event with the time elapsed since
 * startTimeMs.
 */
package app.weather;

import android.os.Looper;

import com.telvivo.weather.model.ResponseWeather;
import com.telvivo.weather.model.ResponseWeatherForecast;

import app.startup.AnalyticsEventsKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

/**
 * Delivers the result as (code, forecast): inline when called on the main looper, otherwise
 * through NotifyResultJob.
 */
public final class ForecastNetworkCallback implements Callback<ResponseWeather> {
    public final Set<String> weatherTypes;
    /**
     * Key used both to read the cached fallback on failure and to store a fresh forecast on
     * success.
     */
    public final String cityKey;
    public final Function2<Integer, ResponseWeatherForecast, Unit> callback;
    /**
     * Gates the analytics events only; the result is delivered either way.
     */
    public final boolean reportResult;
    /**
     * Wall-clock time taken just before the request was enqueued; the elapsed time is cast to int
     * milliseconds for the event.
     */
    public final long startTimeMs;

    public ForecastNetworkCallback(long startTimeMs, boolean reportResult,
                                   Function2<? super Integer, ? super ResponseWeatherForecast, Unit> callback, String cityKey,
                                   Set<String> weatherTypes) {
        this.startTimeMs = startTimeMs;
        this.reportResult = reportResult;
        this.callback = (Function2<Integer, ResponseWeatherForecast, Unit>) callback;
        this.cityKey = cityKey;
        this.weatherTypes = weatherTypes;
    }

    @Override
    public void onFailure(Call<ResponseWeather> call, Throwable throwable) {
        String cityKey = this.cityKey;

        // The fallback is null when nothing is cached, and the callback then receives (500, null).
        ResponseWeatherForecast cachedForecast = ForecastCache.instance.loadForecast(
                cityKey,
                null);
        if (cachedForecast != null) {
            // Trimming applies to the cached copy too, so hourly entries filtered out by
            // filterHourly are dropped before delivery.
            ForecastRepository.INSTANCE.filterHourly(cachedForecast);
        }
        Function2<Integer, ResponseWeatherForecast, Unit> target = this.callback;
        Integer code = 500;

        // On the main looper the result is delivered inline; any other thread hands it to a
        // NotifyResultJob launched in MainScope, so delivery is then asynchronous.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            target.invoke(code, cachedForecast);
        } else {
            NotifyResultJob forecastDelivery = new NotifyResultJob(target, code, cachedForecast, null);

            BuildersKt.launch(CoroutineScopeKt.MainScope(),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    forecastDelivery);
        }
        // Measured after delivery has started, so an inline callback's own run time is included in
        // the reported figure.
        long elapsedMs = System.currentTimeMillis() - this.startTimeMs;
        if (this.reportResult) {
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
    public void onResponse(Call<ResponseWeather> call, Response<ResponseWeather> response) {
        // Elapsed time is taken on arrival, before any delivery or cache work.
        long elapsedMs = System.currentTimeMillis() - this.startTimeMs;
        if (this.reportResult) {
            // Reported as succeed for every response, before response.isSuccessful() or the body is checked.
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
        // When response.isSuccessful() is false, the last branch delivers code 400 with no forecast.
        if (response.isSuccessful()) {
            ResponseWeather responseWeatherBody = response.body();
            if (responseWeatherBody != null) {
                ResponseWeatherForecast responseWeatherForecastBody = responseWeatherBody.getData();
                if (responseWeatherForecastBody != null) {
                    Function2<Integer, ResponseWeatherForecast, Unit> target = this.callback;
                    String cityKey = this.cityKey;
                    // Trimming happens before the cache job is launched, and the same instance
                    // goes to the cache job and to the callback, so both hold the trimmed hourly
                    // list.
                    ForecastRepository.INSTANCE.filterHourly(responseWeatherForecastBody);
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                            EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT,
                            new SaveForecastCacheJob(
                                    cityKey,
                                    responseWeatherForecastBody,
                                    null
                            ));
                    // The server's own code is passed on and may be null; the HTTP status is not
                    // used here.
                    Integer code = responseWeatherBody.getCode();
                    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        target.invoke(code, responseWeatherForecastBody);
                    } else {
                        NotifyResultJob forecastDelivery = new NotifyResultJob(target, code, responseWeatherForecastBody, null);
                        BuildersKt.launch(CoroutineScopeKt.MainScope(),
                                EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT,
                                forecastDelivery);
                    }
                    return;
                }
            }
            // Reached when the response succeeded but has no body or no data: the body's code, or
            // null without a body, is delivered with no forecast, and nothing is cached.
            Function2<Integer, ResponseWeatherForecast, Unit> target = this.callback;
            Integer code;
            if (responseWeatherBody == null) {
                code = null;
            } else {
                code = responseWeatherBody.getCode();
            }
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                target.invoke(code, null);
                return;
            }
            NotifyResultJob forecastDelivery = new NotifyResultJob(target, code, null, null);
            BuildersKt.launch(CoroutineScopeKt.MainScope(),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    forecastDelivery);
            return;
        }
        Function2<Integer, ResponseWeatherForecast, Unit> target = this.callback;
        Integer code = 400;
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            target.invoke(code, null);
            return;
        }
        NotifyResultJob forecastDelivery = new NotifyResultJob(target, code, null, null);
        BuildersKt.launch(CoroutineScopeKt.MainScope(),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                forecastDelivery);
    }
}
