/*
 * Forwards Audience Network rewarded video events for a RewardedVideoLoader. The load result goes
 * to the loader's adSlot, cast to SceneTexts.AdLoadListener. Click, error, impression, close and
 * completion events go to its listener, cast to AdEventForwarder. Targets are read from the loader
 * at every event, and a null target drops the event. Errors reach both targets, the listener
 * first.
 */
package ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

import r.a.c.e.cache.ResponseCallback;
import ads.core2.cache.SceneTexts;
import r.a.c.e.f.g.legacy.LegacyListener;
import ads.session2.AdEventForwarder;

public class RewardedVideoAdAdapter implements RewardedVideoAdListener {

    public final RewardedVideoLoader owner;

    public RewardedVideoAdAdapter(RewardedVideoLoader owner) {
        this.owner = owner;
    }

    // RewardedVideoAdListener
    @Override
    public void onAdLoaded(Ad ad) {
        // The slot only hears of success; no ad object is passed, and the loader's isReady decides
        // whether show can run.
        ResponseCallback adSlot = owner.adSlot;
        if (adSlot != null) {
            ((SceneTexts.AdLoadListener) adSlot).onLoaded(null);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        LegacyListener listener = owner.listener;
        if (listener != null) {
            ((AdEventForwarder) listener).onClick();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        LegacyListener listener = owner.listener;
        if (listener != null) {
            ((AdEventForwarder) listener).onError(String.valueOf(adError.getErrorCode()), adError.getErrorMessage());
        }
        // The slot is informed independently of the listener, so a missing listener still lets the
        // slot see the failure.
        ResponseCallback adSlot = owner.adSlot;
        if (adSlot != null) {
            ((SceneTexts.AdLoadListener) adSlot).onFailed(String.valueOf(adError.getErrorCode()), adError.getErrorMessage());
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        LegacyListener listener = owner.listener;
        if (listener != null) {
            ((AdEventForwarder) listener).onOpened();
        }
    }

    @Override
    public void onRewardedVideoClosed() {
        LegacyListener listener = owner.listener;
        if (listener != null) {
            ((AdEventForwarder) listener).onDismiss();
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        LegacyListener listener = owner.listener;
        if (listener != null) {
            ((AdEventForwarder) listener).onShown();
        }
    }
}
