/*
 * Loads and shows an interstitial through the Mobile Ads SDK. reportExtras starts a load: it
 * reports an error to adSlot when placement is empty or no context exists, starts AdMobInitializer
 * without waiting for it, then posts InterstitialAd.load to the main thread. An
 * InterstitialLoadListener writes the loaded ad back into interstitialAd, which isReady checks and
 * showInActivity uses. showInActivity forwards the ad's full-screen events to listener as a
 * FullScreenAdListener, and requestAd detaches the ad and releases it.
 */
package ads.admob2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Map;

import ads.activity.ActivityAd;
import ads.base.AdLoader2;
import ads.core2.AdManager;
import app.ads.splash.FullScreenAdListener;
import r.a.c.e.cache.ResponseCallback;
import app.error.AdErrorFactory;
import app.error.AdError2;

@SuppressLint("LongLogTag")
public class AdMobInterstitial extends ActivityAd {

    /**
     * Volatile because the SDK load callback writes it while isReady and showInActivity read it.
     */
    public volatile InterstitialAd interstitialAd;

    // Decoded once at class load; the result is not kept.
    static {
        AdStringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSlotId() {
        // The slot id is the initializer's getExtra value, which is the SDK version string.
        return AdMobInitializer.getInstance().getExtra();
    }

    @Override
    public String getPlacementName() {
        return AdMobInitializer.getInstance().getConfigName();
    }

    @Override
    public void requestAd() {
        // Both listeners are cleared before the reference is dropped, so the old ad cannot report
        // events afterwards; isReady is false until a new load completes.
        if (this.interstitialAd != null) {
            this.interstitialAd.setFullScreenContentCallback(null);
            this.interstitialAd.setOnPaidEventListener(null);
            this.interstitialAd = null;
        }
    }

    @Override
    public String getAdUnitId() {
        return AdMobInitializer.getInstance().getSourceName();
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null;
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {
        // placement is the ad unit id passed to InterstitialAd.load; when it is empty, an error
        // goes to adSlot and no request is sent.
        if (TextUtils.isEmpty(placement)) {
            if (adSlot != null) {
                ((ResponseCallback) adSlot).onError(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}),
                        AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Initialization is started with empty listeners, and the load below does not wait for its
        // outcome.
        var instance = AdMobInitializer.getInstance();
        instance.load(new AdLoader2.LoadListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String msg) {

            }
        });

        // Prefers the current activity and falls back to the application context; when both are
        // null, the error path runs.
        Context context = AdManager.getInstance().getCurrentActivity();
        if (context == null) context = AdManager.getAppContext();
        if (context == null) {
            if (adSlot != null) {
                ((ResponseCallback) adSlot).onError(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}),
                        AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdRequest _adRequest = new AdRequest.Builder().build();
        InterstitialAdLoadCallback callback =
                new InterstitialLoadListener(this);

        // The load receives the application context, so the pending request does not hold on to an
        // activity.
        Context finalContext1 = context.getApplicationContext();
        // AdManager posts the load to the main thread.
        AdManager.getInstance().runOnMain(() ->
                InterstitialAd.load(finalContext1, placement, _adRequest, callback));
    }

    @Override
    public void showInActivity(Activity activity) {
        // Needs both a loaded ad and an activity; otherwise the listener gets onAdFailed with a
        // factory-made error.
        if (interstitialAd != null && activity != null) {

            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {

                @Override
                public void onAdClicked() {
                    // A click reaches the listener as onAdPreparing.
                    super.onAdClicked();
                    if (listener != null)
                        ((FullScreenAdListener) listener).onAdPreparing();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    if (listener != null) ((FullScreenAdListener) listener).onAdDismissed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    if (listener != null) {
                        // The SDK error code becomes a string, for example code 3 becomes "3", and
                        // is paired with the SDK message.
                        AdError2 error = AdErrorFactory.createDetailed(
                                AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}),
                                "" + adError.getCode(), adError.getMessage());
                        ((FullScreenAdListener) listener).onAdFailed(error);
                    }
                }

                @Override
                public void onAdImpression() {
                    // The impression reaches the listener as onAdShown.
                    if (listener != null) ((FullScreenAdListener) listener).onAdShown();
                }
            };

            // The callback is attached before show so that no event from the show is missed.
            this.interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            this.interstitialAd.show(activity);
        } else {
            if (listener != null) {
                AdError2 adError = AdErrorFactory.create(
                        AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}));
                ((FullScreenAdListener) listener).onAdFailed(adError);
            }
        }
    }
}
