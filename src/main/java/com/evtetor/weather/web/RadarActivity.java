/*
 * Shows a weather radar web page whose address and City arrive in the launching Intent. onCreate
 * inflates and binds the layout, reads the address and picks one of three paths. It loads the
 * address as given, substitutes the City's coordinates through buildRadarUrl, or first fetches the
 * city's details on the IO dispatcher and loads once the callback returns. Fetched coordinates are
 * also broadcast locally and written back into the saved cities list. loadRadarUrl depends on
 * binding, which onCreate must set first; an interstitial ad may follow if the Intent asks for
 * one.
 */
package com.evtetor.weather.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import career.component.ad.widget.NativeBannerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evtetor.weather.R;
import com.tencent.mmkv.MMKV;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.GeoPosition;
import com.telvivo.weather.model.ResponseCityDetail;

import app.weather.city.SavedCity;
import app.weather.CityDetailRequest;
import app.weather.SavedCityStore;
import app.weather.ui.XorCipher;
import app.ui.base.BaseActivity;
import app.ui.binding3.AdDetailBinding;
import app.ui.binding3.LocationHeaderBinding;
import app.feedback.FeedbackPrefs;
import core.ads.inter.callback.InterstitialAdHolder;
import app.ads.timing.InterstitialAdListener2;
import ad.factory.AdFactory;
import app.startup.AnalyticsEventsKt;
import app.listeners.MmkvHolder;
import app.analytics.ConfigBridge;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class RadarActivity extends BaseActivity {

    public static final Companion Companion;

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        // The Companion holds no members and is created once when the class loads.
        Companion = new Companion(null);
    }

    /**
     * Reads the City from the launching Intent on first access and caches the result; a missing
     * Intent, a missing extra or an extra of another type all yield null.
     */
    public final Lazy cityLazy = LazyKt.lazy(new Function0() {
        public final Object invoke() {
            Serializable extra;
            Intent intent = RadarActivity.this.getIntent();
            City city = null;
            if (intent == null) {
                extra = null;
            } else {
                extra = intent.getSerializableExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
            return extra instanceof City ? (City) extra : city;
        }
    });
    /**
     * Set in onCreate only after every required view is found; each later access throws an
     * uninitialized-property exception while it is still null.
     */
    public AdDetailBinding binding;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Configures the WebView, then loads url: zoom and zoom controls off, text autosizing, and
     * JavaScript and DOM storage on. Cache mode 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK, so
     * cached resources are used even when stale. Calling this before binding is set throws.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void loadRadarUrl(String url) {
        AdDetailBinding radarBinding = this.binding;
        if (radarBinding != null) {
            WebView webView = radarBinding.webView;
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setCacheMode(1);
            webView.loadUrl(url);
            return;
        }
        // Reached only when binding is null; the call throws, so the throw null after it never
        // runs.
        Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        throw null;
    }

    /**
     * May return null when the Intent carried no City.
     */
    public final City getCity() {
        return (City) this.cityLazy.getValue();
    }

    /**
     * Replaces each of two placeholder strings in baseUrl with a coordinate, matching
     * case-sensitively since the last argument is false. The placeholders are latitude first, then
     * longitude. Every occurrence is replaced, and a base with no placeholders comes back
     * unchanged. Formatting with Locale.US keeps a dot as the decimal separator whatever the
     * device locale.
     */
    public final String buildRadarUrl(String baseUrl, double latitude, double longitude) {
        return StringsKt.replace(StringsKt.replace(baseUrl,
                XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                String.format(Locale.US, XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                        Double.valueOf(latitude)), false),
                XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                String.format(Locale.US, XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                        Double.valueOf(longitude)), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.gyf.immersionbar.ImmersionBar systemBar = com.gyf.immersionbar.ImmersionBar.with(this);
        systemBar.statusBarDarkFont(false, 0.2f);
        systemBar.init();
        View inflate = getLayoutInflater().inflate(R.layout.activity_radar, null, false);

        // missingId always names the view currently being looked up, so the exception at the end
        // reports the first required view the layout lacks.
        int missingId = R.id.cl_loading;
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate.findViewById(R.id.cl_loading);
        if (constraintLayout != null) {
            missingId = R.id.lav_loading;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) inflate.findViewById(R.id.lav_loading);
            if (lottieAnimationView != null) {
                missingId = R.id.layout_head;
                View headerView = inflate.findViewById(R.id.layout_head);
                if (headerView != null) {
                    // The header is an included layout, bound through its own binding class.
                    LocationHeaderBinding headerBinding = LocationHeaderBinding.bind(headerView);
                    missingId = R.id.nativeBanner;
                    NativeBannerView nativeBannerView = (NativeBannerView) inflate.findViewById(R.id.nativeBanner);
                    if (nativeBannerView != null) {
                        missingId = R.id.webView;
                        WebView webView = (WebView) inflate.findViewById(R.id.webView);
                        if (webView != null) {
                            this.binding = new AdDetailBinding((ConstraintLayout) inflate, constraintLayout,
                                    lottieAnimationView, headerBinding, nativeBannerView, webView);
                            // The content view is set before the URL check, so even an Intent
                            // without a URL shows the layout briefly before finishing.
                            setContentView(inflate);
                            FeedbackPrefs.INSTANCE.recordTimestamp();
                            String radarUrl = getIntent().getStringExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                            // With no URL there is nothing to load: a toast, finish, and the
                            // return also skips the ad step below.
                            if (radarUrl == null) {
                                Toast.makeText(getApplicationContext(), R.string.radar_url_empty_tip, Toast.LENGTH_SHORT).show();
                                finish();
                                return;
                            }
                            AdDetailBinding titleBinding = this.binding;
                            if (titleBinding != null) {
                                titleBinding.headerInclude.titleText.setText(getString(R.string.weather_radar));
                                AdDetailBinding adDetailBinding = this.binding;
                                if (adDetailBinding != null) {
                                    View backView = adDetailBinding.headerInclude.backImage;
                                    // A second tap on back within 800 ms of an accepted one is
                                    // dropped, so finish runs once per burst of taps.
                                    backView.setOnClickListener(new DebouncedClickListener(backView, 800L, this));
                                    AnalyticsEventsKt.sendSourceEvent(
                                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                                            null, null, null, null, null, null, null, null, null, null, null, 4094);
                                    // Three cases by what the City carries. Both coordinates
                                    // present builds the URL at once. A coordinate missing with a
                                    // key present fetches details first. No City loads the URL
                                    // unchanged. A City missing a coordinate and having no key
                                    // loads no page at all.
                                    if (getCity() != null) {
                                        City city = getCity();
                                        GeoPosition geoPosition;
                                        if (city == null) {
                                            geoPosition = null;
                                        } else {
                                            geoPosition = city.getGeoPosition();
                                        }
                                        Double latitude = geoPosition == null ? null : geoPosition.getLatitude();
                                        City city2 = getCity();
                                        GeoPosition geoPosition2 = null;
                                        if (city2 != null) {
                                            geoPosition2 = city2.getGeoPosition();
                                        }
                                        Double longitude = geoPosition2 == null ? null : geoPosition2.getLongitude();
                                        City city3 = getCity();
                                        String cityKey = null;
                                        if (city3 != null) {
                                            cityKey = city3.getKey();
                                        }
                                        if (latitude == null || longitude == null) {
                                            if (cityKey != null) {
                                                AdDetailBinding adDetailBinding2 = this.binding;
                                                if (adDetailBinding2 != null) {
                                                    // 0 is View.VISIBLE: contentLayout is shown and
                                                    // loadingAnimation played while the detail request
                                                    // runs.
                                                    adDetailBinding2.contentLayout.setVisibility(0);
                                                    AdDetailBinding adDetailBinding3 = this.binding;
                                                    if (adDetailBinding3 != null) {
                                                        adDetailBinding3.loadingAnimation.playAnimation();

                                                        // Looks up the city's coordinates, then loads the radar page
                                                        Function1 onCityDetail = new Function1() {
                                                            // Completion handler for the detail request: it
                                                            // stops the loading views first, so they clear on
                                                            // success and on a response without coordinates
                                                            // alike.
                                                            public Object invoke(Object o) {
                                                                ResponseCityDetail responseCityDetail = (ResponseCityDetail) o;
                                                                AdDetailBinding adDetailBinding = RadarActivity.this.binding;
                                                                if (adDetailBinding != null) {
                                                                    // 8 is View.GONE.
                                                                    adDetailBinding.contentLayout.setVisibility(8);
                                                                    AdDetailBinding adDetailBinding2 = RadarActivity.this.binding;
                                                                    if (adDetailBinding2 != null) {
                                                                        adDetailBinding2.loadingAnimation.cancelAnimation();
                                                                        City data;
                                                                        GeoPosition position;
                                                                        City data2;
                                                                        GeoPosition position2;
                                                                        // Each chain yields null as soon as the response,
                                                                        // its data or its position is null.
                                                                        Double detailLatitude = (responseCityDetail == null || (data = responseCityDetail.getData()) == null || (position = data.getGeoPosition()) == null) ? null : position.getLatitude();
                                                                        Double detailLongitude = (responseCityDetail == null || (data2 = responseCityDetail.getData()) == null || (position2 = data2.getGeoPosition()) == null) ? null : position2.getLongitude();
                                                                        // Without usable coordinates the page is still
                                                                        // shown, using the URL as received.
                                                                        if (detailLatitude == null || detailLongitude == null) {
                                                                            RadarActivity.this.loadRadarUrl(radarUrl);
                                                                            return Unit.INSTANCE;
                                                                        }
                                                                        String url = RadarActivity.this.buildRadarUrl(
                                                                                radarUrl, detailLatitude.doubleValue(), detailLongitude.doubleValue());
                                                                        RadarActivity.this.loadRadarUrl(url);
                                                                        // Only reached with both coordinates, so
                                                                        // responseCityDetail and its data are non-null here;
                                                                        // the fetched City is sent to local broadcast
                                                                        // receivers as an extra.
                                                                        LocalBroadcastManager.getInstance(RadarActivity.this.getApplicationContext()).sendBroadcast(
                                                                                new Intent(XorCipher.xorDecode(new byte[]{}, new byte[]{})).putExtra(
                                                                                        XorCipher.xorDecode(new byte[]{}, new byte[]{}), responseCityDetail.getData()));
                                                                        City city = responseCityDetail.getData();
                                                                        Intrinsics.checkNotNull(city);
                                                                        // Copies the new position into every saved city with
                                                                        // the same key. Nothing happens while no saved list
                                                                        // is cached, and the list is written back only when
                                                                        // at least one entry changed.
                                                                        SavedCity savedCity = SavedCityStore.cachedSavedCities;
                                                                        if (savedCity != null) {
                                                                            boolean needUpdate = false;
                                                                            Iterator<City> it = savedCity.data.iterator();
                                                                            while (it.hasNext()) {
                                                                                City savedCity2 = it.next();
                                                                                if (Intrinsics.areEqual(savedCity2.getKey(), city.getKey()) && city.getGeoPosition() != null) {
                                                                                    savedCity2.setGeoPosition(city.getGeoPosition());
                                                                                    needUpdate = true;
                                                                                }
                                                                            }
                                                                            if (needUpdate) {
                                                                                // The whole SavedCity object is serialized with Gson
                                                                                // and stored under sp_key_saved_cities, replacing
                                                                                // the previous value.
                                                                                String savedCityStr = new com.google.gson.Gson().toJson(savedCity);
                                                                                MMKV store = MmkvHolder.store;
                                                                                if (store != null) {
                                                                                    store.putString("sp_key_saved_cities", savedCityStr);
                                                                                } else {
                                                                                    // MmkvHolder.store must be initialized before this
                                                                                    // callback runs, or saving the updated cities
                                                                                    // throws.
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("");
                                                                                    throw null;
                                                                                }
                                                                            }
                                                                        }
                                                                        return Unit.INSTANCE;
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                                                                    throw null;
                                                                }
                                                            }
                                                        };
                                                        // The request runs in a new CoroutineScope on
                                                        // Dispatchers.IO with cityKey and the handler above;
                                                        // onCreate carries on without waiting for it.
                                                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                                new CityDetailRequest(cityKey, onCityDetail, null));
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                                                    throw null;
                                                }
                                            }
                                        } else {
                                            // Both coordinates came with the City, so no request
                                            // is needed and the page loads immediately.
                                            String url = RadarActivity.this.buildRadarUrl(radarUrl, latitude.doubleValue(), longitude.doubleValue());
                                            loadRadarUrl(url);
                                        }
                                    } else {
                                        // No City in the Intent: the URL is loaded exactly as
                                        // received.
                                        loadRadarUrl(radarUrl);
                                    }
                                    // The ad step follows every load path above, including the
                                    // fetch path whose page only loads later in the callback.
                                    Intent intent = getIntent();
                                    boolean showAd = false;
                                    if (intent != null && true == intent.getBooleanExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), false)) {
                                        showAd = true;
                                    }
                                    if (showAd) {
                                        NoOpCallback callback = NoOpCallback.INSTANCE;
                                        InterstitialAdHolder adHolder = new InterstitialAdHolder();
                                        // Minimum interval between interstitials, configured in seconds
                                        long intervalMillis = ConfigBridge.getInt("", 180) * 1000L;
                                        if (System.currentTimeMillis() - 0L > intervalMillis) {
                                            // The interstitial is requested under the placement
                                            // name wm_radar_inter, with a fresh holder and the
                                            // no-op callback.
                                            AdFactory.get(AdFactory.AdType.INTER)
                                                    .show("wm_radar_inter", new InterstitialAdListener2(adHolder, callback, "wm_radar_inter"));
                                        }
                                    }
                                    return;
                                }
                                // binding was assigned just above, so this throw and the one below
                                // are reached only if it has been cleared since.
                                Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                    }
                }
            }
        }
        // A required view is missing from the layout
        throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}) + inflate.getResources().getResourceName(missingId));
    }
}
