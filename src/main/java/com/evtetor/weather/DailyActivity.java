/*
 * Shows a multi-day forecast for one location. onCreate builds the view bindings by hand, reads a
 * location key from the launch intent and finishes if it is empty, then shows a loading animation
 * and launches a ForecastLoader on the IO dispatcher. The loader's result callback merges history
 * and forecast days into chart items. It fills the header and detail grid for one chosen day
 * through populateDayView, and hands the items to the chart view together with a selection
 * handler. Every method reads the binding field, which onCreate must set first; updateLoadingViews
 * switches between the loading and content views. When the intent carries the ad flag and enough
 * time has passed since the last impression, an interstitial ad is loaded.
 */
package com.evtetor.weather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import career.component.ad.widget.NativeBannerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evtetor.weather.chart.view.CustomWeatherView;
import com.telvivo.weather.model.AirAndPollen;
import com.telvivo.weather.model.DailyForecast;
import com.telvivo.weather.model.DayInfo;
import com.telvivo.weather.model.MeasurementValue;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.SunInfo;
import com.telvivo.weather.model.TemperatureInfo;
import com.telvivo.weather.model.TemperatureValue;
import com.telvivo.weather.model.WeatherForecast;
import com.telvivo.weather.model.WindInfo;

import app.weather.city.CityEntry;
import app.weather.ForecastLoader;
import app.weather.Request;
import app.weather.UnitSettings;
import app.weather.WeatherIconMapper;
import app.weather.WeatherMappingKt;
import app.weather.ui.DailyItemClickHandler;
import app.weather.ui.XorCipher;
import app.weather.chart.model.WeatherItem;
import app.weather.ui.databinding.WeatherGroupHourlyBinding;
import app.ui.binding3.WeatherMainBinding;
import app.ui.binding3.WeatherStateItemBinding;
import app.feedback.FeedbackPrefs;

import ad.factory.AdFactory;
import app.ads.timing.AdTimestamps;
import app.ads.timing.ImpressionTimeAction;
import app.ads.timing.InterstitialAdListener2;
import app.startup.AnalyticsEventsKt;
import app.listeners.AppGlobals;
import app.listeners.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.analytics.ConfigBridge;

public final class DailyActivity extends AppCompatActivity {
    /**
     * Assigned once in onCreate; every method reads it through a null check that throws Kotlin's
     * uninitialized-property exception, so calls made before onCreate fail.
     */
    public WeatherMainBinding binding;
    /**
     * Read from the launch intent in onCreate and passed to ForecastLoader; an empty key makes
     * onCreate finish the activity.
     */
    public String locationKey = "";
    /**
     * Decoded chart icons keyed by drawable resource id, so days sharing an icon reuse one bitmap
     * for the life of the activity.
     */
    public final Map<Integer, Bitmap> bitmapCache = new LinkedHashMap<>();

    /**
     * Created in the static initializer below.
     */
    public static final Companion Companion;

