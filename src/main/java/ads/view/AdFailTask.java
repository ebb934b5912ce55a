/*
 * Runnable posted by AdEventListener.onClosed. When the session has an adResult, it casts that
 * result to NativeAdViewBridge and does nothing more, so a result of another type throws
 * ClassCastException when the task runs.
 */
package ads.view;

import ads.mediation.NativeAdViewBridge;

public class AdFailTask implements Runnable {

    public final AdSession session;
    public final AdImpressionView adView;

    public AdFailTask(AdSession session, AdImpressionView adView) {
        this.session = session;
        this.adView = adView;
    }

    @Override
    public void run() {
        AdSession instance = this.session;
        AdData wrapper = instance.adResult;
        if (wrapper == null) return;

        // The result is only checked to be a mediation bridge
        NativeAdViewBridge nativeAd = (NativeAdViewBridge) wrapper;
    }

}
