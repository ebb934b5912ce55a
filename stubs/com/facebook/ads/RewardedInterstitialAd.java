// Stand-in for Meta Audience Network's RewardedInterstitialAd (com.facebook.ads): not the real SDK; see README "Stand-ins".
package com.facebook.ads;

import android.content.Context;

/**
 * Full-screen rewarded interstitial. A load succeeds on a later main-looper turn. show() opens nothing:
 * it reports the impression and the completion (the reward) on the next main-looper turn and closed on
 * the turn after.
 */
public class RewardedInterstitialAd implements Ad {
    private final FullScreenAdState<RewardedInterstitialAdListener> state = new FullScreenAdState<>();

    public RewardedInterstitialAd(Context context, String placementId) {
    }

    public RewardedInterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedInterstitialAdLoadConfigBuilder();
    }

    public void loadAd(RewardedInterstitialLoadAdConfig config) {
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
                l -> l.onRewardedInterstitialCompleted(),
                l -> l.onRewardedInterstitialClosed());
    }

    @Override
    public void destroy() {
        state.destroy();
    }

    /** Settings of one rewarded interstitial load. */
    public static final class RewardedInterstitialAdLoadConfigBuilder {
        private RewardedInterstitialAdListener listener;

        RewardedInterstitialAdLoadConfigBuilder() {
        }

        public RewardedInterstitialAdLoadConfigBuilder withAdListener(RewardedInterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        /** The stand-in takes part in no bidding: the payload is not used. */
        public RewardedInterstitialAdLoadConfigBuilder withBid(String bidPayload) {
            return this;
        }

        /** The stand-in caches nothing, so there is no cache failure to fail on. */
        public RewardedInterstitialAdLoadConfigBuilder withFailOnCacheFailureEnabled(boolean failOnCacheFailure) {
            return this;
        }

        public RewardedInterstitialLoadAdConfig build() {
            return new RewardedInterstitialLoadAdConfig(listener);
        }
    }

    /** A built set of rewarded interstitial load settings. */
    public static final class RewardedInterstitialLoadAdConfig {
        final RewardedInterstitialAdListener listener;

        RewardedInterstitialLoadAdConfig(RewardedInterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
