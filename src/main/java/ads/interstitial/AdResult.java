/*
 * Load request carrying the listener that InterstitialLoader uses to route results back to an
 * AdHolder.
 */
package ads.interstitial;

import ads.sdk.core.base.model.AdRequest2;

public final class AdResult extends AdRequest2 {
    public volatile AdListener2 listener;
}
