/*
 * Base for showable interstitials; showAdWithCallback sets presenter before showAd, and
 * AdPresenterImpl.onFail clears it.
 */
package app.ads2;

import android.app.Activity;

import app.ads.core.StringDecoder;
import app.cache.model2.RequestTracker;

public abstract class InterstitialAd2 extends RequestTracker {

    public volatile AdPresenter presenter;

    public abstract void showAd(Activity activity);

    @Override
    public String getSessionType() {
        return StringDecoder.xorDecode(new byte[]{105}, new byte[]{32, 68});
    }
}
