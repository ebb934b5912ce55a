// Stand-in for InMobi's InterstitialAdEventListener (com.inmobi.ads.listeners): not the real SDK; see README
// "Stand-ins".
package com.inmobi.ads.listeners;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

/**
 * Events of an InMobiInterstitial; every method does nothing unless overridden. The four load/impression/click
 * methods come from a generic base class in the real SDK; the app overrides their erased form, so here they take the
 * ad as an Object (always the InMobiInterstitial).
 */
public abstract class InterstitialAdEventListener {

    public void onAdLoadSucceeded(Object ad, AdMetaInfo info) {
    }

    public void onAdLoadFailed(Object ad, InMobiAdRequestStatus status) {
    }

    public void onAdImpression(Object ad) {
    }

    public void onAdClicked(Object ad, Map<Object, Object> params) {
    }

    public void onAdDisplayed(InMobiInterstitial ad, AdMetaInfo info) {
    }

    public void onAdDisplayFailed(InMobiInterstitial ad) {
    }

    public void onAdDismissed(InMobiInterstitial ad) {
    }

    public void onRewardsUnlocked(InMobiInterstitial ad, Map<Object, Object> rewards) {
    }
}
