/*
 * Wraps a Google Mobile Ads rewarded interstitial behind the BaseActivityHandler contract, and
 * takes its configuration names from AdMobManager. reportExtras checks the placement and starts
 * the AdMobManager load without waiting for it. It then picks a context and requests the ad on the
 * main thread with a RewardedInterstitialLoadCallback bound to this handler. attach shows the held
 * ad, and the static getters let FullScreenListener reach the shared listener field. requestAd
 * drops the held ad after detaching its callbacks.
 */
package app.ads.admob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.util.Map;

import ads.core2.AdManager;
import app.error.AdErrorFactory;
import ads.base.AdLoader2;
import r.a.c.e.f.g.ui.ActivityListener;
import r.a.c.e.f.g.ui.BaseActivityHandler;
import app.weather.ui.XorCipher;

@SuppressLint("LongLogTag")
public class AdMobRewardedInterstitial
        extends BaseActivityHandler {

    /**
     * Volatile, so a value set on one thread is seen by isReady and attach on another thread; null
     * means no ad is held.
     */
    public volatile RewardedInterstitialAd rewardedAd;

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public void requestAd() {
        // The callbacks are cleared before the reference is dropped, so the discarded ad no longer
        // calls back into this handler.
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(null);
            rewardedAd.setOnPaidEventListener(null);
            rewardedAd = null;
        }
    }

    @Override
    public String getSlotId() {
        // This call only makes sure the AdMobManager singleton exists; the slot id returned is the
        // literal "".
        AdMobManager.getInstance();
        return "";
    }

    @Override
    public String getPlacementName() {

        return AdMobManager.getInstance().getConfigName();
    }

    @Override
    public String getAdUnitId() {
        return AdMobManager.getInstance().getSourceName();
    }

    @Override
    public boolean isReady() {
        return rewardedAd != null;
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {
        // A null or empty placement ends the request at once with an error to adSlot, before any
        // SDK work starts.
        if (TextUtils.isEmpty(placement)) {
            if (adSlot != null) {
                adSlot.onError(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                        XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The ad is requested below without waiting for this result.
        AdMobManager.getInstance().load(new AdLoader2.LoadListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String error) {
            }
        });
        try {// Stop when the required class is missing.

            Class.forName(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            return;
        }
        // The foreground activity is preferred and the application context is the fallback; if
        // neither is available, the request fails through adSlot.
        Context context = AdManager.getInstance().getCurrentActivity();
        if (context == null) {
            context = AdManager.getInstance().getAppContext();
        }

        if (context == null) {
            if (adSlot != null) {
                adSlot.onError(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                        XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        final AdRequest adRequest = new AdRequest.Builder().build();
        final Context loadContext = context;

        try {

            // The load is posted to the main thread. An exception thrown while posting lands in
            // the catch below and is reported with the throwable's message.
            AdManager.getInstance().runOnMain(() -> RewardedInterstitialAd.load(loadContext,
                    placement, adRequest,
                    new RewardedInterstitialLoadCallback(this)
            ));
        } catch (Throwable t) {
            if (adSlot != null) {
                adSlot.onError(XorCipher.xorDecode(new byte[]{}, new byte[]{}), t.getMessage());
            }
        }
    }


    @Override
    public void attach(Activity activity) {
        // Showing needs both a loaded ad and an activity; otherwise the listener gets an error
        // whose message is built by AdErrorFactory.
        if (rewardedAd == null || activity == null) {
            if (listener != null) {
                listener.onError(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                        AdErrorFactory.createError(XorCipher.xorDecode(new byte[]{}, new byte[]{})).message);
            }
            return;
        }
        // The lambda runs when the user earns the reward, and it forwards that event to
        // listener.onAdShown.
        rewardedAd.show(activity, rewardItem -> {
            // Handle the reward.
            if (listener != null) {
                listener.onAdShown();
            }
        });
    }

    /**
     * All four getters return the same listener field; FullScreenListener calls them as null
     * checks before it uses that listener.
     */
    public static ActivityListener getShowListener(AdMobRewardedInterstitial instance) {
        return instance.listener;
    }

    public static ActivityListener getClickListener(AdMobRewardedInterstitial instance) {
        return instance.listener;
    }

    public static ActivityListener getDismissListener(AdMobRewardedInterstitial instance) {
        return instance.listener;
    }

    public static ActivityListener getFailListener(AdMobRewardedInterstitial instance) {
        return instance.listener;
    }
}
