/*
 * Shows two fixed rows, each a weather widget preview layout, for one city and one forecast
 * response. Row 0 inflates the first layout into a DailyItemHolder and shows the current condition
 * icon, condition text, temperature, location and a month, day and weekday line. Row 1 inflates
 * the second layout into a HourlyItemHolder and shows icon, condition text, temperature, location
 * followed by a formatted time, and the first daily forecast's maximum and minimum. Both rows read
 * the public city and forecast fields when bound, so these must be set first; while either is
 * null, binding changes nothing. Times are rendered in the zone parsed from the first daily
 * forecast's date, or in the device default zone.
 */
package app.weather.ui2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetor.weather.R;
import com.evtetor.weather.customview.MarqueeTextView;
import com.telvivo.weather.model.AdministrativeArea;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.DailyForecast;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.Temperature;
import com.telvivo.weather.model.TemperatureInfo;
import com.telvivo.weather.model.TemperatureValue;
import com.telvivo.weather.model.WeatherForecast;

import app.listeners.AppGlobals;

import app.weather.WeatherIconMapper;
import app.weather.UnitSettings;

import app.weather.ui.XorCipher;

import app.ui.binding3.Widget1Binding;
import app.ui.binding3.Widget2Binding;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.text.StringsKt;

public final class WeatherWidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The city shown in both rows. Its localized name and administrative area name form the
     * location text.
     */
    public City city;
    /**
     * The forecast bound into both rows. Conditions come from its first current entry; the zone
     * and the temperature range come from its first daily forecast.
     */
    public ResponseWeatherForecast forecast;
    /**
     * Used only as the context for inflating the row layouts.
     */
    public final Activity activity;

    public WeatherWidgetAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // Position alone fixes the view type: 0 for the first row, 1 for any other position.
        // Because getItemCount is 2, only position 1 gets type 1.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Declared up front and shared by both branches. The fields are copied into locals first,
        // so one bind reads a single city and forecast pair throughout.
        TimeZone zone;
        Long currentTime;
        Integer temperatureInt;
        Integer temperatureInt2;
        City city = this.city;
        // Both fields are checked before any view is touched. A bind before data arrives therefore
        // leaves the row exactly as inflated.
        if (city != null) {
            ResponseWeatherForecast responseWeatherForecast = this.forecast;
            if (responseWeatherForecast != null) {
                if (viewHolder instanceof DailyItemHolder) {
                    List<CurrentWeatherInfo> current = responseWeatherForecast.getCurrent();
                    if (current != null) {
                        // Only the first current-conditions entry is used. A null or empty list
                        // skips icon, text and temperature, but the location and date below are
                        // still set.
                        CurrentWeatherInfo currentInfo = AppGlobals.firstOrNull(current);
                        if (currentInfo != null) {
                            ((DailyItemHolder) viewHolder).binding4.ivState.setImageResource(WeatherIconMapper.INSTANCE.smallIconFor(currentInfo.getWeatherIcon()));
                            TextView textView = ((DailyItemHolder) viewHolder).binding4.tvState;
                            String weatherText = currentInfo.getWeatherText();
                            Number weatherIcon;
                            // A condition text with no icon number is not shown: the view gets
                            // null and is cleared.
                            if (weatherText != null && (weatherIcon = currentInfo.getWeatherIcon()) != null) {
                                // except for icon 29, only the text from the first space on is shown
                                if (weatherIcon.intValue() != 29 && StringsKt.contains(weatherText, " ", false)) {
                                    // The search runs backward from the last index, so the kept
                                    // text starts at the last space, space included. "Mostly
                                    // sunny" with icon 3 finds index 6 and shows " sunny". "Rain"
                                    // has no space and stays whole, and a space only at index 0
                                    // also stays whole because of the > 0 test.
                                    int spaceIndex = StringsKt.lastIndexOf(weatherText, " ", StringsKt.getLastIndex(weatherText), false);
                                    if (spaceIndex > 0) {
                                        weatherText = weatherText.substring(spaceIndex);
                                    }
                                }
                            } else {
                                weatherText = null;
                            }
                            textView.setText(weatherText);
                            ((DailyItemHolder) viewHolder).binding4.tvState.requestFocus();
                            Temperature temperature3 = currentInfo.getTemperature();
                            if (temperature3 != null) {
                                ((DailyItemHolder) viewHolder).binding4.tvTemperature.setText((temperatureInt = UnitSettings.instance.getTemperatureInt(temperature3)) == null ? null : temperatureInt.toString());
                                UnitSettings.instance.getTemperatureSymbol();
                                ((DailyItemHolder) viewHolder).binding4.tvUnit.setText("");
                            }
                        }
                    }
                    // The date zone does not depend on the current-conditions block above, so a
                    // forecast without current entries still gets a dated row.
                    WeatherForecast daily = responseWeatherForecast.getDaily();
                    List<DailyForecast> dailyForecasts;
                    // Each link, from daily to its list to the first element, may be missing. Any
                    // gap yields null and selects the default zone below.
                    DailyForecast firstDaily = (daily == null || (dailyForecasts = daily.getDailyForecasts()) == null) ? null : AppGlobals.firstOrNull(dailyForecasts);
                    if ((firstDaily == null ? null : firstDaily.getDate()) != null) {
                        String date = firstDaily.getDate();
                        // Taking the zone from the first daily forecast's date makes the month,
                        // day and weekday follow that zone rather than the device's.
                        zone = AppGlobals.parseZone(date);
                    } else {
                        zone = TimeZone.getDefault();
                    }
                    String cityName = "";
                    String localizedName = city.getLocalizedName();
                    AdministrativeArea administrativeArea = city.getAdministrativeArea();
                    String areaName = administrativeArea == null ? null : administrativeArea.getLocalizedName();
                    // Builds "Name, Area" when both parts exist, otherwise whichever one exists,
                    // else an empty string. For example, "Lyon" and "Rhône" give "Lyon, Rhône".
                    if (localizedName != null && areaName != null) {
                        cityName = localizedName + ", " + areaName;
                    } else if (localizedName != null) {
                        cityName = localizedName;
                    } else if (areaName != null) {
                        cityName = areaName;
                    }
                    ((DailyItemHolder) viewHolder).binding4.tvLocation.setText(cityName);
                    // The forecast's own time is preferred so the shown date belongs to the data;
                    // the device clock is used only when it is absent.
                    if (responseWeatherForecast.getCurrentTime() == null) {
                        currentTime = Long.valueOf(System.currentTimeMillis());
                    } else {
                        currentTime = responseWeatherForecast.getCurrentTime();
                    }
                    // Epoch milliseconds; the same instant feeds the month formatter and the
                    // calendar, so the three parts describe one moment.
                    long longValue = currentTime.longValue();
                    Date date = new Date(longValue);
                    Locale locale = Locale.getDefault();
                    // "MMMM" gives the full month name in the default locale. The formatter must
                    // use the same zone as the calendar below, or month and day could disagree
                    // near midnight.
                    SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", locale);
                    monthFormat.setTimeZone(zone);
                    String formatMonth = monthFormat.format(date);
                    Calendar calendar = Calendar.getInstance(zone, locale);
                    calendar.setTime(date);
                    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                    // getWeekdays is indexed by the Calendar.DAY_OF_WEEK values 1 to 7, with index
                    // 0 empty, so the calendar field indexes it directly.
                    String weekday = new DateFormatSymbols(locale).getWeekdays()[calendar.get(Calendar.DAY_OF_WEEK)];
                    TextView textView2 = ((DailyItemHolder) viewHolder).binding4.tvDate;
                    // The text is month name, day number and weekday name, separated by single
                    // spaces.
                    textView2.setText(formatMonth + " " + dayOfMonth + " " + weekday);
                } else if (viewHolder instanceof HourlyItemHolder) {
                    List<CurrentWeatherInfo> current2 = responseWeatherForecast.getCurrent();
                    if (current2 != null) {
                        CurrentWeatherInfo currentInfo2 = AppGlobals.firstOrNull(current2);
                        if (currentInfo2 != null) {
                            ((HourlyItemHolder) viewHolder).binding5.ivState.setImageResource(WeatherIconMapper.INSTANCE.smallIconFor(currentInfo2.getWeatherIcon()));
                            TextView textView3 = ((HourlyItemHolder) viewHolder).binding5.tvState;
                            String weatherText2 = currentInfo2.getWeatherText();
                            Number weatherIcon2;
                            // Same trimming rule as the first row: text from the last space on,
                            // except for icon 29, and cleared when the icon is missing.
                            if (weatherText2 != null && (weatherIcon2 = currentInfo2.getWeatherIcon()) != null) {
                                // except for icon 29, only the text from the first space on is shown
                                if (weatherIcon2.intValue() != 29 && StringsKt.contains(weatherText2, " ", false)) {
                                    int spaceIndex2 = StringsKt.lastIndexOf(weatherText2, " ", StringsKt.getLastIndex(weatherText2), false);
                                    if (spaceIndex2 > 0) {
                                        weatherText2 = weatherText2.substring(spaceIndex2);
                                    }
                                }
                            } else {
                                weatherText2 = null;
                            }
                            textView3.setText(weatherText2);
                            Temperature temperature4 = currentInfo2.getTemperature();
                            if (temperature4 != null) {
                                ((HourlyItemHolder) viewHolder).binding5.tvTemperature.setText((temperatureInt2 = UnitSettings.instance.getTemperatureInt(temperature4)) == null ? null : temperatureInt2.toString());
                                UnitSettings.instance.getTemperatureSymbol();
                                ((HourlyItemHolder) viewHolder).binding5.tvUnit.setText("");
                            }
                        }
                    }
                    // Same location rule as the first row: "Name, Area", or one part, or an empty
                    // string.
                    String cityName = "";
                    String localizedName = city.getLocalizedName();
                    AdministrativeArea administrativeArea = city.getAdministrativeArea();
                    String areaName = administrativeArea == null ? null : administrativeArea.getLocalizedName();
                    if (localizedName != null && areaName != null) {
                        cityName = localizedName + ", " + areaName;
                    } else if (localizedName != null) {
                        cityName = localizedName;
                    } else if (areaName != null) {
                        cityName = areaName;
                    }
                    WeatherForecast daily2 = responseWeatherForecast.getDaily();
                    List<DailyForecast> dailyForecasts2;
                    // This single daily entry supplies both the zone and the maximum and minimum
                    // below.
                    DailyForecast dailyForecast = (daily2 == null || (dailyForecasts2 = daily2.getDailyForecasts()) == null) ? null : AppGlobals.firstOrNull(dailyForecasts2);
                    // Same zone choice as the first row: the first daily forecast's date if
                    // present, else the device default.
                    TimeZone parseZone = (dailyForecast == null ? null : dailyForecast.getDate()) != null ? AppGlobals.parseZone(dailyForecast.getDate()) : TimeZone.getDefault();
                    if (responseWeatherForecast.getCurrentTime() == null) {
                        currentTime = Long.valueOf(System.currentTimeMillis());
                    } else {
                        currentTime = responseWeatherForecast.getCurrentTime();
                    }
                    // The time pattern is decoded at run time. The time is formatted in the
                    // forecast zone, from the forecast time or the device clock.
                    SimpleDateFormat timeFormat = new SimpleDateFormat(XorCipher.xorDecode(new byte[]{}, new byte[]{}), Locale.getDefault());
                    timeFormat.setTimeZone(parseZone);
                    String formatTmWithTimeZone = timeFormat.format(new Date(currentTime.longValue()));
                    ((HourlyItemHolder) viewHolder).binding5.tvLocation.setText(cityName + " " + formatTmWithTimeZone);
                    TemperatureInfo temperatureInfo;
                    TemperatureValue maximum;
                    // Maximum and minimum come from the first daily forecast only. Each is
                    // formatted by the unit settings, or is null when any link in its chain is
                    // missing.
                    String formatTemperatureValue = (dailyForecast != null && (temperatureInfo = dailyForecast.getTemperature()) != null && (maximum = temperatureInfo.getMaximum()) != null) ? UnitSettings.instance.formatTemperatureValue(maximum) : null;
                    TemperatureInfo temperatureInfo2;
                    TemperatureValue minimum;
                    String formatTemperatureValue2 = (dailyForecast != null && (temperatureInfo2 = dailyForecast.getTemperature()) != null && (minimum = temperatureInfo2.getMinimum()) != null) ? UnitSettings.instance.formatTemperatureValue(minimum) : null;
                    ((HourlyItemHolder) viewHolder).binding5.tvTemperatureRange.setText(formatTemperatureValue + XorCipher.xorDecode(new byte[]{}, new byte[]{}) + formatTemperatureValue2 + "");
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 0 inflates the first preview layout; any other type falls through to the
        // second layout below.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(this.activity).inflate(R.layout.layout_main_weather_widget1_preview, viewGroup, false);
            // Before each lookup, missingId is set to the id about to be looked up. The first null
            // result therefore leaves the nested checks with missingId naming the view that was
            // not found.
            int missingId = R.id.click_content;
            RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.click_content);
            if (relativeLayout != null) {
                missingId = R.id.iv_bg;
                ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_bg);
                if (imageView != null) {
                    missingId = R.id.iv_refresh1;
                    ImageView imageView2 = (ImageView) itemView.findViewById(R.id.iv_refresh1);
                    if (imageView2 != null) {
                        missingId = R.id.iv_state;
                        ImageView imageView3 = (ImageView) itemView.findViewById(R.id.iv_state);
                        if (imageView3 != null) {
                            missingId = R.id.rl_state;
                            LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.rl_state);
                            if (linearLayout != null) {
                                missingId = R.id.rl_temperature;
                                RelativeLayout relativeLayout2 = (RelativeLayout) itemView.findViewById(R.id.rl_temperature);
                                if (relativeLayout2 != null) {
                                    missingId = R.id.tv_date;
                                    MarqueeTextView marqueeTextView = (MarqueeTextView) itemView.findViewById(R.id.tv_date);
                                    if (marqueeTextView != null) {
                                        missingId = R.id.tv_location;
                                        MarqueeTextView marqueeTextView2 = (MarqueeTextView) itemView.findViewById(R.id.tv_location);
                                        if (marqueeTextView2 != null) {
                                            missingId = R.id.tv_state;
                                            TextView textView = (TextView) itemView.findViewById(R.id.tv_state);
                                            if (textView != null) {
                                                missingId = R.id.tv_temperature;
                                                TextView textView2 = (TextView) itemView.findViewById(R.id.tv_temperature);
                                                if (textView2 != null) {
                                                    missingId = R.id.tv_unit;
                                                    TextView textView3 = (TextView) itemView.findViewById(R.id.tv_unit);
                                                    if (textView3 != null) {
                                                        missingId = R.id.view_hint;
                                                        ImageView imageView4 = (ImageView) itemView.findViewById(R.id.view_hint);
                                                        if (imageView4 != null) {
                                                            // The inflated root itself becomes the binding root.
                                                            // The found views are passed in the order the
                                                            // binding's constructor takes them.
                                                            RelativeLayout relativeLayout3 = (RelativeLayout) itemView;
                                                            Widget1Binding widget1Binding = new Widget1Binding(relativeLayout3, relativeLayout, imageView, imageView2, imageView3, linearLayout, relativeLayout2, marqueeTextView, marqueeTextView2, textView, textView2, textView3, imageView4);
                                                            return new DailyItemHolder(widget1Binding);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a required view is absent. The message carries that view's full
            // resource name, such as the entry for tv_unit if that lookup returned null.
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}) + resourceName);
        }
        // Second layout, for view type 1. Unlike the first, it requires iv_refresh2, ll_content
        // and tv_temperature_range instead of iv_refresh1, rl_temperature and tv_date.
        View itemView = LayoutInflater.from(this.activity).inflate(R.layout.layout_main_weather_widget2_preview, viewGroup, false);
        // Same failure tracking as the first layout: each step records its id before the lookup.
        int missingId = R.id.click_content;
        RelativeLayout relativeLayout4 = (RelativeLayout) itemView.findViewById(R.id.click_content);
        if (relativeLayout4 != null) {
            missingId = R.id.iv_bg;
            ImageView imageView5 = (ImageView) itemView.findViewById(R.id.iv_bg);
            if (imageView5 != null) {
                missingId = R.id.iv_refresh2;
                ImageView imageView6 = (ImageView) itemView.findViewById(R.id.iv_refresh2);
                if (imageView6 != null) {
                    missingId = R.id.iv_state;
                    ImageView imageView7 = (ImageView) itemView.findViewById(R.id.iv_state);
                    if (imageView7 != null) {
                        missingId = R.id.ll_content;
                        LinearLayout linearLayout2 = (LinearLayout) itemView.findViewById(R.id.ll_content);
                        if (linearLayout2 != null) {
                            missingId = R.id.rl_state;
                            LinearLayout linearLayout3 = (LinearLayout) itemView.findViewById(R.id.rl_state);
                            if (linearLayout3 != null) {
                                missingId = R.id.tv_location;
                                MarqueeTextView marqueeTextView3 = (MarqueeTextView) itemView.findViewById(R.id.tv_location);
                                if (marqueeTextView3 != null) {
                                    missingId = R.id.tv_state;
                                    TextView textView4 = (TextView) itemView.findViewById(R.id.tv_state);
                                    if (textView4 != null) {
                                        missingId = R.id.tv_temperature;
                                        TextView textView5 = (TextView) itemView.findViewById(R.id.tv_temperature);
                                        if (textView5 != null) {
                                            missingId = R.id.tv_temperature_range;
                                            TextView textView6 = (TextView) itemView.findViewById(R.id.tv_temperature_range);
                                            if (textView6 != null) {
                                                missingId = R.id.tv_unit;
                                                TextView textView7 = (TextView) itemView.findViewById(R.id.tv_unit);
                                                if (textView7 != null) {
                                                    missingId = R.id.view_hint;
                                                    ImageView imageView8 = (ImageView) itemView.findViewById(R.id.view_hint);
                                                    if (imageView8 != null) {
                                                        RelativeLayout relativeLayout5 = (RelativeLayout) itemView;
                                                        // Both layouts must contain every view checked
                                                        // above; a layout edit that drops one makes row
                                                        // creation throw.
                                                        Widget2Binding widget2Binding = new Widget2Binding(relativeLayout5, relativeLayout4, imageView5, imageView6, imageView7, linearLayout2, linearLayout3, marqueeTextView3, textView4, textView5, textView6, textView7, imageView8);
                                                        return new HourlyItemHolder(widget2Binding);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first missing view of the second layout by its resource name.
        String resourceName2 = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}) + resourceName2);
    }

    @Override
    public int getItemCount() {
        // Fixed at two rows regardless of data, one per layout. Until city and forecast are set,
        // both rows keep their inflated content.
        return 2;
    }
}
