/*
 * Receives the result of loading a specific AppLovin ad by token for AppLovinRewardedAd. On
 * success it stores the ad in readyAd before notifying the ad slot, so isReady and attach already
 * see it when the slot reacts. On failure it clears readyAd and reports the numeric code as text.
 */
package ads.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

import app.mediation.ads.core.cache.LoadDispatcher.AdLoadListener;

public class AppLovinTokenLoadListener implements AppLovinAdLoadListener {
    public final AppLovinRewardedAd adapter;

    public AppLovinTokenLoadListener(AppLovinRewardedAd adapter) {
        this.adapter = adapter;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        adapter.readyAd = appLovinAd;
        if (adapter.adSlot != null) {
            ((AdLoadListener) adapter.adSlot).onLoaded(null);
        }
    }

    @Override
    public void failedToReceiveAd(int code) {
        String title = XorStrings.decode(new byte[]{}, new byte[]{}) + code;
        adapter.readyAd = null;
        if (adapter.adSlot != null) {
            ((AdLoadListener) adapter.adSlot).onLoadFailed(String.valueOf(code), title);
        }
    }
}
