/*
 * Adapts an InMobi interstitial to the ActivityAd contract. reportExtras checks the placement,
 * waits for InMobiSdkManager to load the SDK, and then runs loadAd on the main thread. loadAd
 * builds an InMobiInterstitial with an InterstitialEventListener for this adapter and starts its
 * load. attach shows the ad held in interstitial, or reports an AdErrorFactory error to listener
 * when no ad is held or no activity is given. Errors raised before the SDK call go to adSlot with
 * a decoded code and message.
 */
package app.ads.inmobi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

import codec.xor.XorDecoder;
import ads.core2.AdManager;
import app.error.AdError2;
import app.error.AdErrorFactory;
import ads.base.AdLoader2;
import ads.activity.ActivityAd;

public class InMobiInterstitialAdapter extends ActivityAd {

    /**
     * isReady and attach read this field and requestAd sets it back to null; loadAd does not
     * assign it.
     */
    public volatile InMobiInterstitial interstitial;

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }


    @Override
    @SuppressLint("LongLogTag")
    public void requestAd() {
        // Only the reference is dropped; no listener is removed and nothing is destroyed on the
        // InMobi object.
        if (interstitial != null) {
            interstitial = null;
        }
    }

    @Override
    public String getSlotId() {
        return InMobiSdkManager.getInstance().getExtra();
    }

    @Override
    public String getPlacementName() {

        return InMobiSdkManager.getInstance().getConfigName();
    }

    @Override
    public String getAdUnitId() {
        return InMobiSdkManager.getInstance().getSourceName();
    }

    @Override
    public boolean isReady() {
        return interstitial != null;
    }

    @Override
    @SuppressLint("LongLogTag")
    public void reportExtras(Map<String, Object> extras) {
        if (TextUtils.isEmpty(placement)) {
            if (adSlot != null) {
                adSlot.onError(XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                        XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // We need to load SDK first.
        InMobiSdkManager.getInstance().load(new AdLoader2.LoadListener() {
            @Override
            public void onSuccess() {
                AdManager.getInstance().runOnMain(() -> loadAd(InMobiInterstitialAdapter.this));
            }

            @Override
            public void onError(String error) {
                // An SDK load failure reaches adSlot, with the loader's error text as the message.
                if (adSlot != null) {
                    adSlot.onError(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), error);
                }
            }
        });
    }

    /**
     * Static, so the main-thread lambda passes the adapter in explicitly. It must run after the
     * SDK is initialized, which reportExtras ensures by calling it only from onSuccess.
     */
    public static void loadAd(InMobiInterstitialAdapter adapter) {
        Context context = AdManager.getInstance().getCurrentActivity();
        if (context == null) {
            context = AdManager.getAppContext();
        }

        if (context == null) {
            if (adapter.adSlot != null) {
                adapter.adSlot.onError(XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                        XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        try {
            // The application context is used even when an activity was found. A non-numeric
            // placement makes Long.parseLong throw, and the catch reports that through adSlot.
            new InMobiInterstitial(context.getApplicationContext(),
                    Long.parseLong(adapter.placement), new InterstitialEventListener(adapter)).load();
        } catch (Exception e) {
            if (adapter.adSlot != null) {
                adapter.adSlot.onError(XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                        XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    public void attach(Activity activity) {
        // Both a held ad and an activity are required, but the activity is only checked here,
        // because InMobiInterstitial.show takes no argument.
        if (interstitial == null || activity == null) {
            if (listener != null) {
                AdError2 error = AdErrorFactory.createError(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                listener.onAdFailed(error);
            }
            return;
        }
        interstitial.show();
    }
}
