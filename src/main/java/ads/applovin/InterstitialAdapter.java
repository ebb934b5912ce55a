/*
 * Adapts an AppLovin interstitial to the ActivityAd base in two phases. reportExtras validates the
 * placement, reads an optional LoaderConfig, starts SdkManager loading, requires an Activity
 * context, creates the dialog and loads an ad by token or by zone id through
 * InterstitialLoadListener, which stores adInstance. showInActivity then checks that both the
 * dialog and adInstance exist, wires display, click and video listeners that forward to the base
 * listener, and renders the stored ad. requestAd detaches those listeners and drops the dialog, so
 * a later show reports failure until reportExtras runs again.
 */
package ads.applovin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

import ads.core2.AdManager;
import app.error.AdError2;
import app.error.AdErrorFactory;
import ads.base.AdLoader2;
import ads.activity.ActivityAd;
import r.a.c.e.model.LoaderConfig;
import mediation.ads.sdk.display.InterstitialTracker;

/**
 * AppLovin 插屏广告适配器 - 使用 ActivityAd 基类
 * Interstitial Adapter for AppLovin SDK - Extends ActivityAd
 */
@SuppressLint("LongLogTag")
public class InterstitialAdapter extends ActivityAd {
    
    /**
     * Created in reportExtras and cleared by requestAd; isReady needs it together with adInstance.
     */
    public volatile AppLovinInterstitialAdDialog dialog;
    /**
     * Written by InterstitialLoadListener: the loaded ad on success and null on failure. requestAd
     * leaves it set, but isReady is still false once the dialog is gone.
     */
    public volatile AppLovinAd adInstance;
    
    static {
        XorStrings.decode(new byte[]{}, new byte[]{});
    }
    
    @Override
    public void requestAd() {
        // The four listeners are unset before the reference is dropped, so the old dialog no
        // longer holds callbacks into this adapter.
        if (dialog != null) {
            dialog.setAdLoadListener(null);
            dialog.setAdDisplayListener(null);
            dialog.setAdClickListener(null);
            dialog.setAdVideoPlaybackListener(null);
            dialog = null;
        }
    }
    
    @Override
    public String getSlotId() {
        return SdkManager.getInstance().getExtra();
    }
    
    @Override
    public String getPlacementName() {
        return SdkManager.getInstance().getConfigName();
    }
    
    @Override
    public String getAdUnitId() {
        return SdkManager.getInstance().getSourceName();
    }
    
    @Override
    public boolean isReady() {
        // For example, after a load failure adInstance is null, so this returns false even though
        // the dialog exists.
        return dialog != null && adInstance != null;
    }
    
    @Override
    public void reportExtras(Map<String, Object> map) {
        // 获取配置
        // Get configuration
        if (TextUtils.isEmpty(placement)) {
            // An empty or null placement reports an error and stops before any config, SDK or
            // dialog work.
            if (adSlot != null) {
                adSlot.onError(XorStrings.decode(
                    new byte[]{},
                    new byte[]{}), XorStrings.decode(
                    new byte[]{},
                    new byte[]{}));
            }
            return;
        }
        
        // 获取广告配置
        // Get ad config
        if (map != null && map.containsKey(XorStrings.decode(
            new byte[]{},
            new byte[]{}))) {
            Object venusConfig = map.get(XorStrings.decode(
                new byte[]{},
                new byte[]{}));
            if (venusConfig != null) {
                // A value under the key that is not a LoaderConfig would throw ClassCastException
                // at this cast.
                viewInfo = (LoaderConfig) venusConfig;
            }
        }
        
        // 预加载SDK
        // Preload SDK
        SdkManager.getInstance().load(new AdLoader2.LoadListener() {
            // Both load outcomes are ignored, and creating and loading the dialog below goes ahead
            // without waiting.
            @Override
            public void onError(String msg) {
            }
            
            @Override
            public void onSuccess() {
            }
        });
        
        // 获取 Activity
        // Get Activity
        Context act = AdManager.getInstance().getCurrentActivity();
        // Only a context that is an Activity lets loading continue; a null or non-Activity context
        // sends an error to the slot.
        if (act == null) {
            act = AdManager.getAppContext();
        }
        if (!(act instanceof Activity)) {
            if (adSlot != null) {
                adSlot.onError(XorStrings.decode(
                    new byte[]{},
                    new byte[]{}), XorStrings.decode(
                    new byte[]{},
                    new byte[]{}));
            }
            return;
        }
        
        // 创建广告对话框
        // Create ad dialog
        AppLovinSdk sdk = AppLovinSdk.getInstance(act);
        // A new dialog replaces any earlier one on each call; the ad is not attached here but is
        // passed in at show time.
        dialog = AppLovinInterstitialAd.create(sdk, act);
        InterstitialLoadListener listener = new InterstitialLoadListener(this);
        
        // 根据模式加载广告
        // Load ad based on mode
        if (viewInfo != null && !TextUtils.isEmpty(viewInfo.version)) {
            // Token mode is used when the config has a non-empty version; otherwise the placement
            // serves as the zone id. Both modes report to the same listener.
            sdk.getAdService().loadNextAdForAdToken(viewInfo.version, listener);
        } else {
            sdk.getAdService().loadNextAdForZoneId(placement, listener);
        }
    }
    
    @Override
    public void showInActivity(Activity activity) {
        // A missing dialog or activity falls through to the failure report below; a dialog with no
        // loaded ad returns without showing and without reporting.
        if (dialog != null && activity != null) {
            // 检查广告是否就绪
            // Check if ad is ready
            if (isReady()) {
                // 设置广告展示监听器
                // Set ad display listener
                dialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd ad) {
                        // listener belongs to the base class and may be null, so each callback
                        // checks it before forwarding.
                        if (listener != null) {
                            listener.onAdShown();
                        }
                    }
                    
                    @Override
                    public void adHidden(AppLovinAd ad) {
                        if (listener != null) {
                            listener.onAdDismissed();
                        }
                    }
                });
                
                // 设置广告点击监听器
                // Set ad click listener
                dialog.setAdClickListener(new AppLovinAdClickListener() {
                    @Override
                    public void adClicked(AppLovinAd ad) {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }
                });
                
                // 设置视频播放监听器
                // Set video playback listener
                dialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
                    @Override
                    public void videoPlaybackBegan(AppLovinAd ad) {
                        if (listener != null) {
                            // 视频开始播放，通知视频监听器
                            InterstitialTracker tracker = (InterstitialTracker) listener;
                            if (tracker.ad != null && tracker.videoListener != null) {
                                tracker.videoListener.onVideoStart();
                            }
                        }
                    }
                    
                    @Override
                    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                        if (listener != null) {
                            // 视频播放结束
                            listener.onVideoEnded();
                        }
                    }
                });
                
                // 展示广告
                // Show ad
                dialog.showAndRender(adInstance);
            }
            // Returns whether or not the ad was shown, so a dialog that is not ready never
            // triggers onAdFailed.
            return;
        }
        
        if (listener != null) {
            // Reached only when the dialog or the activity is null; the error is built from a
            // fixed message.
            AdError2 err = AdErrorFactory.create(
                XorStrings.decode(
                    new byte[]{},
                    new byte[]{}));
            listener.onAdFailed(err);
        }
    }
}
