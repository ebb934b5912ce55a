// Stand-in for Unity Ads' UnityAdsShowOptions (com.unity3d.ads): not the real SDK; see README "Stand-ins".
package com.unity3d.ads;

/** Options of one show: the object id of the load it shows. */
public class UnityAdsShowOptions extends UnityAdsBaseOptions {

    public UnityAdsShowOptions() {
    }
}
