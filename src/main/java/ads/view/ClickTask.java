/*
 * Runnable posted by AdEventListener.onViewReady. When the session has an adResult, it calls
 * Binding.wrapPresenter on the renderer and discards the result. It then casts the result to
 * NativeAdViewBridge and forwards onAdClicked to the listener of the bridge's BaseAd view, if one
 * is set.
 */
package ads.view;

import app.cache.model2.Binding;
import ads.mediation.BaseAd;
import ads.mediation.NativeAdViewBridge;

public class ClickTask implements Runnable {

    public final AdSession session;
    public final AdImpressionView adView;


    public ClickTask(AdSession session, AdImpressionView adView) {
        this.session = session;
        this.adView = adView;
    }

    @Override
    public void run() {
        AdSession instance = this.session;
        AdData wrapper = instance.adResult;
        if (wrapper == null) return;
        Binding.wrapPresenter(instance.renderer);

        NativeAdViewBridge nativeAd = (NativeAdViewBridge) wrapper;
        BaseAd currentView = nativeAd.view;
        // The bridge's view must be non-null; otherwise reading its listener throws
        // NullPointerException.
        if (currentView.listener != null) currentView.listener.onAdClicked();

    }
}
