/*
 * Relays Pangle rewarded-ad interaction events to the listener held by a PangleRewardAdapter, cast
 * to AdEventForwarder. Each callback reads adapter.listener when the event arrives, so events that
 * come while no listener is set are dropped silently. Clicks, dismissals and showings map to
 * onClick, onDismiss and onOpened, and reward events map to onShown or onError.
 */
package ads.pangle.adapter;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;

import r.a.c.e.f.g.legacy.LegacyListener;
import ads.session2.AdEventForwarder;

/**
 * Callback handler for Pangle's PAGRewardedAdInteractionListener
 * <p>
 * Handles reward ad events:
 * - Ad click
 * - Ad dismiss
 * - Ad showed
 * - Reward earned
 * - Reward failure
 */
public class PangleRewardCallback implements PAGRewardedAdInteractionListener {

    public final PangleRewardAdapter adapter;

    public PangleRewardCallback(PangleRewardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked() {
        // Copied to a local so the null check and the call use the same reference even if the
        // adapter field is reassigned in between.
        LegacyListener listener = adapter.listener;
        if (listener != null) {
            ((AdEventForwarder) listener).onClick();
        }
    }

    @Override
    public void onAdDismissed() {
        LegacyListener listener = adapter.listener;
        if (listener != null) {
            ((AdEventForwarder) listener).onDismiss();
        }
    }

    @Override
    public void onAdShowed() {
        LegacyListener listener = adapter.listener;
        if (listener != null) {
            ((AdEventForwarder) listener).onOpened();
        }
    }

    @Override
    public void onUserEarnedReward(PAGRewardItem pagRewardItem) {
        // The earned-reward event is forwarded as onShown, and the PAGRewardItem is never read.
        LegacyListener listener = adapter.listener;
        if (listener != null) {
            ((AdEventForwarder) listener).onShown();
        }
    }

    @Override
    public void onUserEarnedRewardFail(int i, String s) {
        LegacyListener listener = adapter.listener;
        // The integer failure code becomes a string to fit onError's two-string form; for example,
        // 3 becomes "3".
        if (listener != null) {
            ((AdEventForwarder) listener).onError(String.valueOf(i), s);
        }
    }
}
