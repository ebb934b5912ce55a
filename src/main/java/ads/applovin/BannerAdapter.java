/*
 * Adapts an AppLovin banner to the BannerAd base. reportExtras checks the placement, reads an
 * optional LoaderConfig from the extras, starts SDK loading through SdkManager, then posts loadAd
 * to the main thread. loadAd picks a context and ad size, builds a new AppLovinAdView and attaches
 * four listeners that write back into adView, adInstance, adSlot and callback. When the config
 * carries a non-empty version, the ad is fetched by token through the ad service and rendered by
 * BannerTokenLoadListener; otherwise the view loads by placement itself. getView hands out the
 * view, reporting an error first if none has been built.
 */
package ads.applovin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

import ads.core2.AdManager;
import ads.base.AdLoader2;
import ads.banner2.BannerAd;
import r.a.c.e.model.LoaderConfig;

/**
 * AppLovin 横幅广告适配器
 * Banner Adapter for AppLovin SDK
 */
@SuppressLint("LongLogTag")
public class BannerAdapter extends BannerAd {
    
    /**
     * Written by loadAd on the main thread and cleared by requestAd; volatile so that reads from
     * other threads see the latest view.
     */
    public volatile AppLovinAdView adView;
    /**
     * Set by whichever load listener runs, to the ad on success and to null on failure; only the
     * token listener reads it back, to render it.
     */
    public volatile AppLovinAd adInstance;
    
    static {
        XorStrings.decode(new byte[]{}, new byte[]{});
    }
    
    @Override
    public void requestAd() {
        // Tears down any earlier view so the next loadAd starts from a new one; a second call does
        // nothing because the field is already null.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
    
    @Override
    public String getSlotId() {
        // Slot, placement and unit id all come from the shared SdkManager singleton, so every
        // banner instance reports the same values; the slot id is the SDK version string.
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
    public void reportExtras(Map<String, Object> map) {
        // 获取配置
        // Get configuration
        if (TextUtils.isEmpty(placement)) {
            // An empty or null placement fails the request here, before any config is read or SDK
            // work is started.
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
            // The stored config is replaced only when the key is present and its value is
            // non-null; a value of another type would throw ClassCastException at the cast.
            Object venusConfig = map.get(XorStrings.decode(
                new byte[]{},
                new byte[]{}));
            if (venusConfig != null) {
                viewInfo = (LoaderConfig) venusConfig;
            }
        }
        
        // 预加载SDK
        // Preload SDK
        SdkManager.getInstance().load(new AdLoader2.LoadListener() {
            // Both load outcomes are ignored, so the main-thread load below is posted without
            // waiting for SDK initialization to finish.
            @Override
            public void onError(String msg) {
            }
            
            @Override
            public void onSuccess() {
            }
        });
        
        // 切换到主线程加载广告
        // Switch to main thread to load ad
        AdManager.getInstance().runOnMain(() -> loadAd(map));
    }
    
    @Override
    public View getView() {
        // When no view has been built yet, the error is reported and null is returned.
        if (adView == null) {
            reportError(XorStrings.decode(
                new byte[]{},
                new byte[]{}));
        }
        return adView;
    }
    
    public void loadAd(Map localExtra) {
        // 获取 Context
        // Get context
        Context context = AdManager.getInstance().getCurrentActivity();
        // Prefers the current activity and falls back to the application context; if both are
        // null, the slot gets an error and no view is created.
        if (context == null) {
            context = AdManager.getAppContext();
        }
        if (context == null) {
            if (adSlot != null) {
                adSlot.onError(XorStrings.decode(
                    new byte[]{},
                    new byte[]{}), XorStrings.decode(
                    new byte[]{},
                    new byte[]{}));
            }
            return;
        }
        
        // 解析广告尺寸
        // Parse ad size
        String size = "";
        // size stays empty when the extras are null or lack the key, which leads to the BANNER
        // default below.
        if (localExtra != null) {
            if (localExtra.containsKey(XorStrings.decode(
                new byte[]{},
                new byte[]{}))) {
                Object obj = localExtra.get(XorStrings.decode(
                    new byte[]{},
                    new byte[]{}));
                if (obj != null) {
                    size = obj.toString();
                }
            }
        }
        
        // Two known size strings map to MREC and LEADER; any other value becomes the standard
        // BANNER size.
        AppLovinAdSize adSize;
        if (size.equals(XorStrings.decode(
            new byte[]{},
            new byte[]{}))) {
            adSize = AppLovinAdSize.MREC;
        } else if (size.equals(XorStrings.decode(
            new byte[]{},
            new byte[]{}))) {
            adSize = AppLovinAdSize.LEADER;
        } else {
            adSize = AppLovinAdSize.BANNER;
        }
        
        // 创建广告视图
        // Create ad view
        AppLovinSdk sdk = AppLovinSdk.getInstance(context);
        // A config with a non-empty version selects token mode, which builds the view with the
        // explicit SDK instance; the same test is repeated below to choose how the ad is loaded.
        if (viewInfo != null && !TextUtils.isEmpty(viewInfo.version)) {
            adView = new AppLovinAdView(sdk, adSize, placement, context);
        } else {
            adView = new AppLovinAdView(adSize, placement, context);
        }
        
        // 设置广告加载监听器
        // Set ad load listener
        adView.setAdLoadListener(new BannerLoadListener(this));
        
        // 设置广告展示监听器
        // Set ad display listener
        adView.setAdDisplayListener(new BannerDisplayListener(this));
        
        // 设置广告视图事件监听器
        // Set ad view event listener
        adView.setAdViewEventListener(new BannerEventListener(this));
        
        // 设置广告点击监听器
        // Set ad click listener
        adView.setAdClickListener(new BannerClickListener(this));
        
        // 加载广告
        // Load ad
        if (viewInfo != null && !TextUtils.isEmpty(viewInfo.version)) {
            // Token mode: the result goes to BannerTokenLoadListener, which stores the ad and
            // renders it into adView.
            sdk.getAdService().loadNextAdForAdToken(viewInfo.version, new BannerTokenLoadListener(this));
        } else {
            // Placement mode: the view loads by itself and reports to the BannerLoadListener set
            // above.
            adView.loadNextAd();
        }
    }
}
