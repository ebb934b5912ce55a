// Stand-in for Vungle's BannerAdConfig (com.vungle.warren): not the real SDK; see README "Stand-ins".
package com.vungle.warren;

/** Options for loading and playing a banner: its size and sound. */
public class BannerAdConfig {

    private AdConfig.AdSize adSize = AdConfig.AdSize.BANNER;
    private boolean muted;

    public BannerAdConfig() {
    }

    public void setAdSize(AdConfig.AdSize adSize) {
        this.adSize = adSize;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    AdConfig.AdSize adSize() {
        return adSize;
    }
}
