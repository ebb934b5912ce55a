/*
 * Forwards Unity BannerView events for one UnityBannerAdapter. Load success and failure go to the
 * adapter's adSlot, cast to AdLoadSession.SlotCallback, and clicks go to the adapter's callback.
 * Leaving the app is reported through the outer ad's listener when that listener is a
 * BannerCallback. Each handler reads the adapter's fields when the event arrives and does nothing
 * if a field it needs is null.
 */
package app.ads.unity;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

import ads.banner.BannerCallback;
import app.ads.sdk.banner.BannerLoader;
import app.ads.sdk.base.callback.AdLoadSession;

/**
 * Unity Banner 广告监听器
 * <p>
 * 处理 Unity 横幅广告的各种事件回调
 */
public class BannerListener extends BannerView.Listener {
    /**
     * The adapter whose adSlot and callback fields are read on every event, so their current
     * values are used rather than values captured at construction.
     */
    public final UnityBannerAdapter adapter;

    public BannerListener(UnityBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onBannerClick(BannerView bannerAdView) {
        // 横幅广告被点击
        if (adapter.callback != null) {
            adapter.callback.reportClick();
        }
    }

    /**
     * The SDK's error code enum is turned into its string form as the failure reason, and the SDK
     * message is passed on unchanged.
     */
    @Override
    public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
        // 横幅广告加载失败
        if (adapter.adSlot != null) {
            ((AdLoadSession.SlotCallback) adapter.adSlot).onFailure(errorInfo.errorCode.toString(), errorInfo.errorMessage);
        }
    }

    @Override
    public void onBannerLeftApplication(BannerView bannerView) {
        // 横幅广告导致用户离开应用
        if (adapter.callback != null && adapter.callback.host != null) {
            // The callback's host is cast to BannerLoader.BannerHost, so a host of any other type
            // throws ClassCastException here.
            BannerLoader.BannerHost host = (BannerLoader.BannerHost) adapter.callback.host;
            if (host.getOuterAd().listener != null
                    && host.getOuterAd().listener instanceof BannerCallback) {
                BannerCallback callback = (BannerCallback) host.getOuterAd().listener;
                // Leaving the application through the banner is reported as
                // onVisibilityChanged(true).
                callback.onVisibilityChanged(true);
            }
        }
    }

    @Override
    public void onBannerLoaded(BannerView bannerAdView) {
        // 横幅广告加载成功
        if (adapter.adSlot != null) {
            ((AdLoadSession.SlotCallback) adapter.adSlot).onSuccess(null);
        }
    }
}
