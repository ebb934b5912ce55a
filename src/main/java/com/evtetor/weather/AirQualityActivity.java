/*
 * Opens the air quality screen for one city. Companion.start puts the city key and an ad flag into
 * the intent. onCreate builds the binding, closes on an empty key, and sets the title and back
 * button. It then launches ForecastLoader with AirQualityForecastHandler as the callback that
 * fills the views. The coroutine scope is created on the spot from Dispatchers.IO and is not tied
 * to the activity's lifecycle, so the load keeps running if the screen closes first. After the
 * event is sent, an interstitial is tried only when the show_ad extra is true.
 */
package com.evtetor.weather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.github.mikephil.charting.charts.BarChart;
import com.gyf.immersionbar.ImmersionBar;
import com.telvivo.weather.model.DailyForecast;

import java.util.ArrayList;

import ad.factory.AdFactory;
import app.ads.timing.AdTimestamps;
import app.ads.timing.InterstitialAdListener2;
import app.ads.timing.RewardTimeAction;
import app.analytics.ConfigBridge;
import app.startup.AnalyticsEventsKt;
import app.ui.binding3.DetailScreenBinding;
import app.weather.ForecastLoader;
import app.weather.ui.AirQualityForecastHandler;
import app.weather.ui.XorCipher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Air quality of a city: today's index, its level and category on the scale, and a bar per forecast day;
 * AirQualityForecastHandler fills it once the forecast is loaded.
 */
public final class AirQualityActivity extends AppCompatActivity {
    /**
     * Holds start, so callers write AirQualityActivity.companion.start(context, key, showAd).
     */
    public static final Companion companion = new Companion(null);
    public static final String EXTRA_CITY_KEY = "city_key";
    public static final String EXTRA_SHOW_AD = "show_ad";

    public DetailScreenBinding binding;
    public final ArrayList<DailyForecast> dailyForecasts = new ArrayList<>();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final void start(Context context, String cityKey, boolean showAd) {
            Intent intent = new Intent(context, AirQualityActivity.class);
            intent.putExtra(EXTRA_CITY_KEY, cityKey);
            intent.putExtra(EXTRA_SHOW_AD, showAd);
            // A context that is not an Activity cannot start into an existing task, so the
            // new-task flag is added for it.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_air_quality, null, false);
        this.binding = new DetailScreenBinding((ConstraintLayout) view,
                (BarChart) view.findViewById(R.id.bar_chart),
                (LinearLayout) view.findViewById(R.id.ll_aqi),
                (LinearLayout) view.findViewById(R.id.ll_forecast),
                (ConstraintLayout) view.findViewById(R.id.cl_title),
                (ImageView) view.findViewById(R.id.iv_back),
                (ImageView) view.findViewById(R.id.iv_progress),
                (AppCompatImageView) view.findViewById(R.id.iv_marker),
                (NestedScrollView) view.findViewById(R.id.nsv_content),
                (TextView) view.findViewById(R.id.tv_aqi),
                (TextView) view.findViewById(R.id.tv_category),
                (TextView) view.findViewById(R.id.tv_title),
                (TextView) view.findViewById(R.id.tv_level));
        setContentView(this.binding.root);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true, 0.2f);
        statusBar.init();
        String cityKey = getIntent().getStringExtra(EXTRA_CITY_KEY);
        // Without a city key there is nothing to load, so the screen closes before any listener or
        // coroutine is set up. The return is needed because finish does not stop onCreate.
        if (TextUtils.isEmpty(cityKey)) {
            finish();
            return;
        }
        this.binding.minView.setText(getString(R.string.nine_air_quality));
        this.binding.iconLeft.setOnClickListener(v -> finish());
        // Loads the forecast for the city from the intent in the background
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new ForecastLoader(true, cityKey, null, new AirQualityForecastHandler(this), 1, false, null));
        AnalyticsEventsKt.sendSourceEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, 4094);
        // The default is false, so an intent that lacks the extra never leads to an ad.
        if (getIntent().getBooleanExtra(EXTRA_SHOW_AD, false)) {
            showInterstitial();
        }
    }

    /**
     * Tries an interstitial. It compares the time since AdTimestamps.rewardTime with an interval
     * read from ConfigBridge, and shows nothing when that interval has not yet passed.
     */
    private void showInterstitial() {
        NoOpCallback callback = NoOpCallback.INSTANCE;
        // This value is compared with System.currentTimeMillis, so it is in epoch milliseconds.
        long lastShown = AdTimestamps.rewardTime;
        RewardTimeAction rewardTimeAction = new RewardTimeAction();
        // The config value counts seconds, and multiplying by 1000L turns it into milliseconds in
        // long arithmetic: for example 180 becomes 180000.
        long interval = ConfigBridge.getInt("", 180) * 1000L;
        String unitId = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        // Show the interstitial only once the configured interval has passed
        if (System.currentTimeMillis() - lastShown > interval) {
            // The comparison is strict: with a 180000 ms interval, 200000 ms since rewardTime
            // shows the ad, while exactly 180000 ms does not. The listener receives the
            // RewardTimeAction, the callback and the same unit id.
            AdFactory.create(AdFactory.AdType.INTER).show(unitId, new InterstitialAdListener2(rewardTimeAction, callback, unitId));
        }
    }
}
