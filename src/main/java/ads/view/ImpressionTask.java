/*
 * Runnable posted from AdEventListener.onFailed. It casts the session's adResult to
 * NativeAdViewBridge and tells the listener of its BaseAd view that the ad was shown, marking that
 * view as loading so the notice is sent only once.
 */
package ads.view;

import app.cache.model2.Binding;
import ads.mediation.BaseAd;
import ads.mediation.NativeAdViewBridge;

public class ImpressionTask implements Runnable {

    public final AdImpressionView adView;
    public final AdSession session;

    public ImpressionTask(AdSession session, AdImpressionView adView) {
        this.session = session;
        this.adView = adView;
    }

    @Override
    public void run() {
        AdSession instance = this.session;
        AdData adData = instance.adResult;
        if (adData == null) return;
        Binding.wrapPresenter(instance.renderer);
        NativeAdViewBridge richAd = (NativeAdViewBridge) adData;
        BaseAd bannerView = richAd.view;

        // The loading flag limits onAdShown to the first run for a given BaseAd; it is checked and
        // set without any lock.
        if (!bannerView.loading) {
            bannerView.loading = true;

            if (bannerView.listener != null) bannerView.listener.onAdShown();
        }

    }
}
