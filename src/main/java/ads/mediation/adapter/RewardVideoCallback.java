/*
 * Maps MBridge reward video events onto RewardVideoAdapter. Video load success and failure go to
 * adSlot, while show, close, click and show failure go to the adapter's listener. onLoadSuccess,
 * onVideoComplete and onEndcardShow take no action, so success is signalled only when the video
 * itself has loaded. The string passed to the constructor is not kept.
 */
package ads.mediation.adapter;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

public class RewardVideoCallback implements RewardVideoListener {
    public final RewardVideoAdapter adapter;

    public RewardVideoCallback(RewardVideoAdapter rewardVideoAdapter, String ids) {
        this.adapter = rewardVideoAdapter;

    }

    @Override
    public void onLoadSuccess(MBridgeIds ids) {

    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds ids) {
        if (adapter.adSlot != null) {
            adapter.adSlot.notifySuccess(null);
        }
    }

    @Override
    public void onVideoLoadFail(MBridgeIds ids, String error) {
        if (adapter.adSlot != null) {
            // The failure is reported with an empty error code and the SDK's message text.
            adapter.adSlot.reportError("", error);
        }

    }

    @Override
    public void onAdShow(MBridgeIds ids) {
        if (adapter.listener != null) {
            adapter.listener.onShow();
        }
    }

    @Override
    public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
        // The close is reported before any reward.
        if (adapter.listener != null) {
            adapter.listener.onClose();
        }
        // A reward is granted only when rewardInfo says the video was watched to the end.
        if (rewardInfo.isCompleteView()) {
            if (adapter.listener != null) {
                adapter.listener.onReward();
            }
        }
    }

    @Override
    public void onShowFail(MBridgeIds ids, String error) {
        if (adapter.listener != null) {
            adapter.listener.onError(XorStrings.decode(new byte[]{}, new byte[]{}), error);
        }
    }

    @Override
    public void onVideoAdClicked(MBridgeIds ids) {
        if (adapter.listener != null) {
            adapter.listener.onClick();
        }
    }

    @Override
    public void onVideoComplete(MBridgeIds ids) {

    }

    @Override
    public void onEndcardShow(MBridgeIds ids) {
    }
}
