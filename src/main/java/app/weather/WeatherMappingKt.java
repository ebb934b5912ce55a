/*
 * Converts weather-forecast model objects into display values: hourly entries grouped into per-day
 * arrays, icon codes mapped to drawable ids, current wind data flattened into a WindInfo, and an
 * air-quality score turned into a level string id and a 0–100 progress value. The methods share no
 * state and can be called in any order, except that groupHourlyByDay changes the time zone of the
 * Calendar it is given. The air-quality methods both split the score into the same six bands
 * (0–50, 50–100, 100–150, 150–200, 200–300, 300–100000), so a change to one band's limits should
 * be made in both.
 */
package app.weather;

import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.MeasurementValue;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.TwelveHoursWeather;
import com.telvivo.weather.model.WindDirection;
import com.telvivo.weather.model.WindInfo;
import com.telvivo.weather.model.WindInfoCurrent;

import app.resources.DrawableRes2;
import app.resources.StringResources;

import app.listeners.AppGlobals;
import app.listeners.CalendarUtils;

import kotlin.comparisons.ComparisonsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class WeatherMappingKt {
    /**
     * Sorts the entries by epoch, then walks them in time order, starting a new 25-slot array each
     * time the calendar day changes and placing each entry at the slot for its hour of day. Each
     * returned Pair holds the Calendar of the first kept entry of that day and that day's array.
     * Unfilled slots stay null. Entries with no date string or no epoch are skipped. If two
     * entries fall in the same hour, the later one overwrites the earlier.
     */
    public static final List<Pair<Calendar, TwelveHoursWeather[]>> groupHourlyByDay(final Calendar calendar, List<TwelveHoursWeather> hourlyWeatherList) {
        List<TwelveHoursWeather> sortedList = CollectionsKt.sortedWith(hourlyWeatherList, new Comparator<TwelveHoursWeather>() {
            @Override
            public int compare(TwelveHoursWeather t, TwelveHoursWeather t1) {
                // A missing epoch sorts as 0, so such entries come first; the loop then drops them
                // because it needs a non-null epoch.
                return ComparisonsKt.compareValues(t.getEpochDateTime() != null ? t.getEpochDateTime().longValue() : 0, t1.getEpochDateTime() != null ? t1.getEpochDateTime().longValue() : 0);
            }
        });

        List<Pair<Calendar, TwelveHoursWeather[]>> groupedDaysList = new ArrayList<>();

        TwelveHoursWeather nullItem = null;

        TwelveHoursWeather[] previousDay = null;
        // One slot per hour; slot 24 receives the next day's midnight entry
        TwelveHoursWeather[] currentMutableDay = new TwelveHoursWeather[25];
        for (int i = 0; i < 25; i++) currentMutableDay[i] = nullItem;

        Calendar previousMutableCalendar = null;

        for (TwelveHoursWeather hourlyWeather : sortedList) {
            String dateTime = hourlyWeather.getDateTime();
            Long epoch = hourlyWeather.getEpochDateTime();

            if (dateTime != null && epoch != null) {
                // The zone is parsed from the entry's own date string, so day boundaries follow
                // that zone and not the device's.
                TimeZone apiTimeZone = AppGlobals.parseZone(dateTime);
                // Seconds to milliseconds
                long finalEpoch = epoch * 1000;

                // This sets the zone on the caller's calendar, so the caller sees the change after
                // the method returns.
                calendar.setTimeZone(apiTimeZone);
                Calendar thisMutableCalendar = Calendar.getInstance();
                thisMutableCalendar.setTimeInMillis(finalEpoch);
                thisMutableCalendar.setTimeZone(apiTimeZone);

                // Entries for which CalendarUtils.isBeforeDateTime reports true against the
                // reference calendar are dropped before any day grouping, so they never start a
                // day.
                if (CalendarUtils.isBeforeDateTime(calendar, thisMutableCalendar)) {
                    continue;
                }

                // Check single day change
                boolean isNewDay = false;
                if (previousMutableCalendar != null) {
                    // The flag is true when this entry falls on the same year, month and day as
                    // the Calendar that began the current day. Only a false value opens a new
                    // group.
                    isNewDay = (previousMutableCalendar.get(Calendar.YEAR) == thisMutableCalendar.get(Calendar.YEAR) &&
                            previousMutableCalendar.get(Calendar.MONTH) == thisMutableCalendar.get(Calendar.MONTH) &&
                            previousMutableCalendar.get(Calendar.DAY_OF_MONTH) == thisMutableCalendar.get(Calendar.DAY_OF_MONTH));
                }

                if (!isNewDay) {
                    // The very first kept entry keeps the array made before the loop. Every later
                    // day change saves the full array as previousDay and allocates a fresh one.
                    if (previousMutableCalendar != null) {
                        previousDay = currentMutableDay;
                        // Create new list for new day
                        currentMutableDay = new TwelveHoursWeather[25];
                        for (int i = 0; i < 25; i++) currentMutableDay[i] = nullItem;
                    }

                    Intrinsics.checkNotNull(thisMutableCalendar);
                    // The array is added to the list when its day begins and is filled in place
                    // afterwards, so later entries still appear in the returned Pair.
                    groupedDaysList.add(new Pair<>(thisMutableCalendar, currentMutableDay));
                    previousMutableCalendar = thisMutableCalendar;
                }

                int hourOfDay = thisMutableCalendar.get(Calendar.HOUR_OF_DAY);
                currentMutableDay[hourOfDay] = hourlyWeather;

                // For example, a 00:00 entry on the second day goes into slot 0 of day two and
                // also into slot 24 of day one. That is how the day before gets its closing
                // midnight value.
                if (hourOfDay == 0 && previousDay != null) {
                    previousDay[24] = hourlyWeather;
                }
            }
        }

        return groupedDaysList;
    }

    /**
     * Maps an icon code to a drawable id, with some codes sharing an icon (1–2, 3–4, 13–14, 16–17,
     * 20–21, 35–36, 39–40, 41–42). Null and every code not listed, such as 9, 10, 27, 28 or
     * anything above 44, fall through to the same icon as codes 1–2.
     */
    public static final int getWeatherIconRes(Integer weatherIcon) {
        int res;

        if (weatherIcon != null && new IntRange(1, 2).contains(weatherIcon.intValue())) {
            res = DrawableRes2.ic_sunny_1_2;
        } else if (weatherIcon != null && new IntRange(3, 4).contains(weatherIcon.intValue())) {
            res = DrawableRes2.ic_sunny_3_4;
        } else if (weatherIcon != null && weatherIcon == 5) {
            res = DrawableRes2.ic_sunny_5;
        } else if (weatherIcon != null && weatherIcon == 6) {
            res = DrawableRes2.ic_partly_cloudy_6;
        } else if (weatherIcon != null && weatherIcon == 7) {
            res = DrawableRes2.ic_partly_cloudy_7;
        } else if (weatherIcon != null && weatherIcon == 8) {
            res = DrawableRes2.ic_cloudy_day_8;
        } else if (weatherIcon != null && weatherIcon == 11) {
            res = DrawableRes2.ic_foggy_day_11;
        } else if (weatherIcon != null && weatherIcon == 12) {
            res = DrawableRes2.ic_shower_12;
        } else if (weatherIcon != null && new IntRange(13, 14).contains(weatherIcon.intValue())) {
            res = DrawableRes2.ic_showers_with_sun_13_14;
        } else if (weatherIcon != null && weatherIcon == 15) {
            res = DrawableRes2.ic_thunderstor_15;
        } else if (weatherIcon != null && new IntRange(16, 17).contains(weatherIcon.intValue())) {
            res = DrawableRes2.ic_thunderstorm_16_17;
        } else if (weatherIcon != null && weatherIcon == 18) {
            res = DrawableRes2.ic_rain_18;
        } else if (weatherIcon != null && weatherIcon == 19) {
            res = DrawableRes2.ic_snow_showers_19;
        } else if (weatherIcon != null && new IntRange(20, 21).contains(weatherIcon.intValue())) {
            res = DrawableRes2.ic_snow_showers_sun_20_21;
        } else if (weatherIcon != null && weatherIcon == 22) {
            res = DrawableRes2.ic_snow_22;
        } else if (weatherIcon != null && weatherIcon == 23) {
            res = DrawableRes2.ic_cloudy_snowy_23;
        } else if (weatherIcon != null && weatherIcon == 24) {
            res = DrawableRes2.ic_frozen_24;
        } else if (weatherIcon != null && weatherIcon == 25) {
            res = DrawableRes2.ic_sleet_25;
        } else if (weatherIcon != null && weatherIcon == 26) {
            res = DrawableRes2.ic_freezing_rain_26;
        } else if (weatherIcon != null && weatherIcon == 29) {
            res = DrawableRes2.ic_rain_snow_29;
        } else if (weatherIcon != null && weatherIcon == 30) {
            res = DrawableRes2.ic_hot_30;
        } else if (weatherIcon != null && weatherIcon == 31) {
            res = DrawableRes2.ic_cold_31;
        } else if (weatherIcon != null && weatherIcon == 32) {
            res = DrawableRes2.ic_wind_32;
        } else if (weatherIcon != null && weatherIcon == 33) {
            res = DrawableRes2.ic_clear_night_33;
        } else if (weatherIcon != null && weatherIcon == 34) {
            res = DrawableRes2.ic_mostly_clear_night_34;
        } else if (weatherIcon != null && new IntRange(35, 36).contains(weatherIcon.intValue())) {
            res = DrawableRes2.ic_cloudy_night_35_36;
        } else if (weatherIcon != null && weatherIcon == 37) {
            res = DrawableRes2.ic_hazy_night_37;
        } else if (weatherIcon != null && weatherIcon == 38) {
            res = DrawableRes2.ic_cloudy_night_38;
        } else if (weatherIcon != null && new IntRange(39, 40).contains(weatherIcon.intValue())) {
            res = DrawableRes2.ic_shower_with_moon_39_40;
        } else if (weatherIcon != null && new IntRange(41, 42).contains(weatherIcon.intValue())) {
            res = DrawableRes2.ic_shower_with_moon_41_42;
        } else if (weatherIcon != null && weatherIcon == 43) {
            res = DrawableRes2.ic_snow_shower_with_moon_43;
        } else if (weatherIcon != null && weatherIcon == 44) {
            res = DrawableRes2.ic_cloudy_snowy_44;
        } else {
            res = DrawableRes2.ic_sunny_1_2;
        }

        return res;
    }

    /**
     * Reads only the first entry of the response's current list. A null response, a null or empty
     * current list, or missing wind data still yields a WindInfo; its speed object is always
     * created, with null value, unit and unit type when metric speed is absent, and its direction
     * is null when there is no wind data.
     */
    public static final WindInfo getCurrentWindInfo(ResponseWeatherForecast responseWeatherForecast) {
        WindInfoCurrent windInfo = null;
        // AppGlobals.firstOrNull may be null if list is empty
        CurrentWeatherInfo cwi = responseWeatherForecast != null && responseWeatherForecast.getCurrent() != null ? AppGlobals.firstOrNull(responseWeatherForecast.getCurrent()) : null;
        if (cwi != null) {
            windInfo = cwi.getWind();
        }

        Double speedValue = null;
        String speedUnit = null;
        Integer speedUnitType = null;

        // Only the metric speed is read; the check walks down the nested objects so that a missing
        // level gives null fields instead of an exception.
        if (windInfo != null && windInfo.getSpeed() != null && windInfo.getSpeed().getMetric() != null) {
            speedValue = windInfo.getSpeed().getMetric().getValue();
            speedUnit = windInfo.getSpeed().getMetric().getUnit();
            speedUnitType = windInfo.getSpeed().getMetric().getUnitType();
        }

        MeasurementValue speed = new MeasurementValue(speedValue, speedUnit, speedUnitType);

        WindDirection direction = null;
        if (windInfo != null) {
            direction = windInfo.getDirection();
        }
        return new WindInfo(speed, direction);
    }

    /**
     * Returns a string resource id for the score's band. A score exactly on a limit takes the
     * lower band because the earlier branch is tested first, so 50.0 gives level 1 and 100.0 gives
     * level 2. Negative scores and scores above 100000 fall to the else branch and get level 6,
     * the same as the top band.
     */
    public static final int getAirQualityLevel(double aqiScore) {
        int res;
        if (aqiScore >= 0.0 && aqiScore <= 50.0) {
            res = StringResources.air_quality_level_1;
        } else if (aqiScore >= 50.0 && aqiScore <= 100.0) {
            res = StringResources.air_quality_level_2;
        } else if (aqiScore >= 100.0 && aqiScore <= 150.0) {
            res = StringResources.air_quality_level_3;
        } else if (aqiScore >= 150.0 && aqiScore <= 200.0) {
            res = StringResources.air_quality_level_4;
        } else if (aqiScore >= 200.0 && aqiScore <= 300.0) {
            res = StringResources.air_quality_level_5;
        } else if (aqiScore >= 300.0 && aqiScore <= 100000.0) {
            res = StringResources.air_quality_level_6;
        } else {
            res = StringResources.air_quality_level_6;
        }
        return res;
    }

    /**
     * Gives each of the six bands an equal sixth of a 0–100 bar and places the score linearly
     * inside its band, even though the bands cover different score widths. For example, 75 gives
     * (25/50)·16.67 + 16.67 = 25, and 250 gives 4·16.67 + (50/100)·16.67 = 75. Scores below 0 or
     * above 100000 give 100.
     */
    public static final int getAirQualityProgress(double aqiScore) {
        double unitSize = 100.0 / 6.0;
        double progress;
        if (aqiScore >= 0.0 && aqiScore <= 50.0) {
            progress = aqiScore / 50.0 * unitSize;
        } else if (aqiScore >= 50.0 && aqiScore <= 100.0) {
            progress = (aqiScore - 50.0) / 50.0 * unitSize + unitSize;
        } else if (aqiScore >= 100.0 && aqiScore <= 150.0) {
            progress = (2 * unitSize) + ((aqiScore - 100.0) / 50.0 * unitSize);
        } else if (aqiScore >= 150.0 && aqiScore <= 200.0) {
            progress = (3 * unitSize) + ((aqiScore - 150.0) / 50.0 * unitSize);
        } else if (aqiScore >= 200.0 && aqiScore <= 300.0) {
            progress = (4 * unitSize) + ((aqiScore - 200.0) / 100.0 * unitSize);
        } else if (aqiScore >= 300.0 && aqiScore <= 100000.0) {
            // The top band stretches across 300–100000, so scores in it move the bar very little;
            // for example, 1000 gives only about 83.45.
            progress = (5 * unitSize) + ((aqiScore - 300.0) / 99700.0 * unitSize);
        } else {
            progress = 100.0;
        }
        // The cast truncates toward zero instead of rounding, so 16.9 becomes 16.
        return (int) progress;
    }
}
