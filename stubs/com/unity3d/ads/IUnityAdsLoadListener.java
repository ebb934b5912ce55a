// Stand-in for Unity Ads' IUnityAdsLoadListener (com.unity3d.ads): not the real SDK; see README "Stand-ins".
package com.unity3d.ads;

/** Result of {@link UnityAds#load}, reported on the main thread. */
public interface IUnityAdsLoadListener {

    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
