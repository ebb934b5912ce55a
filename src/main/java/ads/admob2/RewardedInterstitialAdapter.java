/*
 * Loads one AdMob rewarded interstitial ad into a volatile field and shows it on an activity. Load
 * outcomes go to the ad slot as a ResponseCallback, and show outcomes go to the listener as an
 * AdCallback. reportExtras starts the load on the main thread, and
 * RewardedInterstitialLoadCallback completes it by storing the ad and attaching
 * FullScreenEventCallback, which relays later show events. After that, isReady is true and attach
 * can show the ad, while requestAd releases it.
 */
package ads.admob2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.util.Map;

import ads.core2.AdManager;
import r.a.c.e.cache.ResponseCallback;
import app.error.AdErrorFactory;
import ads.base.AdLoader2;
import r.a.c.e.f.g.ui.ActivityListener;
import r.a.c.e.f.g.ui.BaseActivityHandler;
import ads.interstitial.AdCallback;
import app.weather.ui.XorCipher;

/**
 * Loads and shows AdMob rewarded interstitial ads.
 */
@SuppressLint("LongLogTag")
public class RewardedInterstitialAdapter extends BaseActivityHandler {

    /**
     * Volatile so that a value set from the main-thread load callback is seen by readers on other
     * threads.
     */
    public volatile RewardedInterstitialAd rewardedInterstitialAd;

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }


    /**
     * All four getters return the same listener field. FullScreenEventCallback uses them only as a
     * null check before casting the listener.
     */
    public static ActivityListener getClickCallback(RewardedInterstitialAdapter adapter) {
        return adapter.listener;
    }


    public static ActivityListener getFailCallback(RewardedInterstitialAdapter adapter) {
        return adapter.listener;
    }


    public static ActivityListener getDismissCallback(RewardedInterstitialAdapter adapter) {
        return adapter.listener;
    }


    public static ActivityListener getShowCallback(RewardedInterstitialAdapter adapter) {
        return adapter.listener;
    }


    @Override
    public void requestAd() {

        // Callbacks are cleared before the reference is dropped, so the released ad no longer
        // calls into this adapter.
        rewardedInterstitialAd.setFullScreenContentCallback(null);
        rewardedInterstitialAd.setOnPaidEventListener(null);
        rewardedInterstitialAd = null;
    }


    @Override
    public String getSlotId() {
        return AdMobInitializer.getInstance().getSlotKey();
    }


    @Override
    public String getPlacementName() {
        return AdMobInitializer.getInstance().getPlacementKey();
    }


    @Override
    public String getAdUnitId() {
        return AdMobInitializer.getInstance().getAdUnitKey();
    }


    @Override
    public boolean isReady() {
        return rewardedInterstitialAd != null;
    }


    @Override
    public void reportExtras(Map<String, Object> extras) {
        // With no placement there is nothing to load, so failure is reported at once and no
        // request is made.
        if (TextUtils.isEmpty(placement)) {
            if (adSlot != null)
                ((ResponseCallback) adSlot).onLoadFailed(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                        XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            return;
        }
        // Registers a listener with the initializer whose methods both do nothing.
        AdMobInitializer.getInstance().addListener(new AdLoader2.LoadListener() {
            @Override
            public void onSuccess() {
            }


            @Override
            public void onError(String error) {
            }


        });
        // If this class lookup throws, the method returns without notifying the slot.
        try {
            Class.forName(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        } catch (Exception ex) {
            return;
        }
        // Prefers the current activity and falls back to the application context; failure is
        // reported only when both are null.
        Context context = AdManager.getInstance().getCurrentActivity();
        if (context == null) context = AdManager.getAppContext();
        if (context == null) {
            if (adSlot != null)
                ((ResponseCallback) adSlot).onLoadFailed(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                        XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        try {
            Context finalContext = context.getApplicationContext();
            // The load is posted to the main thread with the application context. The catch covers
            // only failures while posting, and later load errors arrive in
            // RewardedInterstitialLoadCallback.onAdFailedToLoad.
            AdManager.getInstance().runOnMain(() -> RewardedInterstitialAd.load(finalContext, placement, adRequest, new RewardedInterstitialLoadCallback(this)));
        } catch (Throwable ex) {
            if (adSlot != null)
                ((ResponseCallback) adSlot).onLoadFailed(XorCipher.xorDecode(new byte[]{}, new byte[]{}), ex.getMessage());
        }
    }


    @Override
    public void attach(Activity attachedActivity) {
        if (rewardedInterstitialAd != null && attachedActivity != null) {
            // Shows only when both a loaded ad and an activity are present, and the reward lambda
            // forwards onAdShown. Otherwise a set listener gets onError.
            rewardedInterstitialAd.show(attachedActivity, rewardItem -> {
                // Handle the reward.
                if (listener != null) {
                    ((AdCallback) listener).onAdShown();
                }
            });
        } else if (listener != null) {
            ((AdCallback) listener).onError(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    AdErrorFactory.build(XorCipher.xorDecode(new byte[]{}, new byte[]{})).message);
        }
    }


}
