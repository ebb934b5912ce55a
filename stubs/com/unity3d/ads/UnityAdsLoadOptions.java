// Stand-in for Unity Ads' UnityAdsLoadOptions (com.unity3d.ads): not the real SDK; see README "Stand-ins".
package com.unity3d.ads;

/** Options of one load: an object id and, for bidding, the ad markup (the stand-in loads the same ad without it). */
public class UnityAdsLoadOptions extends UnityAdsBaseOptions {
    private String adMarkup;

    public UnityAdsLoadOptions() {
    }

    public void setAdMarkup(String adMarkup) {
        this.adMarkup = adMarkup;
    }
}
