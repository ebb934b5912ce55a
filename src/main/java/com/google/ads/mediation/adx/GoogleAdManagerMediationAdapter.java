/*
 * Serves as a Google Mobile Ads mediation adapter that loads banner, interstitial, native and
 * rewarded ads through Ad Manager requests. Each load method wraps the configuration and load
 * callback in a renderer object and stores it in that format's field. It then reads an ad unit id
 * from the server parameters. When that id is empty it reports error code 100; otherwise it starts
 * an SDK load whose listener or handler receives both the renderer and the callback. Exceptions
 * thrown while a load is being set up are reported as code 104 with the exception's message, and
 * initialization and the version queries go straight to MobileAds.
 */
package com.google.ads.mediation.adx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.List;

import ads.admob.ByteXorDecoder;
import ads.sdk.core.admob.mediation.BannerAdEventListener;
import app.mediation.admob.BannerAdRenderer;
import ads.sdk.core.admob.mediation.InterstitialAdLoadHandler;
import app.mediation.admob.InterstitialAdRenderer;
import ads.sdk.core.admob.mediation.NativeAdEventListener;
import app.mediation.admob.NativeAdFailureListener;
import app.mediation.admob.NativeAdLoadedListener;
import ads.sdk.core.admob.mediation.NativeAdRenderer;
import ads.sdk.core.admob.mediation.RewardedAdLoadHandler;
import app.mediation.admob.RewardedAdRenderer;
import app.cache.AppContext;

/**
 * Silences Android lint's warning about log tags longer than 23 characters for this class's Log
 * calls.
 */
@SuppressLint("LongLogTag")
public class GoogleAdManagerMediationAdapter extends Adapter {

    /**
     * Computed once, when the class is initialized.
     */
    public static final String TAG = ByteXorDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Each format field holds the renderer from the most recent load of that format; a later load
     * of the same format overwrites it.
     */
    public BannerAdRenderer mBannerAd;
    public InterstitialAdRenderer mInterstitialAd;
    public NativeAdRenderer mNativeAd;
    public RewardedAdRenderer rewardedAd;


