package app.weather;

import android.os.Looper;

import com.telvivo.weather.model.AlertWeather;
import com.telvivo.weather.model.CountryAlert;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.Index;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.TwelveHoursWeather;
import com.telvivo.weather.model.WeatherForecast;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback for a partial refresh. It receives the request's code and response, and $forecast holds
 * the cached data for $cityKey.
 */
public final class ForecastMergeCallback extends Lambda implements Function2 {
    public final Function2<Integer, ResponseWeatherForecast, Unit> $callback;
    public final String $cityKey;
    public final ResponseWeatherForecast $forecast;

    public ForecastMergeCallback(Function2<? super Integer, ? super ResponseWeatherForecast, Unit> function2, ResponseWeatherForecast responseWeatherForecast, String str) {
        super(2);
        this.$callback = (Function2<Integer, ResponseWeatherForecast, Unit>) function2;
        this.$forecast = responseWeatherForecast;
        this.$cityKey = str;
    }

    @Override
    public Object invoke(Object code, Object response) {
        Integer num = (Integer) code;
        ResponseWeatherForecast responseWeatherForecast3 = (ResponseWeatherForecast) response;
        // On a null response nothing is copied, and the cached forecast is delivered unchanged.
        if (responseWeatherForecast3 != null) {
            // Fresh sections that are present overwrite the same sections of the cached forecast.
            // Null fresh sections leave the cached ones in place.
            ResponseWeatherForecast responseWeatherForecast2 = this.$forecast;
            List<CurrentWeatherInfo> current = responseWeatherForecast3.getCurrent();
            if (current != null) {
                responseWeatherForecast2.setCurrent(current);
            }
            WeatherForecast daily = responseWeatherForecast3.getDaily();
            if (daily != null) {
                responseWeatherForecast2.setDaily(daily);
                // Air and pollen data and extra travel with the daily section. They are copied
                // only when the fresh daily is present, and are copied even when they are null.
                responseWeatherForecast2.setAirAndPollen(responseWeatherForecast3.getAirAndPollen());
                responseWeatherForecast2.setExtra(responseWeatherForecast3.getExtra());
            }
            List<TwelveHoursWeather> hourly = responseWeatherForecast3.getHourly();
            if (hourly != null) {
                responseWeatherForecast2.setHourly(hourly);
            }
            List<CountryAlert> countryAlerts = responseWeatherForecast3.getCountryAlerts();
            if (countryAlerts != null) {
                responseWeatherForecast2.setCountryAlerts(countryAlerts);
            }
            List<AlertWeather> alert = responseWeatherForecast3.getAlert();
            if (alert != null) {
                responseWeatherForecast2.setAlert(alert);
            }
            Index index = responseWeatherForecast3.getIndex();
            if (index != null) {
                responseWeatherForecast2.setIndex(index);
            }
            responseWeatherForecast2.setCurrentTime(responseWeatherForecast3.getCurrentTime());
        }
        // The result always goes out with code 201 and the cached $forecast object, now holding the
        // fresh sections, whatever code the request returned. Thread handling matches ForecastLoader.
        Function2<Integer, ResponseWeatherForecast, Unit> function2 = this.$callback;
        Integer valueOf = 201;
        ResponseWeatherForecast responseWeatherForecast4 = this.$forecast;
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            function2.invoke(valueOf, responseWeatherForecast4);
        } else {
            BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotifyResultJob(function2, valueOf, responseWeatherForecast4, null));
        }
        return Unit.INSTANCE;
    }
}
