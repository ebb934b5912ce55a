/*
 * Coroutine body that stores a freshly downloaded forecast for one city key. It merges the
 * forecast into the in-memory ForecastCache.forecastCache map and records update times for the
 * sections present. It then writes the whole cached entry as Gson JSON to MMKV under the same key.
 * ForecastNetworkCallback launches it on the IO dispatcher; invoke and create wrap a new job
 * around the coroutine's completion, and invokeSuspend does all the work in one step.
 */
package app.weather;

import com.tencent.mmkv.MMKV;
import com.telvivo.weather.model.ResponseWeatherForecast;

import app.listeners.MmkvHolder;

import kotlin.ResultKt;
import com.google.gson.Gson;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveForecastCacheJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String cityKey;

    /**
     * The same instance the result callback receives; its section objects are placed into the
     * cache by reference.
     */
    public final ResponseWeatherForecast forecast;

    public SaveForecastCacheJob(String cityKey, ResponseWeatherForecast forecast, Continuation<? super SaveForecastCacheJob> continuation) {
        super(2, (Continuation) continuation);
        this.cityKey = cityKey;
        this.forecast = forecast;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        SaveForecastCacheJob job = new SaveForecastCacheJob(
                cityKey,
                forecast,
                completion);
        // Runs the body directly and returns Unit, since nothing in it suspends.
        return job.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        ForecastCache weatherCache = ForecastCache.instance;
        String cacheKey = cityKey;
        ResponseWeatherForecast newForecast = forecast;
        long updateTime = System.currentTimeMillis();
        // With no cached entry, the new forecast itself becomes the cached response, and only the
        // sections it carries get the update time; absent ones keep the constructor's values.
        ForecastCache.CachedForecast cachedForecast = ForecastCache.forecastCache.get(cacheKey);
        if (cachedForecast == null) {
            Map cacheMap = ForecastCache.forecastCache;
            ForecastCache.CachedForecast newCache = new ForecastCache.CachedForecast(newForecast, 0L, 0L, 0L, 0L, 0L, 0L, 126);

            if (newForecast.getCurrent() != null) {
                newCache.currentTimeMs = updateTime;
            }
            if (newForecast.getHourly() != null) {
                newCache.hourlyTimeMs = updateTime;
            }
            if (newForecast.getDaily() != null) {
                newCache.dailyTimeMs = updateTime;
            }
            if (newForecast.getAlert() != null) {
                newCache.alertTimeMs = updateTime;
            }
            if (newForecast.getCountryAlerts() != null) {
                newCache.countryAlertsTimeMs = updateTime;
            }
            if (newForecast.getIndex() != null) {
                newCache.indexTimeMs = updateTime;
            }
            // The JSON is written before the entry enters the map; when MMKV is not set up,
            // UninitializedPropertyAccessException is thrown and neither copy is stored.
            String toJson = new Gson().toJson(newCache);
            MMKV sharedPreferences = MmkvHolder.store;
            if (sharedPreferences == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mmkvSp");
                throw null;
            }
            sharedPreferences.putString(cacheKey, toJson);
            cacheMap.put(cacheKey, newCache);
        } else {
            // For an existing entry, a missing response inside it is first replaced by an empty
            // one; each section present in the new forecast then overwrites the cached one and
            // refreshes its time, while absent sections keep their old data and time.
            ResponseWeatherForecast forecastCache = cachedForecast.responseWeatherForecast;
            if (forecastCache == null) {
                forecastCache = new ResponseWeatherForecast(null, null, null, null, null, null, null, null, null, null, 1023, null);
                cachedForecast.responseWeatherForecast = forecastCache;
            }
            if (newForecast.getCurrent() != null) {
                forecastCache.setCurrent(newForecast.getCurrent());
                cachedForecast.currentTimeMs = updateTime;
            }
            // History, air and pollen and extra data are tied to the daily section: they are
            // replaced, with null too, only when daily is present, and they share dailyTimeMs.
            if (newForecast.getDaily() != null) {
                forecastCache.setDaily(newForecast.getDaily());
                forecastCache.setHistoryDaily(newForecast.getHistoryDaily());

                forecastCache.setAirAndPollen(newForecast.getAirAndPollen());
                forecastCache.setExtra(newForecast.getExtra());

                cachedForecast.dailyTimeMs = updateTime;
            }
            if (newForecast.getHourly() != null) {
                forecastCache.setHourly(newForecast.getHourly());
                cachedForecast.hourlyTimeMs = updateTime;
            }
            if (newForecast.getAlert() != null) {
                forecastCache.setAlert(newForecast.getAlert());
                cachedForecast.alertTimeMs = updateTime;
            }
            if (newForecast.getCountryAlerts() != null) {
                forecastCache.setCountryAlerts(newForecast.getCountryAlerts());
                cachedForecast.countryAlertsTimeMs = updateTime;
            }
            if (newForecast.getIndex() != null) {
                forecastCache.setIndex(newForecast.getIndex());
                cachedForecast.indexTimeMs = updateTime;
            }

            // currentTime is overwritten on every merge, null included, so it follows the newest
            // download even when that carried few sections.
            forecastCache.setCurrentTime(newForecast.getCurrentTime());

            String toJson = new Gson().toJson(cachedForecast);
            MMKV sharedPreferences = MmkvHolder.store;
            if (sharedPreferences == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mmkvSp");
                throw null;
            }
            // The entry was changed in place, so the map needs no new put; only the MMKV copy is
            // rewritten.
            sharedPreferences.putString(cacheKey, toJson);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Used by the coroutine machinery to start the job with a given completion; the value
        // argument is not kept.
        return (Continuation<Unit>) (Continuation) new SaveForecastCacheJob(cityKey, forecast, (Continuation) completion);
    }
}
