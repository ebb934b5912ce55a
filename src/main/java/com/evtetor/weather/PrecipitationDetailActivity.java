/*
 * Shows a city's hourly precipitation. Companion.start passes the city key, the name and an ad
 * flag. onCreate builds the binding, closes on an empty key, wires the header, shows the loading
 * view, and starts ForecastLoader on a new IO scope with ForecastChartUpdater as the callback.
 * toggleLoading and bindChart are static and take the activity as an argument, so code outside an
 * instance method can swap loading for content and draw one day's bars and icons. When from_ad is
 * true, an interstitial is tried on the same time rule as the other detail screens.
 */
package com.evtetor.weather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.MeasurementValue;
import com.telvivo.weather.model.TwelveHoursWeather;

import java.util.ArrayList;
import java.util.Calendar;

import ad.factory.AdFactory;
import app.ads.timing.AdTimestamps;
import app.ads.timing.InterstitialAdListener2;
import app.ads.timing.RewardTimeAction;
import app.analytics.ConfigBridge;
import app.startup.AnalyticsEventsKt;
import app.ui.binding3.LocationHeaderBinding;
import app.ui.binding3.WeatherDetailBinding2;
import app.weather.ForecastLoader;
import app.weather.UnitSettings;
import app.weather.WeatherIconMapper;
import app.weather.ui.DebouncedFinishClickListener;
import app.weather.ui.DebouncedTextViewClickListener;
import app.weather.ui.ForecastChartUpdater;
import app.weather.ui.XorCipher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Hourly precipitation of a city as a bar chart, one tab per day (at most three); ForecastChartUpdater
 * builds the chart and tabs once the forecast is loaded.
 */
