/*
 * Receives Unity load results for a UnityRewardedAdapter. On success it sets the adapter's loaded
 * flag, which isReady returns, and reports a null success result to the adSlot. On failure it
 * sends the error's string form and the message to the adSlot without touching the flag.
 */
package app.ads.unity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import app.ads.sdk.base.callback.AdLoadSession;

/**
 * Unity 激励视频广告加载监听器
 * <p>
 * 处理 Unity 激励视频广告的加载回调
 */
public class RewardedLoadListener implements IUnityAdsLoadListener {
    public final UnityRewardedAdapter owner;

    public RewardedLoadListener(UnityRewardedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        // 广告加载成功
        owner.loaded.set(true);
        // Because loaded is already true at this point, a slot callback that checks isReady sees
        // the ad as ready.
        if (owner.adSlot != null) {
            ((AdLoadSession.SlotCallback) owner.adSlot).onSuccess(null);
        }
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        // 广告加载失败
        if (owner.adSlot != null) {
            ((AdLoadSession.SlotCallback) owner.adSlot).onFailure(error.toString(), message);
        }
    }
}
