/*
 * Forwards MBridge interstitial events to the InterstitialAdapter it was built with. Load results
 * go to the adapter's adSlot, and display events go to its listener, cast to FullScreenAdListener.
 * Each forward is skipped when its target is null, and events the adapter does not use have empty
 * bodies.
 */
package ads.mediation.adapter;

import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import app.error.AdError2;
import app.error.AdErrorFactory;
import app.ads.splash.FullScreenAdListener;

public class InterstitialListener implements NewInterstitialListener {
    public final InterstitialAdapter adapter;

    public InterstitialListener(InterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
    }

    /**
     * Success is reported to adSlot on resource load rather than on onLoadCampaignSuccess. The
     * payload is null because the ad stays with the adapter's handler.
     */
    @Override
    public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
        if (adapter.adSlot != null) {
            adapter.adSlot.onSuccess(null);
        }
    }

    @Override
    public void onResourceLoadFail(MBridgeIds mBridgeIds, String log) {
        // Uses an empty error code and passes the SDK's log text as the message.
        if (adapter.adSlot != null) {
            adapter.adSlot.onError("", log);
        }
    }

    @Override
    public void onAdShow(MBridgeIds mBridgeIds) {
        if (adapter.listener != null) {
            ((FullScreenAdListener)adapter.listener).onAdShown();
        }

    }

    @Override
    public void onShowFail(MBridgeIds mBridgeIds, String error) {
        if (adapter.listener != null) {
            // Builds the error from two decoded strings plus the SDK's error text, so the caller
            // sees why showing failed.
            AdError2 adError = AdErrorFactory.build(XorStrings.decode(new byte[]{},new byte[]{}),
                    XorStrings.decode(new byte[]{},new byte[]{}), error);
            ((FullScreenAdListener)adapter.listener).onAdFailed(adError);
        }
    }

    @Override
    public void onVideoComplete(MBridgeIds mBridgeIds) {
    }

    @Override
    public void onEndcardShow(MBridgeIds mBridgeIds) {
    }

    @Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        // A close maps to onAdDismissed; the reward info is ignored.
        if (adapter.listener != null) {
            ((FullScreenAdListener)adapter.listener).onAdDismissed();
        }
    }

    @Override
    public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
    }

    @Override
    public void onAdClicked(MBridgeIds mBridgeIds) {
        if (adapter.listener != null) {
            ((FullScreenAdListener)adapter.listener).onAdPreparing();
        }
    }
}