    @Override
    public void initialize(@NonNull Context context,
                           @NonNull InitializationCompleteCallback initializationCompleteCallback,
                           @NonNull List<MediationConfiguration> list) {

        // MobileAds.initialize is wrapped in a task given to AppContext's post, and the mediation
        // callback is answered only from the SDK's own completion listener.
        AppContext.getInstance().post(() ->
        {
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    // Success is reported whenever the SDK calls back, without reading the
                    // per-adapter states in InitializationStatus.
                    if (initializationCompleteCallback != null) {
                        initializationCompleteCallback.onInitializationSucceeded();
                    }
                }
            });
        });
    }


    //-------------- banner --------------------------
    @Override
    public void loadBannerAd(
            @NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration,
            @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        // The renderer bundles configuration and load callback; its adConfiguration, loadCallback
        // and adView fields are read and written directly below.
        BannerAdRenderer bannerAd = new BannerAdRenderer(mediationBannerAdConfiguration,
                mediationAdLoadCallback);
        mBannerAd = bannerAd;
        Context context = bannerAd.adConfiguration.getContext();
        // Bundle.getString gives null for a missing key, and TextUtils.isEmpty treats that the
        // same as an empty string.
        String serverAdUnitId = bannerAd.adConfiguration.getServerParameters()
                .getString(ByteXorDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(serverAdUnitId)) {
            // Code 100 marks a missing or empty ad unit id; the failure is logged under the
            // renderer's tag and reported at once, without any SDK call.
            AdError error = new AdError(100,
                    ByteXorDecoder.decode(new byte[]{}, new byte[]{}),
                    ByteXorDecoder.decode(new byte[]{}, new byte[]{}));
            Log.w(BannerAdRenderer.TAG, error.getMessage());
            bannerAd.loadCallback.onFailure(error);
        } else {
            // Trimming keeps surrounding whitespace, as in " abc ", out of the id passed to
            // setAdUnitId.
            String adUnitId = serverAdUnitId.trim();
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback = bannerAd.loadCallback;
            try {
                bannerAd.adView = new AdManagerAdView(context);
                // Only the standard BANNER size is requested; the configuration's own ad size is
                // not consulted.
                bannerAd.adView.setAdSizes(AdSize.BANNER);
                bannerAd.adView.setAdUnitId(adUnitId);
                AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
                // The listener is attached before loadAd so every load result reaches the callback
                // through BannerAdEventListener.
                bannerAd.adView.setAdListener(new BannerAdEventListener(bannerAd, loadCallback));
                bannerAd.adView.loadAd(request);
            } catch (Exception e) {
                // Code 104 covers any exception while building the view or starting the load; the
                // callback is null-checked before use.
                AdError error = new AdError(104, e.getLocalizedMessage(),
                        ByteXorDecoder.decode(new byte[]{}, new byte[]{}));
                if (loadCallback != null) {
                    loadCallback.onFailure(error);
                }
            }
        }
    }


    //-------------- interstitial --------------------------
    @Override
    public void loadInterstitialAd(@NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
                                   @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {

        InterstitialAdRenderer interstitialAd = new InterstitialAdRenderer(mediationInterstitialAdConfiguration,
                mediationAdLoadCallback);
        mInterstitialAd = interstitialAd;
        interstitialAd.adConfiguration.getContext();
        String serverAdUnitId = interstitialAd.adConfiguration.getServerParameters()
                .getString(ByteXorDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(serverAdUnitId)) {
            AdError error = new AdError(100,
                    ByteXorDecoder.decode(new byte[]{}, new byte[]{}),
                    ByteXorDecoder.decode(new byte[]{}, new byte[]{}));
            Log.w(InterstitialAdRenderer.TAG, error.getMessage());
            interstitialAd.loadCallback.onFailure(error);
        } else {
            String adUnitId = serverAdUnitId.trim();
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback = interstitialAd.loadCallback;
            try {
                AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
                // Loads with the context from AppContext rather than the configuration's context,
                // and InterstitialAdLoadHandler receives the outcome along with the renderer.
                AdManagerInterstitialAd.load(AppContext.getContext(), adUnitId, request,
                        new InterstitialAdLoadHandler(interstitialAd, loadCallback));
            } catch (Exception e) {
                AdError error = new AdError(104, e.getLocalizedMessage(),
                        ByteXorDecoder.decode(new byte[]{}, new byte[]{}));
                if (loadCallback != null) {
                    loadCallback.onFailure(error);
                }
            }
        }
    }


    //-------------- native --------------------------
    @Override
    public void loadNativeAd(@NonNull MediationNativeAdConfiguration mediationNativeAdConfiguration,
                             @NonNull MediationAdLoadCallback<com.google.android.gms.ads.mediation.UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback)
    {
        // Same pattern as the banner path, but the ad is fetched with AdLoader instead of a view.
        NativeAdRenderer nativeAd = new NativeAdRenderer(mediationNativeAdConfiguration,
                mediationAdLoadCallback);
        mNativeAd = nativeAd;
        Context context = nativeAd.adConfiguration.getContext();
        String serverAdUnitId = nativeAd.adConfiguration.getServerParameters()
                .getString(ByteXorDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(serverAdUnitId)) {
            AdError error = new AdError(100,
                    ByteXorDecoder.decode(new byte[]{}, new byte[]{}),
                    ByteXorDecoder.decode(new byte[]{}, new byte[]{}));
            Log.w(NativeAdRenderer.TAG, error.getMessage());
            nativeAd.loadCallback.onFailure(error);
        } else {
            String adUnitId = serverAdUnitId.trim();
            MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback = nativeAd.loadCallback;
            try {
                // The AdLoader uses the configuration context and the trimmed id;
                // NativeAdLoadedListener receives the loaded native ad, ad listeners are
                // registered through withAdListener, and default NativeAdOptions apply.
                new AdLoader.Builder(context, adUnitId)
                        .forNativeAd(new NativeAdLoadedListener(nativeAd, loadCallback))
                        .withAdListener(new NativeAdEventListener(nativeAd, loadCallback))
                        .withNativeAdOptions(new NativeAdOptions.Builder().build())
                        .withAdListener(new NativeAdFailureListener(nativeAd, loadCallback))
                        .build().loadAd(new AdManagerAdRequest.Builder().build());
            } catch (Exception e) {
                // Builder or load exceptions become code 104, reported only if a callback is
                // present.
                AdError error = new AdError(104, e.getLocalizedMessage(),
                        ByteXorDecoder.decode(new byte[]{}, new byte[]{}));
                if (loadCallback != null) {
                    loadCallback.onFailure(error);
                }
            }
        }
    }

    @Override
    public void loadRewardedAd(@NonNull MediationRewardedAdConfiguration mediationRewardedAdConfiguration, @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        RewardedAdRenderer rewarded = new RewardedAdRenderer(mediationRewardedAdConfiguration, mediationAdLoadCallback);
        rewardedAd = rewarded;
        rewarded.adConfiguration.getContext();
        String serverAdUnitId = rewarded.adConfiguration.getServerParameters()
                .getString(ByteXorDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(serverAdUnitId)) {
            AdError error = new AdError(100,
                    ByteXorDecoder.decode(new byte[]{}, new byte[]{}),
                    ByteXorDecoder.decode(new byte[]{}, new byte[]{}));
            Log.w(RewardedAdRenderer.TAG, error.getMessage());
            rewarded.loadCallback.onFailure(error);
        } else {
            String adUnitId = serverAdUnitId.trim();
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback = rewarded.loadCallback;
            try {
                AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
                // Rewarded ads load through RewardedAd.load with an Ad Manager request and the
                // AppContext context, and RewardedAdLoadHandler takes the result.
                RewardedAd.load(AppContext.getContext(), adUnitId, request,
                        new RewardedAdLoadHandler(rewarded, loadCallback));
            } catch (Exception e) {
                // Setup exceptions map to code 104, as for the other formats.
                loadCallback.onFailure(new AdError(104, e.getLocalizedMessage(),
                        ByteXorDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }



    //-------------- version --------------------------
    @Override
    @NonNull
    public VersionInfo getSDKVersionInfo()
    {
        // Reports the Mobile Ads SDK's own version split into three parts, so a version 1.2.3
        // becomes VersionInfo(1, 2, 3).
        return new VersionInfo(MobileAds.getVersion().getMajorVersion(),
                MobileAds.getVersion().getMinorVersion(),
                MobileAds.getVersion().getMicroVersion());
    }

    @Override
    @NonNull
    public VersionInfo getVersionInfo() {
        // The adapter version is taken from the same SDK version, so this returns the same numbers
        // as getSDKVersionInfo.
        return new VersionInfo(MobileAds.getVersion().getMajorVersion(),
                MobileAds.getVersion().getMinorVersion(),
                MobileAds.getVersion().getMicroVersion());
    }


}
