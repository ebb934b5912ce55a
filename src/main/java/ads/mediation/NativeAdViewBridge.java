/*
 * Holds the NativeAdView2 it was built for; that view's constructor sets this object as its
 * session's callback.
 */
package ads.mediation;

import ads.view.AdData;

public class NativeAdViewBridge implements AdData {

    public final NativeAdView2 view;

    public NativeAdViewBridge(NativeAdView2 view) {
        this.view = view;
    }

}
