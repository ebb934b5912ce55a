/*
 * Adapts a two-argument forecast result into a one-argument CityInfo callback. invoke ignores the
 * first argument and casts the second to a ResponseWeatherForecast. From it, it takes today's
 * daily entry through ForecastRepository.findCurrentDaily, the hourly entry near now, the first
 * current-conditions record, the country alerts, the air and pollen data and the sun times. It
 * then hands the assembled CityInfo to the wrapped callback, and every part except the city is
 * null when the response is null.
 */
package app.weather;

import com.telvivo.weather.model.City;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.DailyForecast;
import com.telvivo.weather.model.ExtraInfo;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.SunInfo;
import com.telvivo.weather.model.TwelveHoursWeather;

import app.listeners.AppGlobals;

import app.weather.city.CityInfo;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CityForecastCallback extends Lambda implements Function2 {
    /**
     * The city placed into the CityInfo; nothing in the response replaces it.
     */
    public final City city;

    public final Function1<CityInfo, Unit> callback;

    public CityForecastCallback(City city, Function1<? super CityInfo, Unit> callback) {
        super(2);
        this.city = city;
        this.callback = (Function1<CityInfo, Unit>) callback;
    }

    @Override
    public Object invoke(Object code, Object response) {
        // A response of another type throws ClassCastException here; null is allowed and yields a
        // CityInfo with only the city set.
        ResponseWeatherForecast forecast = (ResponseWeatherForecast) response;
        DailyForecast dailyForecast = ForecastRepository.INSTANCE.findCurrentDaily(forecast);
        TwelveHoursWeather hourlyWeatherForecast = null;
        List<TwelveHoursWeather> hourlyWeatherForecasts = forecast == null ? null : forecast.getHourly();
        if (hourlyWeatherForecasts != null) {
            // The first entry in list order that falls inside the window wins, so with entries 40
            // and 20 minutes away, the 40-minute one is chosen if it comes first.
            Iterator<TwelveHoursWeather> iterator = hourlyWeatherForecasts.iterator();
            while (iterator.hasNext()) {
                TwelveHoursWeather twelveHoursWeather = iterator.next();
                Number epochDateTime = twelveHoursWeather.getEpochDateTime();
                // Entries without a timestamp are skipped rather than treated as epoch zero.
                if (epochDateTime == null) {
                    continue;
                }
                long epochSeconds = epochDateTime.longValue();
                // within one hour of now
                if (0 <= Math.abs(System.currentTimeMillis() - epochSeconds * (long) 1000) && Math.abs(System.currentTimeMillis() - epochSeconds * (long) 1000) <= 3600000) {
                    hourlyWeatherForecast = twelveHoursWeather;
                    break;
                }
            }
        }
        City city = this.city;
        List<CurrentWeatherInfo> currentList = forecast == null ? null : forecast.getCurrent();
        CurrentWeatherInfo currentWeatherInfo = currentList == null ? null : AppGlobals.firstOrNull(currentList);
        List countryAlerts = forecast == null ? null : forecast.getCountryAlerts();
        List airAndPollenList = forecast == null ? null : forecast.getAirAndPollen();
        SunInfo sunInfo = null;
        ExtraInfo extraInfo = forecast == null ? null : forecast.getExtra();
        if (extraInfo != null) {
            sunInfo = extraInfo.getSun();
        }
        CityInfo cityInfo = new CityInfo(
                city,
                currentWeatherInfo,
                dailyForecast,
                hourlyWeatherForecast,
                countryAlerts,
                airAndPollenList,
                sunInfo);

        // The callback runs on whatever thread called invoke.
        this.callback.invoke(cityInfo);
        return Unit.INSTANCE;
    }
}
