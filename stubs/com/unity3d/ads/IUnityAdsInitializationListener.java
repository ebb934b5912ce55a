// Stand-in for Unity Ads' IUnityAdsInitializationListener (com.unity3d.ads): not the real SDK; see README "Stand-ins".
package com.unity3d.ads;

/** Result of {@link UnityAds#initialize}, reported on the main thread. */
public interface IUnityAdsInitializationListener {

    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
