/*
 * Adapts an InMobi interstitial to the LegacyActivityHandler contract. reportExtras rejects an
 * empty placement; otherwise it waits for InMobiSdkManager's LoadListener and then, on the main
 * thread, calls loadInterstitial, which builds an InMobiInterstitial wired to an
 * InterstitialEventForwarder. That forwarder stores the loaded ad into interstitialAd, the shared
 * state that isReady checks and attach shows. Load failures go to adSlot as
 * AdCache.ResponseCallback errors, while show failures go to listener as AdEventForwarder errors.
 */
package app.ads.inmobi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

import app.ads.mediation.core.AdManager;
import ads.base.LoadListener;
import r.a.c.e.f.g.legacy.LegacyActivityHandler;
import r.a.c.e.f.g.legacy.LegacyListener;
import app.ads.mediation.core.cache.AdCache;
import r.a.c.e.cache.AdLoadListener;
import codec.xor.XorDecoder;
import ads.session2.AdEventForwarder;

@SuppressLint("LongLogTag")
public class InterstitialAdProvider extends LegacyActivityHandler {

    /**
     * Set only by InterstitialEventForwarder.onAdLoadSucceeded from an SDK callback and read by
     * isReady and attach, hence volatile; null means nothing is ready to show.
     */
    public volatile InMobiInterstitial interstitialAd;

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Prefers the current activity and falls back to the application context; with neither, the
     * slot gets an error and no SDK request is made.
     */
    public static void loadInterstitial(InterstitialAdProvider provider) {
        Context context = AdManager.getInstance().getCurrentActivity();
        if (context == null) {
            context = AdManager.getAppContext();
        }

        if (context == null) {
            AdLoadListener adSlot = provider.adSlot;
            if (adSlot != null) {
                ((AdCache.ResponseCallback) adSlot).onError(
                        XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                        XorDecoder.xorDecode(new byte[]{}, new byte[]{})
                );
            }
            return;
        }

        try {
            // The placement must parse as a long; a NumberFormatException, like any other
            // exception from construction or load, lands in the catch below and becomes a slot
            // error instead of escaping. The ad is not stored here; it only becomes visible
            // through the forwarder's success callback.
            InMobiInterstitial interstitial = new InMobiInterstitial(context.getApplicationContext(), Long.parseLong(provider.placement), new InterstitialEventForwarder(provider));
            interstitial.load();
        } catch (Exception e) {
            AdLoadListener adSlot = provider.adSlot;
            if (adSlot != null) {
                ((AdCache.ResponseCallback) adSlot).onError(
                        XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                        XorDecoder.xorDecode(new byte[]{}, new byte[]{})
                );
            }
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    public void requestAd() {
        // Drops any previously loaded ad so isReady reports false until a new load succeeds; no
        // load is started here.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    public String getSlotId() {
        // All three identity getters read from the shared InMobiSdkManager singleton, not from
        // this instance.
        return InMobiSdkManager.getInstance().getExtra();
    }

    @Override
    public String getPlacementName() {
        return InMobiSdkManager.getInstance().getPlacement();
    }

    @Override
    public String getAdUnitId() {
        return InMobiSdkManager.getInstance().getSourceName();
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null;
    }

    @Override
    @SuppressLint("LongLogTag")
    public void reportExtras(Map<String, Object> extras) {
        // TextUtils.isEmpty treats both null and "" as missing, so either one reports an error and
        // no SDK listener is registered.
        if (TextUtils.isEmpty(placement)) {
            AdLoadListener adSlot = this.adSlot;
            if (adSlot != null) {
                ((AdCache.ResponseCallback) adSlot).onError(
                        XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                        XorDecoder.xorDecode(new byte[]{}, new byte[]{})
                );
            }
        } else {
            InMobiSdkManager.getInstance().registerListener(new LoadListener() {
                @Override
                public void onSuccess() {
                    // On SDK readiness the actual load is posted through runOnMain instead of
                    // running on the callback's thread.
                    AdManager.getInstance().runOnMain(() -> {
                        loadInterstitial(InterstitialAdProvider.this);
                    });
                }

                @Override
                public void onError(String error) {
                    // Initialisation failures reach the slot with the SDK's own error text as the
                    // message.
                    AdLoadListener adSlot = InterstitialAdProvider.this.adSlot;
                    if (adSlot != null) {
                        ((AdCache.ResponseCallback) adSlot).onError(XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                                error);
                    }
                }
            });
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    public void attach(Activity activity) {
        // Showing needs both a loaded ad and a non-null activity, though the activity is not
        // passed to show(); otherwise the listener gets an error.
        if (interstitialAd != null && activity != null) {
            interstitialAd.show();
        } else {
            LegacyListener listener = this.listener;
            if (listener != null) {
                ((AdEventForwarder) listener).onError(
                        XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                        XorDecoder.xorDecode(new byte[]{}, new byte[]{})
                );
            }
        }
    }
}
