// Stand-in for Unity Ads' IUnityAdsShowListener (com.unity3d.ads): not the real SDK; see README "Stand-ins".
package com.unity3d.ads;

/** Events of {@link UnityAds#show}, reported on the main thread. */
public interface IUnityAdsShowListener {

    void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message);

    void onUnityAdsShowStart(String placementId);

    void onUnityAdsShowClick(String placementId);

    void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state);
}
