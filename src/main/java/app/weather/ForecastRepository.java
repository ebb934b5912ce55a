/*
 * Loads weather forecasts for cities and extracts the pieces a screen shows from them.
 * requestWeather sends a JSON request whose answer arrives in ForecastNetworkCallback, while other
 * loads start ForecastLoader or IpWeatherLoader on the IO dispatcher. Callback adapters turn their
 * (code, response) results into a CityInfo or a (city, forecast) pair. filterHourly trims a
 * response's hourly list in place, while findCurrentDaily, findCurrentHourly and buildWeatherData
 * only read the response.
 */
package app.weather;

import career.support.base.BaseInfo;

import com.telvivo.weather.model.City;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.DailyForecast;
import com.telvivo.weather.model.ExtraInfo;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.SunInfo;
import com.telvivo.weather.model.TwelveHoursWeather;
import com.telvivo.weather.model.WeatherForecast;

import app.listeners.AppGlobals;
import app.listeners.CalendarUtils;

import app.weather.api.ApiClient;
import app.weather.city.CityInfo;
import app.weather.city.SavedCity;

import com.blankj.utilcode.util.TimeUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Weather api access entry offering common weather functions: loading forecasts and
 * picking today's, the current hour's and the sun's information from them.
 */
public final class ForecastRepository {

    /**
     * Shared instance; the class has no fields, so each call works only on its arguments and on
     * other classes' state.
     */
    public static final ForecastRepository INSTANCE = new ForecastRepository();

    /**
     * Forecast for the location city from SavedCityStore, delivered as a CityInfo. A missing or
     * empty key answers null at once on the calling thread; otherwise the load runs on the IO
     * dispatcher and CityForecastCallback builds the result.
     */
    public final void loadCityWeather(final int daemon,
                                      final boolean useCacheNightTime,
                                      final Set<String> weatherTypes,
                                      final Function1<? super CityInfo, Unit> callback) {
        City city = SavedCityStore.instance.getLocationCity();
        String cityKey = city == null ? null : city.getKey();
        if (cityKey == null || cityKey.length() == 0) {
            callback.invoke(null);
            return;
        }
        // Mask 8 sets only the reportResult default, so the given useCacheNightTime, daemon and
        // weatherTypes are kept and no analytics event is sent.
        requestForecast$default(
                this,
                city.getKey(),
                useCacheNightTime,
                daemon,
                false,
                weatherTypes,
                new CityForecastCallback(city, callback),
                8);
    }

    /**
     * Default-argument bridge for loadCityWeather: whatever mask bit 1 is, defaultDaemon ends as
     * 1, and the call passes useCacheNightTime true and no weather types.
     */
    public static void fetchCityForecastWithDefaults(ForecastRepository repository, Integer daemon, Set weatherTypes, Function1 callback, int mask) {
        Integer defaultDaemon;
        if ((mask & 1) != 0) {
            defaultDaemon = 1;
        } else {
            defaultDaemon = null;
        }
        int typesMask = mask & 2;
        repository.loadCityWeather(defaultDaemon == null ? 1 : defaultDaemon.intValue(), true, null, callback);
    }

    /**
     * Loads the forecast for the first saved city and answers (city, forecast); when there is no
     * saved city with a key, it asks IpWeatherLoader for a location-based forecast, which
     * LocalForecastCallback converts.
     */
    public final void loadLocalWeather(
            final Function2<? super City, ? super ResponseWeatherForecast, Unit> callback) {
        SavedCity savedCity = SavedCityStore.cachedSavedCities;
        List<City> data = savedCity == null ? null : savedCity.data;
        City city = data == null ? null : (City) AppGlobals.firstOrNull(data);
        String key = city == null ? null : city.getKey();
        if (key == null || key.length() == 0) {
            // Mask 3 makes the daemon 1 and leaves the weather types null.
            loadDefaultForecast$default(
                    this,
                    null,
                    null,
                    new LocalForecastCallback(callback),
                    3);
            return;
        }
        // The saved cities are read again; if the first city or its key is gone since the check
        // above, the callback gets (null, null) and no request is sent.
        final SavedCity savedCityAgain = SavedCityStore.cachedSavedCities;
        City city2 = null;
        final List<City> dataAgain = savedCityAgain == null ? null : savedCityAgain.data;
        if (dataAgain != null) {
            city2 = (City) AppGlobals.firstOrNull(dataAgain);
        }
        String key2 = city2 == null ? null : city2.getKey();
        if (key2 != null && key2.length() != 0) {
            // Daemon 1, no analytics event and no type filter; CityResultCallback pairs the
            // response with city2.
            requestWeather(
                    city2.getKey(),
                    1,
                    false,
                    null,
                    new CityResultCallback(callback, city2));
        } else {
            callback.invoke(null, null);
        }
    }

