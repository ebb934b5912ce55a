/*
 * Base for interstitial ads: subclasses implement showAd, and InterstitialLoader.display stores a
 * presenter in callback before each show.
 */
package app.ads.interstitial;

import android.app.Activity;

import app.ads.core.StringDecoder;
import app.cache.model2.RequestTracker;

/**
 * 插屏广告基类.
 */
public abstract class InterstitialAd2 extends RequestTracker {

    /**
     * 展示回调.
     */
    public AdShowCallback callback;

    public abstract void showAd(Activity activity);

    @Override
    public String getSessionType() {
        return StringDecoder.xorDecode(new byte[]{}, new byte[]{-100, -24});
    }
}
