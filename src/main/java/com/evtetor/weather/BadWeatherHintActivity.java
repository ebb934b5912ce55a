package com.evtetor.weather;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.factory.AdFactory;
import app.ads.timing.AdTimestamps;
import app.ads.timing.FallbackInterstitialAdListener;
import app.startup.AnalyticsEventsKt;

import app.weather.ui.XorCipher;
import app.weather.adapter.CountryAlertAdapter;
import app.ui.binding3.WeatherCardBinding;
import app.weather.ForecastLoader;
import com.telvivo.weather.model.CountryAlert;
import com.telvivo.weather.model.ResponseWeatherForecast;

import com.gyf.immersionbar.ImmersionBar;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.analytics.ConfigBridge;
import app.analytics.ConfigStore;

public final class BadWeatherHintActivity extends AppCompatActivity {
    /**
     * Shared instance through which start() is called.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Intent extra key from which onCreate reads the location name.
     */
    public static final String EXTRA_TEXT = XorCipher.xorDecode(new byte[]{}, new byte[]{});

    /**
     * Created in onCreate; the forecast callback fills it and reads its item count, treating null
     * as zero items.
     */
    public CountryAlertAdapter adapter;
    /**
     * Assigned in onCreate only once every required view has been found; the forecast callback
     * reads its infoLayout.
     */
    public WeatherCardBinding binding;
    /**
     * Location taken from the launching Intent; an empty value makes the activity finish.
     */
    public String locationName = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Set only when the Intent asks for an ad and the timing checks below pass.
        boolean showAd = false;
        View view = layoutInflater.inflate(R.layout.activity_bad_weather_hint, null, false);
        // Id of the view currently looked up, reported when it is missing from the layout
        int missingId = R.id.cl_title;
        // Each lookup is nested under the one before it, so a failure leaves missingId on the
        // first absent view, and the exception at the end names it.
        ConstraintLayout titleLayout = (ConstraintLayout) view.findViewById(R.id.cl_title);
        if (titleLayout != null) {
            missingId = R.id.iv_back;
            ImageView backView = (ImageView) view.findViewById(R.id.iv_back);
            if (backView != null) {
                missingId = R.id.ll_empty;
                LinearLayout emptyLayout = (LinearLayout) view.findViewById(R.id.ll_empty);
                if (emptyLayout != null) {
                    missingId = R.id.rlv_weather;
                    RecyclerView weatherList = (RecyclerView) view.findViewById(R.id.rlv_weather);
                    if (weatherList != null) {
                        missingId = R.id.tv_title;
                        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
                        if (titleView != null) {
                            this.binding = new WeatherCardBinding((ConstraintLayout) view, titleLayout, backView,
                                    emptyLayout, weatherList, titleView);
                            setContentView(this.binding.rootView);
                            ImmersionBar immersionBar = ImmersionBar.with(this);
                            immersionBar.statusBarDarkFont(false, 0.2F);
                            immersionBar.init();
                            String stringExtra = getIntent().getStringExtra(EXTRA_TEXT);
                            // String.valueOf turns a missing extra into the text "null", so only
                            // an extra that is present but empty fails the length check below.
                            this.locationName = String.valueOf(stringExtra);
                            if (this.locationName.length() == 0) {
                                // finish() does not return from onCreate, so for an empty location
                                // the setup, the load and the events still run.
                                finish();
                            }
                            WeatherCardBinding weatherCardBinding = this.binding;
                            weatherCardBinding.textView.setText(getString(R.string.severe_weather_warning));
                            TextView textView = this.binding.textView;
                            // Both the title and the back icon close the screen, each ignoring
                            // repeat clicks within 800 ms.
                            textView.setOnClickListener(new TitleClickListener(textView, 800L, this));
                            ImageView imageView = this.binding.iconView;
                            imageView.setOnClickListener(new BackClickListener(imageView, 800L, this));
                            this.adapter = new CountryAlertAdapter(this);
                            this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                            this.binding.recyclerView.setAdapter(this.adapter);
                            // Loads the forecast for locationName; the callback receives the
                            // result once loading ends.
                            ForecastLoader forecastLoader = new ForecastLoader(false, this.locationName, null,
                                    new GetDetailedWeatherForecast(this), 1, false, null);
                            // The loader runs in a new scope built on the IO dispatcher.
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, forecastLoader);
                            AnalyticsEventsKt.sendPopupEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null,
                                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, 4194302);
                            AnalyticsEventsKt.sendSourceEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null,
                                    null, null, null, null, null, null, null, null, null, 4094);
                            Intent intent = getIntent();
                            // The ad path runs only when the Intent carries this boolean extra as
                            // true; a missing extra counts as false.
                            if (intent != null && intent.getBooleanExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), false)) {
                                BadWeatherAdCallback callback = BadWeatherAdCallback.INSTANCE;
                                // Seconds from config, with 180 passed as the fallback, times
                                // 1000; e.g. 180 gives 180000 ms, so an interstitial last stamped
                                // 200 s ago allows a new one.
                                long interval = ConfigBridge.getInt("", 180) * 1000L;
                                // Only show the interstitial once the configured interval has passed
                                if (System.currentTimeMillis() - AdTimestamps.interstitialTime > interval) {
                                    if (!TextUtils.isEmpty(null)) {
                                        long extraInterval = ConfigStore.getInt(null, 0) * 1000L;
                                        if (System.currentTimeMillis() - 0L > extraInterval) {
                                            showAd = true;
                                        }
                                    } else {
                                        // isEmpty(null) returns true, so this branch is the one
                                        // that sets showAd.
                                        showAd = true;
                                    }
                                }
                                if (showAd) {
                                    // The same placement name goes to the ad and to its listener,
                                    // which also receives the no-op callback.
                                    AdFactory.create(AdFactory.AdType.INTER).show("wm_badweather_inter",
                                            new FallbackInterstitialAdListener(null, callback, "wm_badweather_inter"));
                                }
                            }
                            return;
                        }
                    }
                }
            }
        }
        // Only reached when a required view is missing; the message ends with the resource name of
        // the first missing id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(resourceName));
    }

    // Fills the alert list with the loaded forecast and shows the empty view when there is nothing to list
    public static final class GetDetailedWeatherForecast extends Lambda implements Function2 {
        /**
         * Activity whose adapter and binding this callback updates.
         */
        public final BadWeatherHintActivity activity;

        public GetDetailedWeatherForecast(BadWeatherHintActivity badWeatherHintActivity) {
            super(2);
            this.activity = badWeatherHintActivity;
        }

        @Override
        public Object invoke(Object code, Object result) {
            ResponseWeatherForecast responseWeatherForecast = (ResponseWeatherForecast) result;
            if (responseWeatherForecast != null) {
                Iterable<CountryAlert> countryAlerts = responseWeatherForecast.getCountryAlerts();
                if (countryAlerts != null) {
                    CountryAlertAdapter countryAlertAdapter = this.activity.adapter;
                    if (countryAlertAdapter != null) {
                        // Clearing first makes each load replace the list instead of appending to
                        // it; null alerts are skipped.
                        countryAlertAdapter.items.clear();
                        for (CountryAlert alert : countryAlerts) {
                            if (alert == null) {
                                continue;
                            }
                            countryAlertAdapter.items.add(alert);
                        }
                        // One full refresh after the loop instead of per-item notifications.
                        countryAlertAdapter.notifyDataSetChanged();
                    }
                }
            }
            WeatherCardBinding weatherCardBinding = this.activity.binding;
            View view = weatherCardBinding.infoLayout;
            CountryAlertAdapter countryAlertAdapter2 = this.activity.adapter;
            // 8 and 0 are View.GONE and View.VISIBLE: the empty view shows only when the adapter
            // is null or has no items, e.g. 3 alerts hide it and 0 show it.
            int visibility = 8;
            if (((countryAlertAdapter2 == null ? 0 : countryAlertAdapter2.getItemCount()) <= 0 ? 1 : 0) != 0) {
                visibility = 0;
            }
            view.setVisibility(visibility);
            return Unit.INSTANCE;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Puts the location and the ad flag into the Intent as extras, then starts the activity
         * from the given context.
         */
        public final void start(Context context, String location, boolean showAd) {
            Intent intent = new Intent(context, BadWeatherHintActivity.class);
            intent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), location);
            intent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), showAd);
            context.startActivity(intent);
        }
    }
}
