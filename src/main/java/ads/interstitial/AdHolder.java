/*
 * Per-unit state for an interstitial: the unit id, an InterstitialLoader for it, and the volatile
 * load and show listeners that the loader and AdCallback read through an AdRequestCallback's
 * owner.
 */
package ads.interstitial;

import ads.sdk.core.base.model.AdLoadListener;
import ads.sdk.core.base.model.AdShowListener;
import ads.util.XorDecoder;

public final class AdHolder {
    public volatile AdShowListener showListener;
    public volatile AdLoadListener loadListener;
    public final AdListener2 fallbackListener = new AdRequestCallback();
    public final String unitId;
    public final InterstitialLoader request;

    static {
        XorDecoder.xorDecode(new byte[]{},
                new byte[]{});
    }

    public AdHolder(String str) {
        unitId = str;
        request = new InterstitialLoader(str);
    }

    /**
     * Request listener bound to the holder that created it.
     */
    public final class AdRequestCallback implements AdListener2 {
        /**
         * Captures the enclosing holder, so callbacks that hold only this listener can read the
         * holder's current listeners.
         */
        public final AdHolder owner = AdHolder.this;
    }
}
