/*
 * Produces a weather forecast for one city and a set of section names, reusing a cached forecast
 * when it covers every requested section. Without a forced refresh it loads from ForecastCache,
 * runs filterHourly and collects the requested sections that are null. With none missing, the
 * cached forecast goes to the callback as 201 on the main thread. With some missing, only those
 * are requested, and ForecastMergeCallback fills them into the cached object. A forced refresh or
 * a cache miss requests the original sections through ForecastRepository.requestWeather.
 */
package app.weather;

import android.os.Looper;

import com.telvivo.weather.model.ResponseWeatherForecast;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ForecastLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2<Integer, ResponseWeatherForecast, Unit> $callback;
    public final String $cityKey;
    /**
     * Passed unchanged to requestWeather and not read otherwise.
     */
    public final Integer $code;
    public final boolean $forceRefresh;
    public final boolean $silent;
    /**
     * Section names to load; null means every one of the six sections checked below.
     */
    public final Set<String> $sections;

    public ForecastLoader(boolean forceRefresh, String cityKey, Set<String> sections,
            Function2<? super Integer, ? super ResponseWeatherForecast, Unit> callback, Integer code, boolean silent,
            Continuation<? super ForecastLoader> continuation) {
        super(2, (Continuation) continuation);
        this.$forceRefresh = forceRefresh;
        this.$cityKey = cityKey;
        this.$sections = sections;
        this.$callback = (Function2<Integer, ResponseWeatherForecast, Unit>) callback;
        this.$code = code;
        this.$silent = silent;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ForecastLoader(this.$forceRefresh, this.$cityKey, this.$sections, this.$callback, this.$code, this.$silent, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        // Unlike the sibling classes, invoke goes through create, which builds the same fresh copy
        // before running invokeSuspend.
        return ((ForecastLoader) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (!this.$forceRefresh) {
            ResponseWeatherForecast loadForecast = ForecastCache.instance.loadForecast(this.$cityKey, this.$sections);
            if (loadForecast != null) {
                // filterHourly runs on the cached forecast before the completeness check, so the
                // forecast handed out has already passed through it.
                ForecastRepository.INSTANCE.filterHourly(loadForecast);
                Set<String> sections = this.$sections;
                // Requested sections that the cached forecast does not contain
                HashSet<String> missing = new HashSet<>();
                // A section is added only when it was requested (or sections is null) and its
                // cached field is null; an empty list counts as present. For example,
                // {CURRENT_WEATHER, HOURLY_WEATHER} with only hourly null gives missing =
                // {HOURLY_WEATHER}.
                if ((sections == null || sections.contains("CURRENT_WEATHER")) && loadForecast.getCurrent() == null) {
                    missing.add("CURRENT_WEATHER");
                }
                if ((sections == null || sections.contains("DAILY_WEATHER")) && loadForecast.getDaily() == null) {
                    missing.add("DAILY_WEATHER");
                }
                if ((sections == null || sections.contains("DAILY_ALARMS")) && loadForecast.getAlert() == null) {
                    missing.add("DAILY_ALARMS");
                }
                if ((sections == null || sections.contains("HOURLY_WEATHER")) && loadForecast.getHourly() == null) {
                    missing.add("HOURLY_WEATHER");
                }
                if ((sections == null || sections.contains("COUNTRY_ALERT")) && loadForecast.getCountryAlerts() == null) {
                    missing.add("COUNTRY_ALERT");
                }
                if ((sections == null || sections.contains("WEATHER_INDEX")) && loadForecast.getIndex() == null) {
                    missing.add("WEATHER_INDEX");
                }
                // An empty sections set never adds anything, so any cached forecast then answers
                // as a full hit.
                if (missing.isEmpty()) {
                    Function2<Integer, ResponseWeatherForecast, Unit> function2 = this.$callback;
                    Integer code = Integer.valueOf(201);
                    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        function2.invoke(code, loadForecast);
                    } else {
                        BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotifyResultJob(function2, code, loadForecast, null));
                    }
                } else {
                    String cityKey = this.$cityKey;
                    // Only the missing sections are requested. The merge callback overwrites them
                    // on loadForecast and reports 201 regardless of the request's code.
                    ForecastRepository.INSTANCE.requestWeather(cityKey, this.$code, this.$silent, missing, new ForecastMergeCallback(this.$callback, loadForecast, cityKey));
                }
            } else {
                String str = this.$cityKey;
                // On a cache miss, the caller's sections and callback go straight to the
                // repository, so the server's result reaches the caller unmerged.
                ForecastRepository.INSTANCE.requestWeather(str, this.$code, this.$silent, this.$sections, this.$callback);
            }
        } else {
            String str2 = this.$cityKey;
            ForecastRepository.INSTANCE.requestWeather(str2, this.$code, this.$silent, this.$sections, this.$callback);
        }
        return Unit.INSTANCE;
    }
}
