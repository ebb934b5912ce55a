/*
 * Receives Unity load results for a UnityFullscreenAdapter. On success it sets the adapter's
 * loaded flag, which isReady returns, and then reports success with a null result to the adSlot.
 * On failure it passes the error's string form and the message to the adSlot and leaves the flag
 * unchanged.
 */
package app.ads.unity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import app.ads.sdk.base.callback.AdLoadSession;

/**
 * Unity 全屏广告加载监听器
 * <p>
 * 处理 Unity 全屏广告的加载回调
 */
public class FullscreenLoadListener implements IUnityAdsLoadListener {
    public final UnityFullscreenAdapter owner;

    public FullscreenLoadListener(UnityFullscreenAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        // 广告加载成功
        owner.loaded.set(true);
        // The flag is set before the slot is told, and it is set even when no adSlot is attached.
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
