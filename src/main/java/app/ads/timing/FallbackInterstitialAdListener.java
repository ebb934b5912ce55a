/*
 * Ad callback that records the load time and notifies the caller, and on dismissal or close runs
 * the dismiss hook and then starts another interstitial load for the same unit. Each callback
 * first runs the interface's default behaviour through DefaultImpls, before any extra step.
 */
package app.ads.timing;

import ad.loader.AdLoader2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FallbackInterstitialAdListener implements AdLoader2.AdCallback {
    /**
     * Invoked without a null check on dismiss and close, so it must be non-null.
     */
    public final Function0<Unit> onDismissed;
    /**
     * May be null; onAdLoaded then only records the time.
     */
    public final Function0<Unit> onLoaded;
    public final String unitId;

    public FallbackInterstitialAdListener(Function0<Unit> onLoaded, Function0<Unit> onDismissed, String unitId) {
        this.onLoaded = onLoaded;
        this.onDismissed = onDismissed;
        this.unitId = unitId;
    }

    @Override
    public void onAdLoaded(String adId) {
        AdLoader2.AdCallback.DefaultImpls.onAdLoaded(this, adId);
        // Set before onLoaded runs, so the hook already sees the new lastLoadTime.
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
        // The dismiss and close paths both reload, so if both events arrive for one ad, the hook
        // runs twice and two loads start.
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
        AdTimestamps.showInterstitial(this.unitId);
    }

    @Override
    public void onAdShowFailed(String adId, boolean retry) {
        AdLoader2.AdCallback.DefaultImpls.onAdShowFailed(this, adId);
    }
}
