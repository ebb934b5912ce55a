/*
 * Shows an hourly forecast screen. onCreate inflates the layout, finds every required view into a
 * WeatherDetailBinding, shows the loading state, and starts a ForecastLoader on the IO dispatcher
 * with a forecast key read lazily from the launching Intent. bindCurrentWeather and
 * bindHourlyWeather fill the toolbar header and the wind, feels-like, UV index and humidity tiles
 * from either current conditions or one hourly entry. Every method that reads binding throws until
 * onCreate has assigned it, so these calls are only valid after onCreate. Navigator.start writes
 * the three Intent extras that the lazy readers and onCreate read back.
 */
package com.evtetor.weather.chart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import career.component.ad.widget.NativeBannerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evtetor.weather.R;
import com.evtetor.weather.chart.view.CustomWeatherView;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.Temperature;
import com.telvivo.weather.model.TemperatureValue;
import com.telvivo.weather.model.TwelveHoursWeather;
import com.telvivo.weather.model.WindInfo;
import com.telvivo.weather.model.WindInfoCurrent;

import app.weather.ForecastLoader;
import app.weather.UnitSettings;
import app.weather.WeatherIconMapper;
import app.statusbar.core.OverlayAnimator;
import app.weather.ui.XorCipher;
import app.ui.base.BaseActivity;
import app.weather.chart.ForecastUpdateAction;
import app.ui.binding3.ToolbarBinding;
import app.ui.binding3.WeatherDetailBinding;
import app.ui.binding3.WeatherStateItemBinding;
import ad.factory.AdFactory;
import app.ads.timing.AdTimestamps;
import app.ads.timing.CloseTimeAction;
import app.ads.timing.InterstitialAdListener2;
import app.startup.AnalyticsEventsKt;
import app.listeners.AppGlobals;
import app.listeners.CalendarUtils;
import app.analytics.ConfigBridge;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class HourlyActivity extends BaseActivity {
    /**
     * Single Navigator built in the static initializer; callers start this screen through
     * Companion.start instead of building the Intent themselves.
     */
    public static final Navigator Companion;
    /**
     * Assigned once in onCreate, after every required view has been found. Each read below
     * re-checks it for null and throws, so touching views before onCreate fails loudly instead of
     * with a plain NullPointerException.
     */
    public WeatherDetailBinding binding;
    /**
     * Lazy string taken from the launching Intent the first time getValue is called. It falls back
     * to an empty string when there is no Intent or no such extra, and the first result is kept
     * for the activity's lifetime.
     */
    public final Lazy forecastKey;
    public List<TwelveHoursWeather> hourlyWeathers;
    /**
     * Maps a drawable resource id to its decoded Bitmap. getBitmap only adds entries and never
     * evicts them, so decoded images stay in memory as long as this activity instance does.
     */
    public final Map<Integer, Bitmap> bitmapCache;

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        Companion = new Navigator(null);
    }

    /**
     * Builds the lazy Intent readers and the empty collections. The readers only run on their
     * first getValue, so no Intent is touched while the activity is still being constructed and
     * has not been attached yet.
     */
    public HourlyActivity() {
        // Zero-argument Kotlin Function0 that pulls one string extra out of the launching Intent
        // on demand.
        final class ForecastKeyReader extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // getIntent is null-checked here because the Intent may be missing when the lazy
                // value is first read.
                Intent intent = HourlyActivity.this.getIntent();
                if (intent != null) {
                    String extra = intent.getStringExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                    if (extra != null) {
                        return extra;
                    }
                }
                // An empty string rather than null is returned, so the value handed to
                // ForecastLoader is never null.
                return "";
            }

            public ForecastKeyReader() {
                // Passes the lambda's arity, zero parameters, to the Kotlin Lambda base class.
                super(0);
            }
        }
        forecastKey = LazyKt.lazy(new ForecastKeyReader());
        // Same fallback rules as ForecastKeyReader: it returns the extra if the Intent has it, and
        // an empty string otherwise.
        final class SecondaryExtraReader extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                Intent intent = HourlyActivity.this.getIntent();
                if (intent != null) {
                    String extra = intent.getStringExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                    if (extra != null) {
                        return extra;
                    }
                }
                return "";
            }

            public SecondaryExtraReader() {
                super(0);
            }
        }
        LazyKt.lazy(new SecondaryExtraReader());
        hourlyWeathers = new ArrayList<>();
        bitmapCache = new LinkedHashMap<>();
    }

    // Decodes a drawable once and caches it by resource id
    public static final Bitmap getBitmap(HourlyActivity activity, int resId) {
        // A miss triggers a decode. If decodeResource returns null, that null is stored. get
        // cannot tell a stored null from an absent key, so the next call for that id decodes
        // again.
        Bitmap bitmap = activity.bitmapCache.get(resId);
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only measures. With inJustDecodeBounds set, decodeResource fills
            // outWidth and outHeight in options and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(activity.getResources(), resId, options);
            // A sample size of 1 decodes at full resolution. The bounds measured above do not
            // scale the second decode.
            options.inSampleSize = 1;
            // Clearing the flag makes the second decodeResource, with the same options object,
            // allocate and return the real bitmap.
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeResource(activity.getResources(), resId, options);
            activity.bitmapCache.put(resId, bitmap);
        }
        return bitmap;
    }

    /**
     * Fills the header and the four stat tiles from current conditions. Unlike bindHourlyWeather,
     * the date and time labels are always the fixed today and now strings and are not compared
     * with any time. Temperature and wind are guarded, so when they are missing those views keep
     * their earlier text.
     */
    public static final void bindCurrentWeather(HourlyActivity activity, Calendar calendar, CurrentWeatherInfo info) {
        WeatherDetailBinding binding = activity.binding;
        // An unassigned binding makes Intrinsics throw UninitializedPropertyAccessException. The
        // throw null after it is never reached; it only gives the branch no fall-through path.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            throw null;
        }
        ToolbarBinding group = binding.toolbar;
        group.layoutHead.stateIcon.setImageResource(WeatherIconMapper.INSTANCE.iconFor(info.getWeatherIcon()));
        group.layoutHead.dateText.setText(activity.getString(R.string.today));
        group.layoutHead.timeText.setText(activity.getString(R.string.now));
        group.layoutHead.stateText.setText(info.getWeatherText());
        Temperature temperature = info.getTemperature();
        if (temperature != null) {
            // Bound only when temperature is present; otherwise temperatureText keeps whatever it
            // showed before.
            UnitSettings.instance.bindTemperature(group.layoutHead.temperatureText, activity, temperature);
        }
        group.ivStateWind.setImageResource(R.drawable.ic_hour_mph);
        WindInfoCurrent wind = info.getWind();
        if (wind != null) {
            // Converts the metric speed into the user's unit through UnitSettings. A null result
            // skips both wind texts, leaving their previous values.
            Number speed = UnitSettings.instance.convertSpeed(wind.getSpeed().getMetric());
            if (speed != null) {
                double speedValue = speed.doubleValue();
                // The converted double is formatted with a DecimalFormat pattern. The unit label
                // is set separately from UnitSettings.getWindUnitLabel.
                group.tvTitleWind.setText(new DecimalFormat(XorCipher.xorDecode(new byte[]{}, new byte[]{}))
                        .format(speedValue));
                group.tvDesWind.setText(UnitSettings.instance.getWindUnitLabel());
            }
        }
        group.ivStateTemperature.setImageResource(R.drawable.ic_hour_feels_like);
        TextView feelsLikeText = group.tvTitleTemperature;
        String feelsLike;
        // A missing feels-like value writes an empty string, which clears the tile. The guarded
        // wind fields above instead leave the old text in place.
        if (info.getRealFeelTemperature() != null) {
            UnitSettings formatter = UnitSettings.instance;
            Temperature realFeelTemperature = info.getRealFeelTemperature();
            feelsLike = String.valueOf(formatter.getTemperatureInt(realFeelTemperature));
        } else {
            feelsLike = "";
        }
        feelsLikeText.setText(feelsLike);
        group.tvDesTemperature.setText(activity.getString(R.string.feels_like));
        group.ivStateIndex.setImageResource(R.drawable.ic_hour_uv_index);
        // If either getter returns null, String.valueOf shows the word null in the tile, since no
        // fallback is applied here.
        group.tvTitleIndex.setText(String.valueOf(info.getUvIndexText()));
        group.tvDesIndex.setText(activity.getString(R.string.uv_index));
        group.ivStateHumidity.setImageResource(R.drawable.ic_hour_humidity);
        group.tvTitleHumidity.setText(String.valueOf(info.getRelativeHumidity()));
        group.tvDesHumidity.setText(activity.getString(R.string.humidity));
    }

    /**
     * Binds one hourly entry. The caller's calendar is moved to the entry's time zone first, so
     * the same-day and same-hour checks use the forecast location's local day and hour. Those
     * checks pick the today and now labels or a formatted date and time.
     */
    public static final void bindHourlyWeather(HourlyActivity activity, Calendar calendar, TwelveHoursWeather weather) {
        LifecycleOwner owner = activity;
        WeatherDetailBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            throw null;
        }
        ToolbarBinding group = binding.toolbar;
        TimeZone zone;
        // With no dateTime the device's default zone is used. In that case the date and time
        // labels below are not touched either.
        if (weather.getDateTime() != null) {
            zone = AppGlobals.parseZone(weather.getDateTime());
        } else {
            zone = TimeZone.getDefault();
        }
        // setTimeZone changes the caller's Calendar object, so the caller sees the new zone after
        // this method returns.
        calendar.setTimeZone(zone);
        group.layoutHead.stateIcon.setImageResource(WeatherIconMapper.INSTANCE.iconFor(weather.getWeatherIcon()));
        Long epochDateTime = weather.getEpochDateTime();
        // Epoch seconds become milliseconds; for example, 1,700,000,000 s becomes
        // 1,700,000,000,000 ms. A missing epoch gives 0, and the comparisons below then run
        // against that value.
        long timeMillis = (epochDateTime == null ? 0L : epochDateTime.longValue()) * 1000;
        String dateTime = weather.getDateTime();
        // Both labels are chosen only when dateTime exists, because the non-matching branches
        // format that string.
        if (dateTime != null) {
            if (CalendarUtils.isSameDayMillis(calendar, timeMillis)) {
                group.layoutHead.dateText.setText(activity.getString(R.string.today));
            } else {
                UnitSettings.instance.bindDate(group.layoutHead.dateText, activity, dateTime);
            }
            // Within the calendar's current hour the label reads now. Otherwise the ISO time is
            // formatted with the user's current time pattern, and observers are added so that text
            // can be rebuilt.
            if (CalendarUtils.isSameHourMillis(calendar, timeMillis)) {
                group.layoutHead.timeText.setText(activity.getString(R.string.now));
            } else {
                UnitSettings formatter = UnitSettings.instance;
                TextView timeText = group.layoutHead.timeText;
                timeText.setText(AppGlobals.formatIsoTime(dateTime, formatter.getTimeFormatPattern()));
                // Re-format the time text whenever the time format setting changes
                activity.getLifecycle()
                        .addObserver((LifecycleEventObserver) (source, event) -> UnitSettings.onHourOwnerEvent(owner, source, event));
                // Each call that reaches this branch adds one more lifecycle observer and one more
                // timeUnit observer, both owned by this activity. Each captures this call's
                // timeText and dateTime.
                UnitSettings.timeUnit.observe(activity, value -> UnitSettings.onHourUnitChanged(timeText, dateTime, value));
            }
        }
        group.layoutHead.stateText.setText(weather.getIconPhrase());
        TemperatureValue temperature = weather.getTemperature();
        if (temperature != null) {
            UnitSettings.instance.bindTemperatureValue(group.layoutHead.temperatureText, activity, temperature, null);
        }
        group.ivStateWind.setImageResource(R.drawable.ic_hour_mph);
        WindInfo wind = weather.getWind();
        if (wind != null) {
            // Unlike bindCurrentWeather, the whole WindInfo goes to UnitSettings, which picks the
            // speed to convert. A null result leaves both wind texts unchanged.
            Number speed = UnitSettings.instance.convertWindSpeed(wind);
            if (speed != null) {
                double speedValue = speed.doubleValue();
                group.tvTitleWind.setText(new DecimalFormat(XorCipher.xorDecode(new byte[]{}, new byte[]{}))
                        .format(speedValue));
                group.tvDesWind.setText(UnitSettings.instance.getWindUnitLabel());
            }
        }
        group.ivStateTemperature.setImageResource(R.drawable.ic_hour_feels_like);
        // The feels-like value goes to getTemperatureValueInt without a null guard, so that
        // method's handling of null decides the text shown.
        group.tvTitleTemperature.setText(String.valueOf(UnitSettings.instance.getTemperatureValueInt(weather.getRealFeelTemperature())));
        group.tvDesTemperature.setText(activity.getString(R.string.feels_like));
        group.ivStateIndex.setImageResource(R.drawable.ic_hour_uv_index);
        group.tvTitleIndex.setText(String.valueOf(weather.getUvIndexText()));
        group.tvDesIndex.setText(activity.getString(R.string.uv_index));
        group.ivStateHumidity.setImageResource(R.drawable.ic_hour_humidity);
        group.tvTitleHumidity.setText(String.valueOf(weather.getRelativeHumidity()));
        group.tvDesHumidity.setText(activity.getString(R.string.humidity));
    }

    /**
     * Static form of setLoading that takes the activity as an explicit argument.
     */
    public static final void setLoadingState(HourlyActivity activity, boolean visible) {
        activity.setLoading(visible);
    }

    /**
     * Shows the loading layout or the scroll content, never both; 0 is View.VISIBLE and 8 is
     * View.GONE. With visible true, the scroll view gets 8, the loading layout gets 0 and the
     * animation plays; with false the two are swapped and the animation is cancelled.
     */
    public final void setLoading(boolean visible) {
        WeatherDetailBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            throw null;
        }
        View nsvContent = binding.scrollView;
        // Example: visible true makes !visible false, so the ternary picks 8 and the scroll
        // content is hidden.
        nsvContent.setVisibility(!visible ? 0 : 8);
        WeatherDetailBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            throw null;
        }
        binding2.contentLayout.setVisibility(!visible ? 8 : 0);
        if (visible) {
            WeatherDetailBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                throw null;
            }
            binding3.loadingAnimation.playAnimation();
        } else {
            WeatherDetailBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                throw null;
            }
            binding4.loadingAnimation.cancelAnimation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and not attached, so the tree stands alone until setContentView
        // adds it to the window.
        View rootView = layoutInflater.inflate(R.layout.activity_hourly, null, false);
        // id always holds the root-level id being looked up. It is updated before each
        // findViewById, so after a failed lookup it names the view that was missing.
        int id = R.id.cl_loading;
        ConstraintLayout clLoadingView = (ConstraintLayout) rootView.findViewById(R.id.cl_loading);
        if (clLoadingView != null) {
            id = R.id.cl_title;
            ConstraintLayout clTitleView = (ConstraintLayout) rootView.findViewById(R.id.cl_title);
            if (clTitleView != null) {
                id = R.id.cwvLineChart;
                CustomWeatherView cwvLineChartView = (CustomWeatherView) rootView.findViewById(R.id.cwvLineChart);
                if (cwvLineChartView != null) {
                    id = R.id.hsv_LineChart;
                    HorizontalScrollView hsvLineChartView = (HorizontalScrollView) rootView.findViewById(R.id.hsv_LineChart);
                    if (hsvLineChartView != null) {
                        id = R.id.ivAw;
                        AppCompatImageView ivAwView = (AppCompatImageView) rootView.findViewById(R.id.ivAw);
                        if (ivAwView != null) {
                            id = R.id.iv_back;
                            ImageView ivBackView = (ImageView) rootView.findViewById(R.id.iv_back);
                            if (ivBackView != null) {
                                id = R.id.lav_loading;
                                LottieAnimationView lavLoadingView = (LottieAnimationView) rootView.findViewById(R.id.lav_loading);
                                if (lavLoadingView != null) {
                                    id = R.id.layout_weather_group_hourly;
                                    View layoutWeatherGroupHourlyView = rootView.findViewById(R.id.layout_weather_group_hourly);
                                    if (layoutWeatherGroupHourlyView != null) {
                                        // id2 does the same job for views inside
                                        // layout_weather_group_hourly. A failure there is reported
                                        // through the group's resources at the second throw.
                                        int id2 = R.id.iv_state_humidity;
                                        ImageView ivStateHumidityView = (ImageView) layoutWeatherGroupHourlyView.findViewById(R.id.iv_state_humidity);
                                        if (ivStateHumidityView != null) {
                                            id2 = R.id.iv_state_index;
                                            ImageView ivStateIndexView = (ImageView) layoutWeatherGroupHourlyView.findViewById(R.id.iv_state_index);
                                            if (ivStateIndexView != null) {
                                                id2 = R.id.iv_state_temperature;
                                                ImageView ivStateTemperatureView = (ImageView) layoutWeatherGroupHourlyView.findViewById(R.id.iv_state_temperature);
                                                if (ivStateTemperatureView != null) {
                                                    id2 = R.id.iv_state_wind;
                                                    ImageView ivStateWindView = (ImageView) layoutWeatherGroupHourlyView.findViewById(R.id.iv_state_wind);
                                                    if (ivStateWindView != null) {
                                                        id2 = R.id.layout_head;
                                                        View layoutHeadView = layoutWeatherGroupHourlyView.findViewById(R.id.layout_head);
                                                        if (layoutHeadView != null) {
                                                            // The header sub-layout is wrapped by
                                                            // WeatherStateItemBinding.bind, which does its own
                                                            // inner lookups.
                                                            WeatherStateItemBinding layoutHead = WeatherStateItemBinding.bind(layoutHeadView);
                                                            id2 = R.id.ll_humidity;
                                                            LinearLayout llHumidityView = (LinearLayout) layoutWeatherGroupHourlyView.findViewById(R.id.ll_humidity);
                                                            if (llHumidityView != null) {
                                                                id2 = R.id.ll_index;
                                                                LinearLayout llIndexView = (LinearLayout) layoutWeatherGroupHourlyView.findViewById(R.id.ll_index);
                                                                if (llIndexView != null) {
                                                                    id2 = R.id.ll_temperature;
                                                                    LinearLayout llTemperatureView = (LinearLayout) layoutWeatherGroupHourlyView.findViewById(R.id.ll_temperature);
                                                                    if (llTemperatureView != null) {
                                                                        id2 = R.id.ll_wind;
                                                                        LinearLayout llWindView = (LinearLayout) layoutWeatherGroupHourlyView.findViewById(R.id.ll_wind);
                                                                        if (llWindView != null) {
                                                                            id2 = R.id.tv_des_humidity;
                                                                            TextView tvDesHumidityView = (TextView) layoutWeatherGroupHourlyView.findViewById(R.id.tv_des_humidity);
                                                                            if (tvDesHumidityView != null) {
                                                                                id2 = R.id.tv_des_index;
                                                                                TextView tvDesIndexView = (TextView) layoutWeatherGroupHourlyView.findViewById(R.id.tv_des_index);
                                                                                if (tvDesIndexView != null) {
                                                                                    id2 = R.id.tv_des_temperature;
                                                                                    TextView tvDesTemperatureView = (TextView) layoutWeatherGroupHourlyView.findViewById(R.id.tv_des_temperature);
                                                                                    if (tvDesTemperatureView != null) {
                                                                                        id2 = R.id.tv_des_wind;
                                                                                        TextView tvDesWindView = (TextView) layoutWeatherGroupHourlyView.findViewById(R.id.tv_des_wind);
                                                                                        if (tvDesWindView != null) {
                                                                                            id2 = R.id.tv_title_humidity;
                                                                                            TextView tvTitleHumidityView = (TextView) layoutWeatherGroupHourlyView.findViewById(R.id.tv_title_humidity);
                                                                                            if (tvTitleHumidityView != null) {
                                                                                                id2 = R.id.tv_title_index;
                                                                                                TextView tvTitleIndexView = (TextView) layoutWeatherGroupHourlyView.findViewById(R.id.tv_title_index);
                                                                                                if (tvTitleIndexView != null) {
                                                                                                    id2 = R.id.tv_title_temperature;
                                                                                                    TextView tvTitleTemperatureView = (TextView) layoutWeatherGroupHourlyView.findViewById(R.id.tv_title_temperature);
                                                                                                    if (tvTitleTemperatureView != null) {
                                                                                                        id2 = R.id.tv_title_wind;
                                                                                                        TextView tvTitleWindView = (TextView) layoutWeatherGroupHourlyView.findViewById(R.id.tv_title_wind);
                                                                                                        if (tvTitleWindView != null) {
                                                                                                            // Built only after every view in the group has been
                                                                                                            // found. It becomes binding.toolbar, which both bind
                                                                                                            // methods write to.
                                                                                                            ToolbarBinding layoutWeatherGroupHourly = new ToolbarBinding((ConstraintLayout) layoutWeatherGroupHourlyView, ivStateHumidityView, ivStateIndexView, ivStateTemperatureView, ivStateWindView, layoutHead, llHumidityView, llIndexView, llTemperatureView, llWindView, tvDesHumidityView, tvDesIndexView, tvDesTemperatureView, tvDesWindView, tvTitleHumidityView, tvTitleIndexView, tvTitleTemperatureView, tvTitleWindView);
                                                                                                            // Lookups return to the root view, so id again
                                                                                                            // tracks the current lookup for the first and third
                                                                                                            // throws.
                                                                                                            id = R.id.nsv_content;
                                                                                                            NestedScrollView nsvContentView = (NestedScrollView) rootView.findViewById(R.id.nsv_content);
                                                                                                            if (nsvContentView != null) {
                                                                                                                id = R.id.nv_hour;
                                                                                                                NativeBannerView nvHourView = (NativeBannerView) rootView.findViewById(R.id.nv_hour);
                                                                                                                if (nvHourView != null) {
                                                                                                                    id = R.id.tv_title;
                                                                                                                    TextView tvTitleView = (TextView) rootView.findViewById(R.id.tv_title);
                                                                                                                    if (tvTitleView != null) {
                                                                                                                        // From here on, every null check on binding passes.
                                                                                                                        binding = new WeatherDetailBinding((ConstraintLayout) rootView, clLoadingView, clTitleView, cwvLineChartView, hsvLineChartView, ivAwView, ivBackView, lavLoadingView, layoutWeatherGroupHourly, nsvContentView, nvHourView, tvTitleView);
                                                                                                                        setContentView(binding.rootView);
                                                                                                                        OverlayAnimator statusBar = OverlayAnimator.with(this);
                                                                                                                        statusBar.setLightStatusBar(false, 0.2F);
                                                                                                                        statusBar.apply();
                                                                                                                        WeatherDetailBinding binding = this.binding;
                                                                                                                        if (binding == null) {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        View iconImage = binding.iconImage;
                                                                                                                        // Clicking iconImage finishes the activity.
                                                                                                                        // ViewClickFinishListener ignores repeat clicks that
                                                                                                                        // come within 800 ms.
                                                                                                                        iconImage.setOnClickListener(new ViewClickFinishListener(iconImage, 800L, this));
                                                                                                                        WeatherDetailBinding binding2 = this.binding;
                                                                                                                        if (binding2 == null) {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        binding2.titleText.setText(getString(R.string.hourly_forecast));
                                                                                                                        WeatherDetailBinding binding3 = this.binding;
                                                                                                                        if (binding3 == null) {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        View titleView = binding3.titleText;
                                                                                                                        // The title text finishes the activity too, with the
                                                                                                                        // same 800 ms repeat-click window.
                                                                                                                        titleView.setOnClickListener(new TextViewClickFinishListener(titleView, 800L, this));
                                                                                                                        // Loading is shown before the request starts, so the
                                                                                                                        // content stays hidden until setLoading(false) is
                                                                                                                        // called.
                                                                                                                        setLoading(true);
                                                                                                                        // The first getValue here runs ForecastKeyReader,
                                                                                                                        // now that the Intent is available.
                                                                                                                        String forecastKey = (String) this.forecastKey.getValue();
                                                                                                                        ForecastUpdateAction updateAction = new ForecastUpdateAction(this);
                                                                                                                        // Launched in a new CoroutineScope on
                                                                                                                        // Dispatchers.IO, separate from the activity's
                                                                                                                        // lifecycle. updateAction holds a reference to this
                                                                                                                        // activity and is passed to the loader.
                                                                                                                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ForecastLoader(true, forecastKey, null, updateAction, 1, false, null));
                                                                                                                        AnalyticsEventsKt.sendDurationEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, 4094);
                                                                                                                        AnalyticsEventsKt.sendPageEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, 4094);
                                                                                                                        Intent intent = getIntent();
                                                                                                                        // The interstitial is considered only when the
                                                                                                                        // Intent carries this boolean extra as true. A
                                                                                                                        // missing extra counts as false.
                                                                                                                        if (intent != null && intent.getBooleanExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), false)) {
                                                                                                                            UnitCallback callback = UnitCallback.INSTANCE;
                                                                                                                            // UnitCallback.INSTANCE is a static final object, so
                                                                                                                            // this check always passes.
                                                                                                                            Intrinsics.checkNotNullParameter(callback, "callback");
                                                                                                                            // The last close time is read once, before the
                                                                                                                            // interval check.
                                                                                                                            long lastCloseTime = AdTimestamps.closeTime;
                                                                                                                            CloseTimeAction closeTimeAction = new CloseTimeAction();
                                                                                                                            // The configured interval in seconds, default 180,
                                                                                                                            // is multiplied by a long 1000, so the product
                                                                                                                            // cannot overflow int. With the default this is
                                                                                                                            // 180,000 ms, and an interstitial needs more than
                                                                                                                            // three minutes since closeTime.
                                                                                                                            long intervalMillis = ConfigBridge.getInt("", 180) * 1000L;
                                                                                                                            // Show the interstitial only once the configured interval has passed
                                                                                                                            if (System.currentTimeMillis() - lastCloseTime > intervalMillis) {
                                                                                                                                AdFactory.create(AdFactory.AdType.INTER)
                                                                                                                                        .show("wm_hour_inter", new InterstitialAdListener2(closeTimeAction, callback, "wm_hour_inter"));
                                                                                                                            }
                                                                                                                        }
                                                                                                                        // The only normal exit; every other path through
                                                                                                                        // onCreate throws.
                                                                                                                        return;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            // Reached when nsv_content, nv_hour or tv_title is
                                                                                                            // missing; id holds the one that was not found.
                                                                                                            String resourceName = rootView.getResources().getResourceName(id);
                                                                                                            throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}) + resourceName);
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
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Reached when a view inside the hourly group is missing;
                                        // id2 holds its id.
                                        String resourceName2 = layoutWeatherGroupHourlyView.getResources().getResourceName(id2);
                                        throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}) + resourceName2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a root lookup before the hourly group fails, from cl_loading through
        // layout_weather_group_hourly.
        String resourceName3 = rootView.getResources().getResourceName(id);
        throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}) + resourceName3);
    }

    /**
     * Starts HourlyActivity. Its extra keys must match the ones read by ForecastKeyReader,
     * SecondaryExtraReader and the boolean check in onCreate.
     */
    public static final class Navigator {
        public Navigator(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Puts the forecast key, the second string and the interstitial flag on the Intent, then
         * starts the activity from the given context.
         */
        public final void start(Context context, String forecastKey, String secondaryExtra, boolean showInterstitial) {
            Intent intent = new Intent(context, HourlyActivity.class);
            intent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), forecastKey);
            intent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), secondaryExtra);
            intent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), showInterstitial);
            context.startActivity(intent);
        }
    }
}