    /**
     * Fills the header and the detail grid from one day's forecast. selectedDate is only used for
     * the today check, and its time zone is overwritten here, so the caller's calendar is changed.
     * Missing fields give empty text or zero, or leave the view's previous text in place.
     */
    @SuppressLint("")
    public final void populateDayView(Calendar selectedDate, DailyForecast data) {
        WeatherMainBinding weatherMainBinding = this.binding;
        TimeZone current;
        // binding is only assigned in onCreate, so this throws if the method runs before that.
        if (weatherMainBinding==null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            throw null;
        }
        WeatherGroupHourlyBinding contentBinding = weatherMainBinding.includedLayout;
        // The day's zone comes from its own date string via AppGlobals.parseZone; with no date,
        // the device default zone is used for the today check below.
        if(data.getDate()==null) {
            current = TimeZone.getDefault();
        } else{
            String dateStr = data.getDate();
            Intrinsics.checkNotNull(dateStr);
            current = AppGlobals.parseZone(dateStr);
        }


        // 1) 图标
        ImageView ivStateIcon = contentBinding.layoutHead.stateIcon;
        DayInfo day = data.getDay();
        // A missing day passes null to the icon mapper.
        ivStateIcon.setImageResource(WeatherMappingKt.getWeatherIconRes(day == null ? null : day.getIcon()));


        // 2) 头部时间文案
        selectedDate.setTimeZone(current);
        Long epoch =data.getEpochDate();
        // The epoch is in seconds and is scaled to milliseconds, so 86400 becomes 86400000; a
        // missing epoch compares against time 0.
        if (CalendarUtils.isSameDayMillis(selectedDate, (epoch == null)?0L:epoch * 1000)) {
            contentBinding.layoutHead.timeText.setText(getString(R.string.today));
        } else {
            // Other days show the date in a fixed pattern; with no date string, the previous text
            // stays.
            String dateStr = data.getDate();
            if (dateStr != null) {
                contentBinding.layoutHead.timeText.setText(AppGlobals.formatIsoTime(dateStr, XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            }
        }

        // 3) 头部日期文本
        String dateStr2 = data.getDate();
        // Skipped when there is no date, leaving the old text.
        if (dateStr2 != null) {
            UnitSettings.instance.bindDate(contentBinding.layoutHead.dateText, this, dateStr2);
        }

        // 4) 天气描述
        TextView tvStateText = contentBinding.layoutHead.stateText;
        String iconPhrase = null;
        DayInfo day7 = data.getDay();
        if (day7 != null) {
            iconPhrase = day7.getIconPhrase();
        }
        // Empty text when the day or its phrase is missing.
        tvStateText.setText(iconPhrase == null ? "" : iconPhrase);

        // 5) 温度
        TextView tvTemperatureText = contentBinding.layoutHead.temperatureText;
        TemperatureInfo temperature = data.getTemperature();
        TemperatureValue maximum;
        String maxText;
        // Each bound is formatted with its unit by UnitSettings; a missing temperature block or
        // bound yields null.
        if (temperature != null && (maximum = temperature.getMaximum()) != null) {
            maxText = UnitSettings.instance.formatTemperatureValueWithUnit(maximum);
        } else {
            maxText = null;
        }
        TemperatureInfo temperature2 = data.getTemperature();
        TemperatureValue minimum;
        String minText;
        if (temperature2 != null && (minimum = temperature2.getMinimum()) != null) {
            minText = UnitSettings.instance.formatTemperatureValueWithUnit(minimum);
        } else {
            minText = null;
        }
        // Shown as the maximum, a fixed separator, then the minimum.
        StringBuilder append = new StringBuilder().append(maxText).append(XorCipher.xorDecode(new byte[]{85}, new byte[]{})).append(minText);
        tvTemperatureText.setText(append.toString());

        // 6) 风力
        contentBinding.ivIconWind.setImageResource(R.drawable.ic_daily_weather_grid_wind);
        DayInfo day8 = data.getDay();
        // Wind text is only written when the day has wind data; the label below is always set.
        if (day8 != null) {
            WindInfo wind = day8.getWind();
            if (wind != null) {
                UnitSettings.instance.bindWind(contentBinding.tvTitleWind, this, wind);
            }
        }
        contentBinding.tvDesWind.setText(getString(R.string.wind));

        // 7) UV Index
        contentBinding.ivIconIndex.setImageResource(R.drawable.ic_daily_weather_grid_uv_index);
        Iterable<AirAndPollen> airAndPollenList = data.getAirAndPollen();
        AirAndPollen pollen = null;
        if (airAndPollenList != null) {
            // Takes the first air-and-pollen entry whose name matches a fixed name. Both sides are
            // lower-cased with Locale.ROOT so the device locale cannot change the match, and the
            // loop stops at that first hit.
            for (AirAndPollen airAndPollen : airAndPollenList) {
                String name = airAndPollen.getName();
                String lowerCase = name == null ? null : name.toLowerCase(Locale.ROOT);
                String lowerCase2 = XorCipher.xorDecode(new byte[]{}, new byte[]{}).toLowerCase(Locale.ROOT);
                if (Intrinsics.areEqual(lowerCase, lowerCase2)) {
                    pollen = airAndPollen;
                    break;
                }
            }
        }
        // Shows the matched entry's value as text.
        contentBinding.tvTitleIndex.setText(String.valueOf(pollen == null ? null : pollen.getValue()));
        contentBinding.tvDesIndex.setText(getString(R.string.nine_uv_index));

        // 8) 降雨量
        contentBinding.ivIconRainfall.setImageResource(R.drawable.ic_daily_weather_grid_rainfall);
        TextView textView3 = contentBinding.tvTitleRainfall;
        DayInfo rainDay = data.getDay();
        MeasurementValue rain;
        Double rainValue;
        // Value and unit come from the same rain measurement and are joined with no space, so 2.5
        // and "mm" give "2.5mm".
        if (rainDay != null && (rain = rainDay.getRain()) != null) {
            rainValue = rain.getValue();
        } else {
            rainValue = null;
        }
        DayInfo day9 = data.getDay();
        String rainUnit = null;
        if (day9 != null) {
            MeasurementValue rain2 = day9.getRain();
            if (rain2 != null) {
                rainUnit = rain2.getUnit();
            }
        }
        textView3.setText(rainValue + "" + ((Object) rainUnit));
        contentBinding.tvDesRainfall.setText(getString(R.string.rainfall));

        // 9) 日出时长
        contentBinding.ivIconSun.setImageResource(R.drawable.ic_daily_weather_grid_sun);
        TextView textView4 = contentBinding.tvTitleSun;
        SunInfo sun = data.getSun();
        Long epochSet;
        long setTime;
        // Missing sunset or sunrise epochs default to 0.
        if (sun != null && (epochSet = sun.getEpochSet()) != null) {
            setTime = epochSet;
        } else {
            setTime = 0L;
        }
        long riseTime = 0L;
        SunInfo sun2 = data.getSun();
        if (sun2 != null) {
            Long epochRise = sun2.getEpochRise();
            if (epochRise != null) {
                riseTime = epochRise;
            }
        }
        // The duration in seconds is split into whole hours and leftover minutes. For 45000 s that
        // gives 12 hours (45000/3600) and 30 minutes (45000%3600 = 1800, /60), written back to
        // back.
        long epochSetS = setTime - riseTime;
        textView4.setText((epochSetS / 3600) + "" + ((epochSetS % 3600) / 60) + "");
        contentBinding.tvDesSun.setText(getString(R.string.sun_duration));

        // 10) 降水概率
        contentBinding.ivIconRainChance.setImageResource(R.drawable.ic_daily_weather_grid_rain_chance);
        TextView textView5 = contentBinding.tvTitleRainChance;
        // The precipitation probability shows 0 when absent.
        int num = 0;
        DayInfo day10 = data.getDay();
        if (day10 != null) {
            Integer precipitationProbability = day10.getPrecipitationProbability();
            if (precipitationProbability != null) {
                num = precipitationProbability;
            }
        }
        textView5.setText(String.valueOf(num));
        contentBinding.tvDesRainChance.setText(getString(R.string.rainfall_probability));

        // 11) 体感
        contentBinding.ivIconFeel.setImageResource(R.drawable.ic_daily_weather_grid_feel);
        TemperatureInfo realFeelTemperature = data.getRealFeelTemperature();
        // The real-feel text is only replaced when the forecast has a real-feel temperature.
        if (realFeelTemperature != null) {
            contentBinding.tvTitleFeel.setText(UnitSettings.instance.formatAverageTemperature(realFeelTemperature));
        }
        contentBinding.tvDesFeel.setText(getString(R.string.feels_like));
    }

    /**
     * Visibility values 8 and 0 are View.GONE and View.VISIBLE. Loading hides the scroll view,
     * shows the loading container and plays the Lottie animation; the opposite call hides the
     * container and cancels the animation.
     */
    public final void updateLoadingViews(boolean isLoading) {
        WeatherMainBinding weatherMainBinding = this.binding;
        if (weatherMainBinding==null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            throw null;
        }
        weatherMainBinding.scrollView.setVisibility(isLoading ? 8 : 0);
        WeatherMainBinding weatherMainBinding2 = this.binding;
        if (weatherMainBinding2==null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            throw null;
        }
        weatherMainBinding2.container.setVisibility(isLoading ? 0 : 8);
        // The return keeps cancelAnimation from running while loading.
        if (isLoading) {
            WeatherMainBinding weatherMainBinding3 = this.binding;
            if (weatherMainBinding3==null) {
                Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                throw null;
            }
            weatherMainBinding3.lottieView.playAnimation();
            return;
        }
        WeatherMainBinding weatherMainBinding4 = this.binding;
        if (weatherMainBinding4==null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            throw null;
        }
        weatherMainBinding4.lottieView.cancelAnimation();
    }

    // 查找子视图，缺失时抛出带资源名的异常
    private static <T extends View> T requireView(View parent, int id) {
        // The cast to T is unchecked, so a view of another type fails with a ClassCastException at
        // the caller's assignment rather than here.
        T found = parent.findViewById(id);
        // A missing id fails at once with a message ending in the full resource name, so a layout
        // mismatch surfaces during onCreate.
        if (found == null) {
            String resourceName = parent.getResources().getResourceName(id);
            throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(resourceName));
        }
        return found;
    }

    /**
     * The order of steps matters. Bindings come first, then intent validation, listeners, the
     * loading state and the loader, because updateLoadingViews, the click listeners and the result
     * callback all read binding.
     */
    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    @SuppressLint("CutPasteId")
    public void onCreate(Bundle savedInstanceState) {
        String stringExtra;
        super.onCreate(savedInstanceState);
        // Inflated without a parent; setContentView below attaches it.
        View root = getLayoutInflater().inflate(R.layout.activity_daily, null, false);
        ConstraintLayout clLoading = requireView(root, R.id.cl_loading);
        CustomWeatherView chartView = requireView(root, R.id.cwvLineChart);
        AppCompatImageView ivAw = requireView(root, R.id.ivAw);
        ImageView ivBack = requireView(root, R.id.iv_back);
        LottieAnimationView lavLoading = requireView(root, R.id.lav_loading);
        // The hourly group's children are looked up under groupView, not root, and the head
        // section gets its own generated binding.
        View groupView = requireView(root, R.id.layout_weather_group_hourly);
        ConstraintLayout clFeel = requireView(groupView, R.id.cl_feel);
        ConstraintLayout clIndex = requireView(groupView, R.id.cl_index);
        ConstraintLayout clRainChance = requireView(groupView, R.id.cl_rain_chance);
        ConstraintLayout clSun = requireView(groupView, R.id.cl_sun);
        ConstraintLayout clVisibility = requireView(groupView, R.id.cl_visibility);
        ConstraintLayout clWind = requireView(groupView, R.id.cl_wind);
        AppCompatImageView ivIconFeel = requireView(groupView, R.id.iv_icon_feel);
        AppCompatImageView ivIconIndex = requireView(groupView, R.id.iv_icon_index);
        AppCompatImageView ivIconRainChance = requireView(groupView, R.id.iv_icon_rain_chance);
        AppCompatImageView ivIconRainfall = requireView(groupView, R.id.iv_icon_rainfall);
        AppCompatImageView ivIconSun = requireView(groupView, R.id.iv_icon_sun);
        AppCompatImageView ivIconWind = requireView(groupView, R.id.iv_icon_wind);
        View headView = requireView(groupView, R.id.layout_head);
        WeatherStateItemBinding headBinding = WeatherStateItemBinding.bind(headView);
        TextView tvDesFeel = requireView(groupView, R.id.tv_des_feel);
        TextView tvDesIndex = requireView(groupView, R.id.tv_des_index);
        TextView tvDesRainChance = requireView(groupView, R.id.tv_des_rain_chance);
        TextView tvDesRainfall = requireView(groupView, R.id.tv_des_rainfall);
        TextView tvDesSun = requireView(groupView, R.id.tv_des_sun);
        TextView tvDesWind = requireView(groupView, R.id.tv_des_wind);
        TextView tvTitleFeel = requireView(groupView, R.id.tv_title_feel);
        TextView tvTitleIndex = requireView(groupView, R.id.tv_title_index);
        TextView tvTitleRainChance = requireView(groupView, R.id.tv_title_rain_chance);
        TextView tvTitleRainfall = requireView(groupView, R.id.tv_title_rainfall);
        TextView tvTitleSun = requireView(groupView, R.id.tv_title_sun);
        TextView tvTitleWind = requireView(groupView, R.id.tv_title_wind);
        // Positional constructor: the argument order must match WeatherGroupHourlyBinding's
        // parameter list. Many arguments share a type, so swapping two of them would still
        // compile.
        WeatherGroupHourlyBinding groupBinding = new WeatherGroupHourlyBinding((ConstraintLayout) groupView, clFeel,
                clIndex, clRainChance, clSun, clVisibility, clWind,
                ivIconFeel, ivIconIndex, ivIconRainChance, ivIconRainfall, ivIconSun, ivIconWind,
                headBinding, tvDesFeel, tvDesIndex, tvDesRainChance, tvDesRainfall, tvDesSun, tvDesWind,
                tvTitleFeel, tvTitleIndex, tvTitleRainChance, tvTitleRainfall, tvTitleSun, tvTitleWind);
        ConstraintLayout llTitle = requireView(root, R.id.ll_title);
        NestedScrollView nsvContent = requireView(root, R.id.nsv_content);
        NativeBannerView nvDaily = requireView(root, R.id.nv_daily);
        TextView tvTitle = requireView(root, R.id.tv_title);
        // Positional as well; the order must match WeatherMainBinding's parameters.
        this.binding = new WeatherMainBinding((ConstraintLayout) root, clLoading, chartView, ivAw, ivBack,
                lavLoading, groupBinding, llTitle, nsvContent, nvDaily, tvTitle);
        setContentView(this.binding.root);
        // The status bar uses light (non-dark) font; init applies the settings.
        com.gyf.immersionbar.ImmersionBar statusBar = com.gyf.immersionbar.ImmersionBar.with(this);
        statusBar.statusBarDarkFont(false, 0.2f);
        statusBar.init();
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle or missing value both give an empty key.
        if (extras == null || (stringExtra = extras.getString(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) == null) {
            stringExtra = "";
        }
        this.locationKey = stringExtra;
        Bundle extras2 = getIntent().getExtras();
        if (extras2 != null) {
            extras2.getString(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        }
        // Without a location key there is nothing to load, so the activity closes before any
        // listener or loader is set up.
        if (this.locationKey.length() == 0) {
            finish();
            return;
        }
        WeatherMainBinding backBinding = this.binding;
        if (backBinding==null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            throw null;
        }
        ImageView imageView = backBinding.imageView;
        // The back icon and the title both close the screen, ignoring taps within 800 ms of the
        // last accepted one.
        imageView.setOnClickListener(new ImageClickFinisher(imageView, 800L, this));
        WeatherMainBinding titleBinding = this.binding;
        if (titleBinding==null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            throw null;
        }
        TextView textView = titleBinding.textView;
        textView.setOnClickListener(new TextClickFinisher(textView, 800L, this));
        WeatherMainBinding weatherMainBinding = this.binding;
        if (weatherMainBinding==null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            throw null;
        }
        weatherMainBinding.textView.setText(getString(R.string.daily_forecast));
        // The loading state stays until the result callback hides it.
        updateLoadingViews(true);

        // Receives the loader's result code and response; only the response is read.
        final class ForecastResultCallback extends Lambda implements Function2 {
            ForecastResultCallback() {
                super(2);
            }

            @Override
            public Object invoke(Object code, Object response) {
                WeatherForecast forecast;
                ResponseWeatherForecast responseWeatherForecast = (ResponseWeatherForecast) response;
                // Loading is hidden first, so an empty or failed response still shows the content
                // view.
                DailyActivity.this.updateLoadingViews(false);
                if (responseWeatherForecast != null && (forecast = responseWeatherForecast.getDaily()) != null) {
                    List<DailyForecast> dailyForecasts = forecast.getDailyForecasts();
                    if (dailyForecasts != null) {
                        // Reached only when the response has a daily forecast list; a feedback
                        // timestamp is recorded on each such load.
                        FeedbackPrefs.INSTANCE.recordTimestamp();
                        Long currentTimeValue = responseWeatherForecast.getCurrentTime();
                        // The reference "now" is the response's own time, used as milliseconds, or
                        // the device clock when that is absent.
                        long currentTime = currentTimeValue == null ? System.currentTimeMillis() : currentTimeValue;
                        Calendar calendarNow2 = Calendar.getInstance();
                        calendarNow2.setTimeInMillis(currentTime);
                        Calendar cal = Calendar.getInstance();
                        ArrayList<DailyForecast> list = new ArrayList<>();
                        // History days are added before forecast days, so the chart receives
                        // history first and then forecast, each in the order the response gives.
                        List<DailyForecast> historyDaily = responseWeatherForecast.getHistoryDaily();
                        if (historyDaily != null) {
                            list.addAll(historyDaily);
                        }
                        list.addAll(dailyForecasts);

                        final ArrayList<WeatherItem> chartItems = new ArrayList<>();
                        // Produces one chart item per dated day. Days without a date are skipped,
                        // so positions in chartItems can differ from positions in list.
                        for (DailyForecast dailyForecast : list) {
                            String date = dailyForecast.getDate();
                            if (date == null) {
                                continue;
                            }
                            // Both calendars switch to the day's own zone, so the year, month and
                            // day compared below are local to that day. Both calendars are reused
                            // across iterations, and calendarNow2 keeps the zone of the last dated
                            // day.
                            TimeZone current = AppGlobals.parseZone(date);
                            calendarNow2.setTimeZone(current);
                            Long epochDate = dailyForecast.getEpochDate();
                            cal.setTimeInMillis((epochDate == null ? 0L : epochDate) * 1000);
                            cal.setTimeZone(current);
                            // 是否早于当前日期
                            boolean isPast;
                            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. A day
                            // is past if its year is earlier, or the same year with an earlier
                            // month, or the same month with an earlier day. With today on day 10,
                            // day 9 of the same month gives true and day 10 or 11 gives false.
                            int nowYear = calendarNow2.get(1);
                            int itemYear = cal.get(1);
                            if (itemYear >= nowYear) {
                                if (itemYear <= nowYear) {
                                    int nowMonth = calendarNow2.get(2);
                                    int itemMonth = cal.get(2);
                                    if (itemMonth < nowMonth) {
                                        isPast = true;
                                    } else if (itemMonth <= nowMonth) {
                                        int nowDay = calendarNow2.get(5);
                                        isPast = cal.get(5) < nowDay;
                                    } else {
                                        isPast = false;
                                    }
                                } else {
                                    isPast = false;
                                }
                            } else {
                                isPast = true;
                            }
                            // Today needs all three fields equal. Today's item is labelled with
                            // the today string, and others with the date in a fixed pattern.
                            boolean isToday = calendarNow2.get(1) == cal.get(1) && calendarNow2.get(2) == cal.get(2) && calendarNow2.get(5) == cal.get(5);
                            String text;
                            if (isToday) {
                                text = DailyActivity.this.getString(R.string.today);
                            } else {
                                String itemDate = dailyForecast.getDate();
                                text = itemDate == null ? "" : AppGlobals.formatIsoTime(itemDate, XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                            }
                            String labelDate = dailyForecast.getDate();
                            // The second label uses the user's date pattern from UnitSettings.
                            String dateLabel = labelDate == null ? "" : AppGlobals.formatIsoTime(labelDate, UnitSettings.instance.getDateFormatPattern());
                            TemperatureInfo maxTemperature = dailyForecast.getTemperature();
                            // UnitSettings converts temperatures to ints; missing values are drawn
                            // as 0.
                            Integer maxValue = UnitSettings.instance.getTemperatureValueInt(maxTemperature == null ? null : maxTemperature.getMaximum());
                            int dayTemp = maxValue == null ? 0 : maxValue.intValue();
                            TemperatureInfo minTemperature = dailyForecast.getTemperature();
                            Integer minValue = UnitSettings.instance.getTemperatureValueInt(minTemperature == null ? null : minTemperature.getMinimum());
                            int nightTemp = minValue == null ? 0 : minValue.intValue();
                            DayInfo itemDay = dailyForecast.getDay();
                            int iconRes = WeatherIconMapper.INSTANCE.iconFor(itemDay == null ? null : itemDay.getIcon());
                            // Days with the same icon resource reuse the bitmap already in
                            // bitmapCache.
                            Bitmap bitmap = DailyActivity.this.bitmapCache.get(iconRes);
                            if (bitmap == null) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // The bounds-only pass fills options with the image size. Sampling
                                // stays at 1, so the second decode yields the full-size bitmap
                                // that gets cached.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeResource(DailyActivity.this.getResources(), iconRes, options);
                                options.inSampleSize = 1;
                                options.inJustDecodeBounds = false;
                                bitmap = BitmapFactory.decodeResource(DailyActivity.this.getResources(), iconRes, options);
                                DailyActivity.this.bitmapCache.put(iconRes, bitmap);
                            }
                            // The forecast is kept on the item so a chart entry can be mapped back
                            // to its DailyForecast.
                            chartItems.add(new WeatherItem(bitmap, text, dateLabel, dayTemp, nightTemp, dailyForecast, isPast, isToday));
                        }
                        // With no dated days, the header and grid stay unfilled, but the chart is
                        // still configured below.
                        if (!chartItems.isEmpty()) {
                            // 首个高亮项，没有则取第一项
                            Iterator<WeatherItem> itIndexed = chartItems.iterator();
                            int index = 0;
                            while (true) {
                                if (!itIndexed.hasNext()) {
                                    index = 0;
                                    break;
                                } else if (itIndexed.next().highlighted) {
                                    break;
                                } else {
                                    index++;
                                }
                            }

                            // calendarNow2 carries the last day's zone here; populateDayView
                            // resets it to the chosen day's zone.
                            DailyActivity.this.populateDayView(calendarNow2, (DailyForecast) chartItems.get(index).data);
                        }

                        WeatherMainBinding chartBinding = DailyActivity.this.binding;
                        if (chartBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                        CustomWeatherView customWeatherView = chartBinding.chartView;
                        // The chart suffix is the name of the current temperature unit entry from
                        // UnitSettings. It falls back to a fixed string when the LiveData holds no
                        // value or the name is null.
                        CityEntry unitEntry = (CityEntry) UnitSettings.instance.getUnitLiveData(Request.TEMPERATURE).getValue();
                        String suffix;
                        if (unitEntry == null) {
                            suffix = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                        } else {
                            suffix = unitEntry.name;
                            if (suffix == null) {
                                suffix = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                            }
                        }
                        customWeatherView.setSuffixString(suffix);
                        // The handler receives the same chartItems list, this activity and the
                        // shared calendarNow2.
                        customWeatherView.setOnDataSelectedCallback(
                                new DailyItemClickHandler(chartItems, DailyActivity.this, calendarNow2)
                        );
                        // setData runs last, after the suffix and the selection callback are in
                        // place.
                        customWeatherView.setData(chartItems, false);
                    }
                }
                // The duration event is sent whether or not forecast data arrived.
                AnalyticsEventsKt.sendDurationEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, 4094);

                return Unit.INSTANCE;
            }
        }

        // The loader runs in a fresh coroutine scope on the IO dispatcher and reports back through
        // ForecastResultCallback for this location key.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ForecastLoader(true, this.locationKey, null, new ForecastResultCallback(), 1, false, null));
        AnalyticsEventsKt.sendSourceEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, 4094);
        Intent intent = getIntent();
        // The interstitial is only considered for launches carrying the ad flag. It loads only
        // when more than the configured interval has passed since AdTimestamps.impressionTime; the
        // interval is in seconds, 180 by default, which becomes 180000 ms.
        if (intent != null && true == intent.getBooleanExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), false)) {
            final NoOpCallback noOpCallback = NoOpCallback.INSTANCE;

            final long impressionTime = AdTimestamps.impressionTime;
            final ImpressionTimeAction impressionAction = new ImpressionTimeAction();

            long interval = ConfigBridge.getInt("", 180) * 1000L;
            if (System.currentTimeMillis() - impressionTime > interval) {
                // The listener gets the impression-time action, the no-op callback and the same
                // placement name as the load.
                AdFactory.create(AdFactory.AdType.INTER)
                        .load("wm_daily_inter", new InterstitialAdListener2(impressionAction, noOpCallback, "wm_daily_inter"));
            }
        }
    }

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        // The Companion instance is created once, at class load.
        Companion = new Companion(null);
    }

    /**
     * Holds start, the entry point that opens this screen.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Starts DailyActivity from the given context with the location key, location name and
         * from-ad flag as extras.
         */
        public final void start(Context context, String locationKey, String locationName, boolean fromAd) {
            Intent intent = new Intent(context, (Class<?>) DailyActivity.class);
            intent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), locationKey);
            intent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), locationName);
            intent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), fromAd);
            context.startActivity(intent);
        }
    }
}
