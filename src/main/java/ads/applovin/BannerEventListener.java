/*
 * Receives AppLovin ad-view events for a banner; the adapter passed in is not stored, so none of
 * these events reach the adapter, its slot or its callback.
 */
package ads.applovin;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdType;

/**
 * 横幅广告视图事件监听器
 * Banner Ad View Event Listener for AppLovin SDK
 */
public class BannerEventListener implements AppLovinAdViewEventListener {
    
    public BannerEventListener(BannerAdapter adapter) {
    }
    
    @Override
    public void adOpenedFullscreen(AppLovinAd ad, AppLovinAdView adView) {
    }
    
    @Override
    public void adClosedFullscreen(AppLovinAd ad, AppLovinAdView adView) {
    }
    
    @Override
    public void adLeftApplication(AppLovinAd ad, AppLovinAdView adView) {
    }
    
    @Override
    public void adFailedToDisplay(AppLovinAd ad, AppLovinAdView adView, 
            AppLovinAdViewDisplayErrorCode errorCode) {
        // Calls getType directly on ad, so this method expects a non-null ad from the SDK.
        AppLovinAdType type = ad.getType();
        String msg = XorStrings.decode(
            new byte[]{},
            new byte[]{}) + type;
    }
}
