// Stand-in for Unity Ads' IUnityAdsTokenListener (com.unity3d.ads): not the real SDK; see README "Stand-ins".
package com.unity3d.ads;

/** Result of {@link UnityAds#getToken}, reported on the main thread. */
public interface IUnityAdsTokenListener {

    void onUnityAdsTokenReady(String token);
}
