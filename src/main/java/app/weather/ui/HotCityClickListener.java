/*
 * On a throttled click, reads the bundled hot city list and opens the search screen. An empty list
 * opens search at once. A non-empty list hands a SearchLauncher either to an interstitial ad
 * listener or straight to invoke. The ad is shown only when the session is older than a configured
 * delay and the last interstitial is older than a configured interval. Any exception while reading
 * or parsing the asset gives an empty list, so a missing file still leads to search.
 */
package app.weather.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import com.evtetor.weather.MainActivity;
import com.evtetor.weather.search.SearchActivity;
import com.google.gson.Gson;

import ad.factory.AdFactory;
import app.ads.timing.AdTimestamps;
import app.ads.timing.FallbackInterstitialAdListener;
import app.ads.timing.RequestTimeAction;
import app.analytics.ConfigBridge;
import app.listeners.AppGlobals;
import app.weather.CityListTypeToken;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

/**
 * Click listener implementing a throttle based on View tags,
 * then reading hot city data and opening search, possibly after an interstitial ad.
 */
public final class HotCityClickListener implements View.OnClickListener {
    public final View view;
    public final long clickIntervalMs;
    public final MainActivity activity;

    /**
     * Reads the whole asset as UTF-8 text and parses it with Gson into the list type that
     * CityListTypeToken describes. Any Exception returns Kotlin's EmptyList.
     */
    private List bestHotCities() {
        try {
            Gson gson = new Gson();
            InputStream input = activity.getAssets().open("json/hot_city.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, Charsets.UTF_8), 8192);
            String text;
            try {
                text = TextStreamsKt.readText(reader);
            } catch (Throwable e) {
                // closeFinally closes the reader while keeping the read error primary. The rethrow
                // then reaches the outer catch.
                CloseableKt.closeFinally(reader, e);
                throw e;
            }
            // On success the reader is closed with no pending error.
            CloseableKt.closeFinally(reader, null);
            Type type = new CityListTypeToken().getType();
            return (List) gson.fromJson(text, type);
        } catch (Exception ignored) {
            return EmptyList.INSTANCE;
        }
    }

    @Override
    public final void onClick(View view) {
        long now = System.currentTimeMillis();
        // The throttle works as in the other listeners: accepted when more than clickIntervalMs
        // have passed since the view's stored time, or when the view is Checkable.
        if (!((now - AppGlobals.getViewTag(this.view) > HotCityClickListener.this.clickIntervalMs)
                || this.view instanceof Checkable)) {
            return;
        }

        long nowLaunch = now;
        AppGlobals.setViewTag(this.view, nowLaunch);
        AppCompatImageView clickedView = (AppCompatImageView) this.view;
        List cities = bestHotCities();
        if (cities.isEmpty()) {
            // Launch search activity directly
            SearchActivity.launcher.launch(this.activity);
        } else {
            Function0<Unit> switchAd = new SearchLauncher(this.activity);

            long lastShownTime = AdTimestamps.lastInterstitialTime;
            RequestTimeAction requestAction = new RequestTimeAction();
            // Show the ad only after the configured delay since start
            // and outside the configured interval since the last one
            long minDelayMs = ConfigBridge.getInt("", 180) * 1000L;
            long sinceStartMs = System.currentTimeMillis() - AdTimestamps.sessionStartTime;
            boolean showAd = true;
            // The session delay must pass before the interval since the last interstitial is
            // checked. For example, with an interval of 60 seconds and the last ad 40 seconds ago,
            // no ad is shown.
            if (sinceStartMs > minDelayMs) {
                if (!TextUtils.isEmpty("dHoasB7")) {
                    long intervalMs = ConfigBridge.getInt("dHoasB7", 0) * 1000L;
                    if (System.currentTimeMillis() - lastShownTime <= intervalMs) {
                        showAd = false;
                    }
                }
            } else {
                showAd = false;
            }

            if (showAd) {
                // The fallback listener receives the same SearchLauncher and placement name as the
                // show call.
                AdFactory.create(AdFactory.AdType.INTER)
                        .show("wm_Importingcity_inter",
                                new FallbackInterstitialAdListener(requestAction, switchAd, "wm_Importingcity_inter"));
            } else {
                // When the ad is skipped, search opens immediately through the same launcher.
                switchAd.invoke();
            }
        }
    }

    public HotCityClickListener(View view, long clickIntervalMs, MainActivity activity) {
        this.view = view;
        this.clickIntervalMs = clickIntervalMs;
        this.activity = activity;
    }
}
