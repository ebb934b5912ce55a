/*
 * Ad callback that stamps lastLoadTime and calls an optional load hook. On dismissal or close it
 * calls a required dismiss hook and then loads a fresh interstitial for its unit id. Interface
 * default behaviour always runs first through DefaultImpls.
 */
package app.ads.timing;

import ad.loader.AdLoader2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InterstitialAdListener2 implements AdLoader2.AdCallback {
    /**
     * No null check guards the dismiss and close calls, so passing null here fails on the first
     * dismissal.
     */
    public final Function0<Unit> onDismissed;
    /**
     * Nullable; a null hook leaves onAdLoaded doing only the timestamp.
     */
    public final Function0<Unit> onLoaded;
    public final String unitId;

    public InterstitialAdListener2(Function0<Unit> onLoaded, Function0<Unit> onDismissed, String unitId) {
        this.onLoaded = onLoaded;
        this.onDismissed = onDismissed;
        this.unitId = unitId;
    }

    @Override
    public void onAdLoaded(String adId) {
        AdLoader2.AdCallback.DefaultImpls.onAdLoaded(this, adId);
        // The timestamp is written before the hook, so the hook reads the current load time.
        AdTimestamps.lastLoadTime = System.currentTimeMillis();
        Function0<Unit> callback = this.onLoaded;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onAdClicked(String adId) {
        AdLoader2.AdCallback.DefaultImpls.onAdClicked(this, adId);
    }

    @Override
    public void onAdDismissed(String adId, boolean byUser) {
        AdLoader2.AdCallback.DefaultImpls.onAdDismissed(this, adId);
        this.onDismissed.invoke();
        AdTimestamps.showInterstitial(this.unitId);
    }

    @Override
    public void onAdImpression(String adId) {
        AdLoader2.AdCallback.DefaultImpls.onAdImpression(this, adId);
    }

    @Override
    public void onAdClosed(String adId) {
        AdLoader2.AdCallback.DefaultImpls.onAdClosed(this, adId);
        this.onDismissed.invoke();
        // This repeats the dismiss path, so an ad reporting both close and dismiss causes two hook
        // calls and two new loads.
        AdTimestamps.showInterstitial(this.unitId);
    }

    @Override
    public void onAdShowFailed(String adId, boolean retry) {
        AdLoader2.AdCallback.DefaultImpls.onAdShowFailed(this, adId);
    }
}
