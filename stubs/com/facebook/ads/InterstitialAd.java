// Stand-in for Meta Audience Network's InterstitialAd (com.facebook.ads): not the real SDK; see README "Stand-ins".
package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

/**
 * Full-screen interstitial. A load succeeds on a later main-looper turn. show() opens nothing: it reports
 * displayed and impression on the next main-looper turn and dismissed on the turn after.
 */
public class InterstitialAd implements Ad {
    private final FullScreenAdState<InterstitialAdListener> state = new FullScreenAdState<>();

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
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
                l -> l.onInterstitialDisplayed(this),
                l -> l.onLoggingImpression(this),
                l -> l.onInterstitialDismissed(this));
    }

    @Override
    public void destroy() {
        state.destroy();
    }

    /** Settings of one interstitial load. */
    public static final class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        InterstitialAdLoadConfigBuilder() {
        }

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        /** The stand-in caches nothing: the flags are not used. */
        public InterstitialAdLoadConfigBuilder withCacheFlags(EnumSet<CacheFlag> cacheFlags) {
            return this;
        }

        /** The stand-in takes part in no bidding: the payload is not used. */
        public InterstitialAdLoadConfigBuilder withBid(String bidPayload) {
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    /** A built set of interstitial load settings. */
    public static final class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