    /**
     * Default-argument bridge: mask bit 1 gives daemon 1, otherwise null; the loader is launched
     * on the IO dispatcher without weather types, and this returns immediately.
     */
    public static void loadDefaultForecast$default(ForecastRepository repository, Integer daemon, Set weatherTypes, Function2 callback, int mask) {
        Integer defaultDaemon = (mask & 1) != 0 ? Integer.valueOf(1) : null;
        int typesMask = mask & 2;
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new IpWeatherLoader(
                        defaultDaemon,
                        null,
                        callback,
                        null
                )
                );
    }

    /**
     * Sends one forecast request and returns at once; the answer arrives later in
     * ForecastNetworkCallback, which uses cityKey for the cache and startTimeMs for the
     * elapsed-time event.
     */
    public final void requestWeather(final String cityKey,
                                     final Integer daemon,
                                     final boolean reportResult,
                                     final Set<String> weatherTypes,
                                     final Function2<? super Integer, ? super ResponseWeatherForecast, Unit> callback) {
        final JSONObject argsJObj = new JSONObject();
        try {
            // org.json removes a key whose value is null, so a null cityKey or daemon is absent
            // from the body.
            argsJObj.put("cityKey", cityKey);
            argsJObj.put("daemon", daemon);
            // With null types the weatherTypeList key is left out; an empty set sends an empty
            // array.
            if (weatherTypes != null) {
                JSONArray jsonArray = new JSONArray();
                Iterator<String> iterator = weatherTypes.iterator();

                while (iterator.hasNext()) {
                    String weatherType = iterator.next();
                    jsonArray.put(weatherType);
                }
                argsJObj.put("weatherTypeList", jsonArray);
            }
            argsJObj.put("baseInfo", this.getBaseInfo());
            okhttp3.MediaType.Companion mediaTypeCompanion = okhttp3.MediaType.Companion;
            final okhttp3.MediaType mediaType = mediaTypeCompanion.get("application/json");
            final String jstr = argsJObj.toString();
            final okhttp3.RequestBody requestBody = okhttp3.RequestBody.Companion.create(jstr, mediaType);
            // Taken just before enqueueing, so the elapsed time covers the network round trip and
            // response parsing.
            final long startTimeMs = System.currentTimeMillis();

            ApiClient.INSTANCE.getService().getWeather(requestBody).enqueue(new ForecastNetworkCallback(startTimeMs,
                    reportResult,
                    callback,
                    cityKey,
                    weatherTypes));
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException; it is rethrown as the same object
            // without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Default-argument bridge: each set mask bit replaces one argument, 2 with useCacheNightTime
     * true, 4 with daemon 1, 8 with reportResult false and 16 with no weather types. The
     * ForecastLoader then runs on the IO dispatcher, and this returns immediately.
     */
    public static void requestForecast$default(ForecastRepository repository,
                                               String cityKey,
                                               boolean useCacheNightTime,
                                               Integer daemon,
                                               boolean reportResult,
                                               Set weatherTypes,
                                               Function2 callback,
                                               int mask) {
        if ((mask & 2) != 0) {
            useCacheNightTime = true;
        }
        if ((mask & 4) != 0) {
            daemon = 1;
        }
        if ((mask & 8) != 0) {
            reportResult = false;
        }
        if ((mask & 16) != 0) {
            weatherTypes = null;
        }

        ForecastLoader forecastLoader = new ForecastLoader(
                useCacheNightTime,
                cityKey,
                weatherTypes,
                callback,
                daemon,
                reportResult,
                null);

        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                forecastLoader);
    }

    /**
     * Returns the first daily entry whose epochDate, viewed in the zone parsed from its own date
     * string, falls on the same day as the response's currentTime, or as now when that is missing.
     * Entries without a date are skipped, a missing epochDate counts as epoch zero, and null comes
     * back when the forecast, its list or a match is missing.
     */
    public final DailyForecast findCurrentDaily(ResponseWeatherForecast forecast) {
        Long epochTs = forecast == null ? null : forecast.getCurrentTime();
        long timeInMillis = epochTs == null ? System.currentTimeMillis() : epochTs.longValue();
        DailyForecast dailyForecast = null;
        WeatherForecast weatherForecast = forecast == null ? null : forecast.getDaily();
        List<DailyForecast> dailyForecasts = weatherForecast == null ? null : weatherForecast.getDailyForecasts();
        if (dailyForecasts != null) {
            Iterator<DailyForecast> iterator = dailyForecasts.iterator();

            while (iterator.hasNext()) {
                DailyForecast candidate = iterator.next();
                String date = candidate.getDate();
                if (date != null) {
                    TimeZone timezone = AppGlobals.parseZone(date);
                    Calendar dateCalendar = Calendar.getInstance();
                    Long epochDate = candidate.getEpochDate();
                    // epochDate is in seconds; setting the zone after the instant changes only the
                    // field view, not the moment.
                    dateCalendar.setTimeInMillis((epochDate == null ? 0L : epochDate.longValue()) * (long) 1000);
                    dateCalendar.setTimeZone(timezone);
                    if (CalendarUtils.isSameDayMillis(dateCalendar, timeInMillis)) {
                        dailyForecast = candidate;
                        break;
                    }
                }
            }
        }
        return dailyForecast;
    }

    /**
     * Same one-hour search as in CityForecastCallback: the first hourly entry, in list order,
     * within an hour of the device clock, or null when none matches.
     */
    public final TwelveHoursWeather findCurrentHourly(ResponseWeatherForecast forecast) {
        List<TwelveHoursWeather> hourlyList = forecast == null ? null : forecast.getHourly();
        if (hourlyList != null) {
            Iterator<TwelveHoursWeather> iterator = hourlyList.iterator();

            while (iterator.hasNext()) {
                TwelveHoursWeather twelveHoursWeather = iterator.next();
                Number epochDateTime = twelveHoursWeather.getEpochDateTime();
                if (epochDateTime != null) {
                    long epochSeconds = epochDateTime.longValue();
                    // within one hour of now
                    if (0 <= Math.abs(System.currentTimeMillis() - epochSeconds * (long) 1000) && Math.abs(System.currentTimeMillis() - epochSeconds * (long) 1000) <= 3600000) {
                        return twelveHoursWeather;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Replaces the hourly list with a new list holding only entries for which
     * CalendarUtils.isBeforeDateTime(current, entry) is false; entries without a dateTime string
     * are dropped. A null hourly list is left as it is, and a null forecast throws
     * NullPointerException on the first read.
     */
    public final void filterHourly(ResponseWeatherForecast forecast) {
        final Calendar currentTimeCalendar = Calendar.getInstance();
        Long epochTs = forecast.getCurrentTime();
        // The reference instant is the response's currentTime, taken as milliseconds, or the
        // device clock when that is absent.
        currentTimeCalendar.setTimeInMillis(epochTs == null ? System.currentTimeMillis() : epochTs.longValue());

        final List<TwelveHoursWeather> hourlyList = forecast.getHourly();
        if (hourlyList != null) {
            Iterator<TwelveHoursWeather> iterator = hourlyList.iterator();
            final ArrayList<TwelveHoursWeather> dataList = new ArrayList<>();
            while (iterator.hasNext()) {
                TwelveHoursWeather hourly = iterator.next();
                String dateStr = hourly.getDateTime();
                if (dateStr == null) {
                    continue;
                }
                TimeZone timezone = AppGlobals.parseZone(dateStr);
                Long epochDateTime = hourly.getEpochDateTime();
                long hourlyMillis = (epochDateTime == null ? 0L : (long) epochDateTime.longValue()) * (long) 1000;
                // The shared calendar is moved to each entry's zone before comparing, so both
                // calendars read their fields in the same zone while the instant stays fixed.
                currentTimeCalendar.setTimeZone(timezone);
                Calendar hourlyCalendar = Calendar.getInstance();
                hourlyCalendar.setTimeInMillis(hourlyMillis);
                hourlyCalendar.setTimeZone(currentTimeCalendar.getTimeZone());
                boolean isBeforeDateTime = CalendarUtils.isBeforeDateTime(currentTimeCalendar, hourlyCalendar);

                if (!isBeforeDateTime) {
                    dataList.add(hourly);
                }
            }
            // The list is set even when every entry was dropped, leaving an empty list rather than
            // null.
            forecast.setHourly(dataList);
        }
    }

    /**
     * A fresh BaseInfo is built for each request body.
     */
    public final JSONObject getBaseInfo() {
        return (new BaseInfo()).getJSONObject();
    }

    /**
     * Builds the same CityInfo as CityForecastCallback for a given city; with a null forecast
     * every part except the city is null.
     */
    public final CityInfo buildWeatherData(ResponseWeatherForecast forecast, City city) {
        DailyForecast dailyForecast = this.findCurrentDaily(forecast);
        TwelveHoursWeather hourlyWeatherForecast = this.findCurrentHourly(forecast);
        List<CurrentWeatherInfo> currentList = forecast == null ? null : forecast.getCurrent();

        CurrentWeatherInfo cityWeatherInfo = currentList == null ? null : AppGlobals.firstOrNull(currentList);
        List countryAlerts = forecast == null ? null : forecast.getCountryAlerts();
        List airAndPollenList = forecast == null ? null : forecast.getAirAndPollen();
        SunInfo sunInfo = null;
        ExtraInfo extraInfo = forecast == null ? null : forecast.getExtra();
        if (extraInfo != null) {
            sunInfo = extraInfo.getSun();
        }
        CityInfo cityInfo = new CityInfo(
                city,
                cityWeatherInfo,
                dailyForecast,
                hourlyWeatherForecast,
                countryAlerts,
                airAndPollenList,
                sunInfo);
        return cityInfo;
    }

    /**
     * Returns true when the current time of day lies between sunrise and sunset,
     * or when the sun times are unknown.
     */
    public final boolean isNightTime(SunInfo sunInfo) {
        long millisPerSecond = 1000;
        Long sunRiseEpoch = sunInfo == null ? null : sunInfo.getEpochRise();
        long sunriseMillis = (sunRiseEpoch == null ? 0L : sunRiseEpoch.longValue()) * millisPerSecond;
        Long sunSetEpoch = sunInfo == null ? null : sunInfo.getEpochSet();
        long sunsetMillis = (sunSetEpoch == null ? 0L : sunSetEpoch.longValue()) * millisPerSecond;
        boolean result = true;
        // A missing or non-positive sunrise or sunset counts as unknown and yields true.
        if (sunriseMillis <= 0L || sunsetMillis <= 0L) {
            return result;
        }
        long currentTimeMillis = TimeUtils.getNowMills();
        // Times are compared as zero-padded HH:mm strings in the default zone, so string order
        // equals clock order and the calendar dates of the three instants are ignored.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        timeFormat.setTimeZone(TimeZone.getDefault());
        String sunRiseTime = timeFormat.format(new Date(sunriseMillis));
        String sunSetTime = timeFormat.format(new Date(sunsetMillis));
        String currentTime = timeFormat.format(new Date(currentTimeMillis));
        // A sunset that formats earlier than the sunrise means the span wraps midnight; then only
        // times strictly between sunset and sunrise give false, so rise 22:00, set 06:00 and now
        // 12:00 give false.
        boolean setBeforeRise = sunSetTime.compareTo(sunRiseTime) < 0;
        if (setBeforeRise) {
            result = currentTime.compareTo(sunRiseTime) < 0 && currentTime.compareTo(sunSetTime) > 0 ? false : true;
        } else {
            Intrinsics.checkNotNullParameter(sunRiseTime, "<this>");
            Intrinsics.checkNotNullParameter(sunSetTime, "that");
            // The closed range includes both ends, so with rise 06:12 and set 18:40 the result is
            // true from 06:12 through 18:40 and false at 18:41.
            kotlin.ranges.ClosedRange<String> timeRange = kotlin.ranges.RangesKt.rangeTo(sunRiseTime, sunSetTime);
            result = timeRange.contains(currentTime);
        }
        return result;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked at runtime, so the original throwable propagates; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
