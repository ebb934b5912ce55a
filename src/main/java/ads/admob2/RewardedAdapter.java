/*
 * Loads one AdMob rewarded ad into a volatile field and shows it on an activity. Load outcomes go
 * to the ad slot as a ResponseCallback, and show outcomes go to the listener as an
 * AdEventForwarder. reportExtras starts the load on the main thread, and the RewardedLoadCallback
 * built with this adapter completes it. After that, isReady is true and attach can show the ad,
 * while requestAd releases it.
 */
package ads.admob2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Map;

import ads.core2.AdManager;
import r.a.c.e.cache.ResponseCallback;
import app.error.AdErrorFactory;
import ads.base.AdLoader2;
import r.a.c.e.f.g.legacy.LegacyActivityHandler;
import r.a.c.e.f.g.legacy.LegacyListener;
import ads.session2.AdEventForwarder;
import app.weather.ui.XorCipher;

/**
 * Loads and shows AdMob rewarded ads.
 */
@SuppressLint("LongLogTag")
public class RewardedAdapter extends LegacyActivityHandler {

    /**
     * Volatile so that a value set from the main-thread load callback is seen by readers on other
     * threads.
     */
    public volatile RewardedAd rewardedAd;

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }


    /**
     * All four getters return the same listener field; their names do not change the result.
     */
    public static LegacyListener getClickCallback(RewardedAdapter adapter) {
        return adapter.listener;
    }


    public static LegacyListener getFailCallback(RewardedAdapter adapter) {
        return adapter.listener;
    }


    public static LegacyListener getDismissCallback(RewardedAdapter adapter) {
        return adapter.listener;
    }


    public static LegacyListener getShowCallback(RewardedAdapter adapter) {
        return adapter.listener;
    }


    @Override
    public void requestAd() {

        // Callbacks are cleared before the reference is dropped, so the released ad no longer
        // calls into this adapter.
        rewardedAd.setFullScreenContentCallback(null);
        rewardedAd.setOnPaidEventListener(null);
        rewardedAd = null;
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
        return rewardedAd != null;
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
            // only failures while posting, and later load errors reach the load callback instead.
            AdManager.getInstance().runOnMain(() -> RewardedAd.load(finalContext, placement, adRequest, new RewardedLoadCallback(this)));
        } catch (Throwable ex) {
            if (adSlot != null)
                ((ResponseCallback) adSlot).onLoadFailed(XorCipher.xorDecode(new byte[]{}, new byte[]{}), ex.getMessage());
        }
    }


    @Override
    public void attach(Activity attachedActivity) {
        if (rewardedAd != null && attachedActivity != null) {
            // Shows only when both a loaded ad and an activity are present, and the reward lambda
            // forwards onRewarded. Otherwise a set listener gets onShowFailed.
            rewardedAd.show(attachedActivity, rewardItem -> {
                // Handle the reward.
                if (listener != null) {
                    ((AdEventForwarder) listener).onRewarded();
                }
            });
        } else if (listener != null) {
            ((AdEventForwarder) listener).onShowFailed(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    AdErrorFactory.build(XorCipher.xorDecode(new byte[]{}, new byte[]{})).message);
        }
    }


}
