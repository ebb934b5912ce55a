/*
 * Handles a finished forecast request for the hourly screen. It clears the loading state, turns
 * the hourly forecast into chart items and hands them to the screen's chart view. Each hour is
 * placed in the time zone parsed from its own date-time. Hours rejected by
 * CalendarUtils.isBeforeDateTime are dropped, and labels such as today and now are chosen by
 * comparing with the current time. The current-conditions record then either overwrites the first
 * item or is inserted in front of it. The first item also fills the detail area, and an
 * HourlyItemClickHandler built on the same list refills it when another item is selected.
 */
package app.weather.chart;

import android.graphics.Bitmap;

import com.evtetor.weather.chart.HourlyActivity;
import com.evtetor.weather.chart.view.CustomWeatherView;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.Temperature;
import com.telvivo.weather.model.TwelveHoursWeather;

import app.listeners.CalendarUtils;
import app.listeners.AppGlobals;
import app.feedback.FeedbackPrefs;
import app.ui.binding3.WeatherDetailBinding;
import app.weather.Request;
import app.weather.UnitSettings;
import app.weather.WeatherIconMapper;
import app.weather.city.CityEntry;
import app.weather.chart.model.WeatherItem;
import app.weather.ui.XorCipher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ForecastUpdateAction extends Lambda implements Function2 {
    public final HourlyActivity activity;

    public ForecastUpdateAction(HourlyActivity activity) {
        // The arity of two matches the two parameters of invoke.
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object total, Object forecast) {
        // The first argument must be an Integer or null, or the cast throws ClassCastException. A
        // null forecast is allowed and leads straight to returning Unit.
        Integer remaining = (Integer) total;
        ResponseWeatherForecast weatherForecast = (ResponseWeatherForecast) forecast;
        // Loading is switched off before any null check, so it is cleared even when the response
        // or its hourly list is null.
        HourlyActivity.setLoadingState(activity, false);
        if (weatherForecast != null) {
            List<TwelveHoursWeather> hourly = weatherForecast.getHourly();
            if (hourly != null) {
                HourlyActivity host = activity;
                FeedbackPrefs.INSTANCE.recordTimestamp();
                // addAll appends to the activity's existing list rather than replacing it, so each
                // call adds its hours on top of earlier ones.
                host.hourlyWeathers.addAll(hourly);
                Long epochTime = weatherForecast.getCurrentTime();
                // The response's own current time is preferred, and the device clock is used only
                // when it is absent; either way the value is treated as milliseconds.
                long now = epochTime == null ? System.currentTimeMillis() : epochTime.longValue();
                Calendar localCalendar = Calendar.getInstance();
                localCalendar.setTimeInMillis(now);
                Calendar cityCalendar = Calendar.getInstance();
                ArrayList<WeatherItem> weatherItems = new ArrayList<>();
                // Starts as the device zone and ends as the zone of the last hour that had a
                // date-time. The current-conditions entry reuses it below.
                TimeZone cityTimeZone = TimeZone.getDefault();
                // -1 means no hour has been kept yet. After the loop it holds the milliseconds of
                // the first kept hour.
                long windowStartTime = -1L;

                for (TwelveHoursWeather item : hourly) {
                    String dateTime = item.getDateTime();
                    // Hours without a date-time are skipped entirely, so they add neither an item
                    // nor a time zone.
                    if (dateTime == null) {
                        continue;
                    }

                    // Both calendars are switched to this hour's zone before comparing, so the day
                    // and hour checks below read their fields in the same zone.
                    cityTimeZone = AppGlobals.parseZone(dateTime);
                    localCalendar.setTimeZone(cityTimeZone);
                    Long epochTimeValue = item.getEpochDateTime();
                    // The epoch value is in seconds and is scaled by 1000 on the next line; a
                    // missing value becomes epoch zero.
                    long epochSeconds = epochTimeValue == null ? 0L : epochTimeValue.longValue();
                    cityCalendar.setTimeInMillis(1000L * epochSeconds);
                    cityCalendar.setTimeZone(cityTimeZone);
                    if (CalendarUtils.isBeforeDateTime(localCalendar, cityCalendar)) {
                        continue;
                    }

                    // Only the first hour that passes the filter sets windowStartTime.
                    if (-1L == windowStartTime) {
                        windowStartTime = cityCalendar.getTimeInMillis();
                    }

                    String subtitle;
                    // Calendar fields 1, 2 and 5: year, month and day of month.
                    if (localCalendar.get(1) == cityCalendar.get(1)
                            && localCalendar.get(2) == cityCalendar.get(2)
                            && localCalendar.get(5) == cityCalendar.get(5)) {
                        subtitle = host.getString(com.tapjoy.sdk.R.string.today);
                    } else {
                        // Hours on another day get a subtitle formatted from the hour's own
                        // date-time; a null value yields an empty subtitle.
                        String string = item.getDateTime();
                        subtitle = string == null ? ""
                                : AppGlobals.formatIsoTime(string, XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                    }

                    String hourLabel;
                    // The hour that matches the current hour is labelled with the now string;
                    // every other hour shows its time in the pattern from UnitSettings.
                    if (CalendarUtils.isSameHour(localCalendar, cityCalendar)) {
                        hourLabel = host.getString(com.evtetor.weather.R.string.now);
                    } else {
                        hourLabel = AppGlobals.formatIsoTime(dateTime, UnitSettings.instance.getTimeFormatPattern());
                    }

                    Integer temperatureInt = UnitSettings.instance.getTemperatureValueInt(item.getTemperature());
                    // A missing temperature is plotted as 0.
                    int temperatureValue = temperatureInt == null ? 0 : temperatureInt.intValue();
                    Bitmap icon = HourlyActivity.getBitmap(host, WeatherIconMapper.INSTANCE.iconFor(item.getWeatherIcon()));
                    // 208 sets mask bits 0x10, 0x40 and 0x80, so the 0 given for yOffset is
                    // replaced by temperature minus 6 and both flags become false. For example, 21
                    // degrees gives a yOffset of 15.
                    weatherItems.add(new WeatherItem(icon, hourLabel, subtitle, temperatureValue, 0, item, false, false, 208));
                }

                List<CurrentWeatherInfo> currentList = weatherForecast.getCurrent();
                if (currentList != null) {
                    // Only the first current-conditions record is used.
                    CurrentWeatherInfo current = AppGlobals.firstOrNull(currentList);
                    if (current != null) {
                        // If the first kept hour is the current hour, that item is overwritten
                        // instead of a second entry being added for the same hour. An empty list
                        // always takes the else branch.
                        if (CalendarUtils.isSameHourMillis(localCalendar, windowStartTime) && weatherItems.size() > 0) {
                            WeatherItem first = weatherItems.get(0);
                            int temp;
                            if (current.getTemperature() != null) {
                                UnitSettings unitSettings = UnitSettings.instance;
                                Temperature temperature = current.getTemperature();
                                Intrinsics.checkNotNull(temperature);
                                Integer temperatureInt = unitSettings.getTemperatureInt(temperature);
                                temp = temperatureInt != null ? temperatureInt : 0;
                            } else {
                                temp = 0;
                            }

                            // Only temperature, icon and data are replaced. Title, subtitle and
                            // yOffset keep the values built from the forecast hour, so yOffset
                            // still follows the forecast temperature minus 6.
                            first.temperature = temp;
                            first.icon = HourlyActivity.getBitmap(host, WeatherIconMapper.INSTANCE.iconFor(current.getWeatherIcon()));
                            // data now holds a CurrentWeatherInfo, so selecting this item later
                            // goes through bindCurrentWeather.
                            first.data = current;
                        } else {
                            // Entry for the current conditions, one hour before the first forecast hour.
                            Calendar previousCalendar = Calendar.getInstance();
                            // 3600000 ms is one hour, so a window starting at 15:00 gives 14:00
                            // for this entry's day check. When no hour was kept, windowStartTime
                            // is still -1 here.
                            previousCalendar.setTimeInMillis(windowStartTime - 3600000L);
                            // Uses the zone of the last processed hour, so the day comparison is
                            // made in the forecast's zone.
                            previousCalendar.setTimeZone(cityTimeZone);
                            String subtitle;
                            if (localCalendar.get(1) == previousCalendar.get(1)
                                    && localCalendar.get(2) == previousCalendar.get(2)
                                    && localCalendar.get(5) == previousCalendar.get(5)) {
                                subtitle = host.getString(com.tapjoy.sdk.R.string.today);
                            } else {
                                subtitle = AppGlobals.formatCalendar(previousCalendar, XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                            }

                            // In this branch the title is always the now string.
                            String nowLabel = host.getString(com.evtetor.weather.R.string.now);
                            int temp;
                            if (current.getTemperature() != null) {
                                UnitSettings unitSettings = UnitSettings.instance;
                                Temperature temperature = current.getTemperature();
                                Intrinsics.checkNotNull(temperature);
                                Integer temperatureInt = unitSettings.getTemperatureInt(temperature);
                                temp = temperatureInt != null ? temperatureInt : 0;
                            } else {
                                temp = 0;
                            }

                            Bitmap icon = HourlyActivity.getBitmap(host, WeatherIconMapper.INSTANCE.iconFor(current.getWeatherIcon()));
                            // Inserted at index 0, which shifts every forecast item one place
                            // right, so chart index 0 is now the current conditions.
                            weatherItems.add(0, new WeatherItem(icon, nowLabel, subtitle, temp, 0, current, false, false, 208));
                        }
                    }
                }

                // The item at index 0 decides what the detail area shows first, the same item that
                // selecting index 0 in the chart would bind.
                if (!weatherItems.isEmpty()) {
                    if (weatherItems.get(0).data instanceof TwelveHoursWeather) {
                        HourlyActivity.bindHourlyWeather(host, localCalendar, (TwelveHoursWeather) weatherItems.get(0).data);
                    } else if (weatherItems.get(0).data instanceof CurrentWeatherInfo) {
                        HourlyActivity.bindCurrentWeather(host, localCalendar, (CurrentWeatherInfo) weatherItems.get(0).data);
                    }
                }

                WeatherDetailBinding binding = host.binding;
                // Reading binding before it is set throws through this Kotlin intrinsic; the
                // following throw null is not reached because that call always throws.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                    throw null;
                }

                CustomWeatherView weatherView = binding.weatherView;
                // The suffix is the name of the CityEntry held by the live data for
                // Request.TEMPERATURE. When there is no entry or no name, a fallback from
                // XorCipher is used.
                CityEntry selectedCity = (CityEntry) UnitSettings.instance.getUnitLiveData(Request.TEMPERATURE).getValue();
                String unitName;
                if (selectedCity == null) {
                    unitName = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                } else {
                    String value = selectedCity.name;
                    unitName = value == null ? XorCipher.xorDecode(new byte[]{}, new byte[]{}) : value;
                }
                weatherView.setSuffixString(unitName);
                // The callback shares weatherItems and localCalendar with this call, so later
                // selections read this same list, including its inserted or overwritten first
                // item.
                weatherView.setOnDataSelectedCallback(new HourlyItemClickHandler(weatherItems, host, localCalendar));
                weatherView.setData(weatherItems, true);
            }
        }

        // Unit is returned on every path, including a null forecast or a null hourly list.
        Unit result = Unit.INSTANCE;
        return result;
    }
}
