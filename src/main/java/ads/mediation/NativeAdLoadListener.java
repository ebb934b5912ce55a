/*
 * Passes native ad callbacks on to a BannerAdLoader. Failures go to owner.onLoadFailed. A
 * successful load wraps the owner's loader in a NativeAdView2 and registers it with AdManager
 * under the owner's unit id through a DelegatingListener. It then hands the view's ad data to
 * owner.onResponseLoaded.
 */
package ads.mediation;

import app.cache.model2.Details;
import ads.view.NativeAdListener2;

public class NativeAdLoadListener implements NativeAdListener2 {

    public final BannerAdLoader owner;

    public NativeAdLoadListener(BannerAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailed(Details error) {
        owner.onLoadFailed(error);
    }

    @Override
    public void onNativeAdLoaded() {
        NativeAdView2 adView = new NativeAdView2(owner.unitId, owner.loader);
        AdManager.getInstance().addListener(owner.unitId, new DelegatingListener(adView));
        owner.onResponseLoaded(adView.getAdData());
    }
}
