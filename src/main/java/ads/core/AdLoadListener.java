/*
 * Handles the result of a banner load started by AdManager.showFallbackAd. On failure it calls the
 * listener's onAdLoaded. On success it takes a banner from the shared AdPool, tags it with the
 * stored placement and shows it with an AdShowListener attached.
 */
package ads.core;

import ads.mediation.AdLoadError;
import ads.mediation.AdPool;
import ads.mediation.BannerRequest;
import ads.mediation.LoadCallback;
import app.crypto.XorDecoder;

public class AdLoadListener implements LoadCallback {
    public final AdListener2 listener;
    public final String placement;

    public AdLoadListener(AdManager manager, AdListener2 listener, String placement) {
        this.listener = listener;
        this.placement = placement;
    }

    @Override
    public void onFailure(String str, AdLoadError error) {
        AdListener2 listener = this.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onSuccess(String str) {
        BannerRequest takeBanner = AdPool.getInstance().takeBanner(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        takeBanner.setPlacement(this.placement);
        // AdShowListener reads both listener and placement back from this object on every event,
        // so these fields are its only source for them.
        takeBanner.adListener = new AdShowListener(this);
        takeBanner.show();
    }
}
