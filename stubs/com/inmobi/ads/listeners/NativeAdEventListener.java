// Stand-in for InMobi's NativeAdEventListener (com.inmobi.ads.listeners): not the real SDK; see README "Stand-ins".
package com.inmobi.ads.listeners;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;

import java.util.Map;

/**
 * Events of an InMobiNative; every method does nothing unless overridden. These come from a generic base class in
 * the real SDK; the app overrides their erased form, so here they take the ad as an Object (always the InMobiNative).
 */
public abstract class NativeAdEventListener {

    public void onAdLoadSucceeded(Object ad, AdMetaInfo info) {
    }

    public void onAdLoadFailed(Object ad, InMobiAdRequestStatus status) {
    }

    public void onAdImpression(Object ad) {
    }

    public void onAdClicked(Object ad, Map<Object, Object> params) {
    }
}