public final class PrecipitationDetailActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);
    public static final String EXTRA_CITY_KEY = "city_key";
    public static final String EXTRA_CITY_NAME = "city_name";
    /**
     * When this extra is true, onCreate tries an interstitial.
     */
    public static final String EXTRA_FROM_AD = "from_ad";

    public WeatherDetailBinding2 binding;
    public CurrentWeatherInfo currentWeather;
    /**
     * Twelve slots for the hour icons. bindChart maps slot i to hour 2i+1 and skips slots that are
     * still null.
     */
    public final View[] iconViews = new View[12];

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final void start(Context context, String cityKey, String cityName, boolean fromAd) {
            Intent intent = new Intent(context, PrecipitationDetailActivity.class);
            intent.putExtra(EXTRA_CITY_KEY, cityKey);
            intent.putExtra(EXTRA_CITY_NAME, cityName);
            intent.putExtra(EXTRA_FROM_AD, fromAd);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /** One day's tab: the day and its 24 hour slots (null where the forecast has no hour). */
    public static final class HourlyWeatherHolder {
        public final Calendar date;
        public final TwelveHoursWeather[] hourlyWeathers;

        public HourlyWeatherHolder(Calendar date, TwelveHoursWeather[] hourlyWeathers) {
            this.date = date;
            this.hourlyWeathers = hourlyWeathers;
        }
    }

    /** X axis renderer that draws the hour labels without the anchor offset. */
    public static final class BarRenderer extends XAxisRenderer {
        public BarRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        @Override
        public void drawLabels(Canvas c, float x, MPPointF anchor) {
            // Whatever anchor the axis position chose, y is forced to 0, so every label is drawn
            // with its top at the given y, hanging below it.
            anchor.y = 0.0F;
            super.drawLabels(c, x, anchor);
        }
    }

    /**
     * While loading, the scroll view is gone and contentLayout is shown; passing false swaps them
     * back. The animation is cancelled when loading ends, so it does not keep running hidden.
     */
    public static final void toggleLoading(PrecipitationDetailActivity activity, boolean isLoading) {
        WeatherDetailBinding2 binding = activity.binding;
        binding.scrollView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        binding.contentLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (isLoading) {
            binding.loadingAnimation.playAnimation();
        } else {
            binding.loadingAnimation.cancelAnimation();
        }
    }

    /** Shows one day's hours: a bar per hour with its rainfall and the weather icon of every second hour. */
    public static final void bindChart(PrecipitationDetailActivity activity, TwelveHoursWeather[] hours) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        // A bar's x is its hour slot, so hours without data leave gaps instead of shifting later
        // bars left: data in slots 0 and 2 gives bars at x 0 and 2.
        for (int i = 0; i < hours.length; i++) {
            TwelveHoursWeather hour = hours[i];
            // Null slots and hours that have no total liquid value are skipped.
            MeasurementValue liquid = hour == null ? null : hour.getTotalLiquid();
            if (liquid == null) {
                continue;
            }
            // A null result from convertRainfall also leaves that hour without a bar.
            Double amount = UnitSettings.instance.convertRainfall(liquid);
            if (amount != null) {
                // The hour object is attached as the entry's data, and the title code below reads
                // it back.
                entries.add(new BarEntry((float) i, amount.floatValue(), hour));
            }
        }
        BarChart chart = activity.binding.chart;
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColor(0xFF1E88E5);
        dataSet.setDrawValues(false);
        BarData data = new BarData(dataSet);
        // Each bar takes 0.6 of one x unit, which leaves a gap between neighbouring hours.
        data.setBarWidth(0.6f);
        chart.setData(data);
        // Clears any highlighted bar from the previous day without calling the selection listener.
        chart.highlightValue(null, false);
        // notifyDataSetChanged recomputes the chart's ranges for the new entries, and invalidate
        // redraws it.
        chart.notifyDataSetChanged();
        chart.invalidate();
        // The title is cleared first, so a day with no bars does not keep the previous day's
        // amount.
        activity.binding.titleText.setText("");
        if (!entries.isEmpty()) {
            // The first entry is the earliest hour that has data, not necessarily slot 0. The cast
            // holds because every entry above was given its hour as data.
            MeasurementValue first = ((TwelveHoursWeather) entries.get(0).getData()).getTotalLiquid();
            activity.binding.titleText.setText(UnitSettings.instance.formatRainfallWithUnit(first));
        }
        for (int i = 0; i < activity.iconViews.length; i++) {
            View view = activity.iconViews[i];
            if (view == null) {
                continue;
            }
            // INVISIBLE rather than GONE, so a missing icon keeps its space and the others stay
            // above their hours.
            view.setVisibility(View.INVISIBLE);
            // Slot 0 shows hour 1 and slot 11 shows hour 23. The icon stays hidden when that hour
            // is past the end of the array, is null, or the view is not an ImageView.
            int index = i * 2 + 1;
            if (index < hours.length && hours[index] != null && view instanceof ImageView) {
                view.setVisibility(View.VISIBLE);
                ((ImageView) view).setImageResource(WeatherIconMapper.INSTANCE.iconFor(hours[index].getWeatherIcon()));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_precipitation_detail, null, false);
        this.binding = new WeatherDetailBinding2((ConstraintLayout) view,
                (BarChart) view.findViewById(R.id.bar_chart),
                (ConstraintLayout) view.findViewById(R.id.cl_loading),
                (CardView) view.findViewById(R.id.cv_chart),
                (LottieAnimationView) view.findViewById(R.id.lav_loading),
                LocationHeaderBinding.bind(view.findViewById(R.id.include_title)),
                (LinearLayout) view.findViewById(R.id.ll_chart_head),
                (LinearLayout) view.findViewById(R.id.ll_summary),
                (LinearLayout) view.findViewById(R.id.ll_about),
                (NestedScrollView) view.findViewById(R.id.nsv_content),
                (TabLayout) view.findViewById(R.id.tab_date),
                (AppCompatTextView) view.findViewById(R.id.tv_hour_info),
                (AppCompatTextView) view.findViewById(R.id.tv_hour_info2),
                (AppCompatTextView) view.findViewById(R.id.tv_summary_title),
                (AppCompatTextView) view.findViewById(R.id.tv_summary_content),
                (AppCompatTextView) view.findViewById(R.id.tv_about_content));
        setContentView(this.binding.root);
        ImmersionBar statusBar = ImmersionBar.with(this);
        // Passes false here for light status bar text, while the other screens in this app pass
        // true.
        statusBar.statusBarDarkFont(false, 0.2f);
        statusBar.init();
        String cityKey = getIntent().getStringExtra(EXTRA_CITY_KEY);
        // An empty key closes the screen before the loading view or the coroutine starts, and the
        // return keeps the rest of onCreate from running.
        if (TextUtils.isEmpty(cityKey)) {
            finish();
            return;
        }
        LocationHeaderBinding header = this.binding.headerInclude;
        header.titleText.setText(getString(R.string.precipitation));
        header.backImage.setOnClickListener(new DebouncedFinishClickListener(header.backImage, 800L, this));
        header.titleText.setOnClickListener(new DebouncedTextViewClickListener(header.titleText, 800L, this));
        // The loading view is shown before the load is launched, so the empty chart is not visible
        // while data is on its way.
        toggleLoading(this, true);
        // Loads the forecast for the city from the intent in the background
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new ForecastLoader(true, cityKey, null, new ForecastChartUpdater(this), 1, false, null));
        AnalyticsEventsKt.sendSourceEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, 4094);
        // The default is false, so intents without the extra never try an ad.
        if (getIntent().getBooleanExtra(EXTRA_FROM_AD, false)) {
            showInterstitial();
        }
    }

    /**
     * Shows an interstitial only when strictly more than the configured interval has passed since
     * AdTimestamps.rewardTime; otherwise it does nothing.
     */
    private void showInterstitial() {
        NoOpCallback callback = NoOpCallback.INSTANCE;
        long lastShown = AdTimestamps.rewardTime;
        RewardTimeAction rewardTimeAction = new RewardTimeAction();
        // The seconds value times 1000L gives milliseconds: 180 becomes 180000.
        long interval = ConfigBridge.getInt("", 180) * 1000L;
        String unitId = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        // Show the interstitial only once the configured interval has passed
        if (System.currentTimeMillis() - lastShown > interval) {
            AdFactory.create(AdFactory.AdType.INTER).show(unitId, new InterstitialAdListener2(rewardTimeAction, callback, unitId));
        }
    }
}
