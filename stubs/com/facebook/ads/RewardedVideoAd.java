// Stand-in for Meta Audience Network's RewardedVideoAd (com.facebook.ads): not the real SDK; see README "Stand-ins".
package com.facebook.ads;

import android.content.Context;

/**
 * Full-screen rewarded video. A load succeeds on a later main-looper turn. show() opens nothing: it reports the
 * impression and the completion (the reward) on the next main-looper turn and closed on the turn after.
 */
public class RewardedVideoAd implements Ad {
    private final FullScreenAdState<RewardedVideoAdListener> state = new FullScreenAdState<>();

    public RewardedVideoAd(Context context, String placementId) {
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        state.load(config.listener, l -> l.onAdLoaded(this));
    }

    public boolean isAdLoaded() {
        return state.isLoaded();
    }

    public boolean isAdInvalidated() {
        return state.isDestroyed();
    }

    public boolean show() {
        return state.show(
                l -> l.onLoggingImpression(this),
                l -> l.onRewardedVideoCompleted(),
                l -> l.onRewardedVideoClosed());
    }

    @Override
    public void destroy() {
        state.destroy();
    }

    /** Settings of one rewarded video load. */
    public static final class RewardedVideoAdLoadConfigBuilder {
        private RewardedVideoAdListener listener;

        RewardedVideoAdLoadConfigBuilder() {
        }

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        /** The stand-in takes part in no bidding: the payload is not used. */
        public RewardedVideoAdLoadConfigBuilder withBid(String bidPayload) {
            return this;
        }

        /** The stand-in caches nothing, so there is no cache failure to fail on. */
        public RewardedVideoAdLoadConfigBuilder withFailOnCacheFailureEnabled(boolean failOnCacheFailure) {
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(listener);
        }
    }

    /** A built set of rewarded video load settings. */
    public static final class RewardedVideoLoadAdConfig {
        final RewardedVideoAdListener listener;

        RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }
}
