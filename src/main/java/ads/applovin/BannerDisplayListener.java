/*
 * Relays AppLovin banner display events to the adapter: a displayed ad calls the adapter's show,
 * and a hidden ad reports a close through its callback when one is set.
 */
package ads.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * 横幅广告展示监听器
 * Banner Display Listener for AppLovin SDK
 */
public class BannerDisplayListener implements AppLovinAdDisplayListener {
    
    public final BannerAdapter adapter;
    
    public BannerDisplayListener(BannerAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void adDisplayed(AppLovinAd ad) {
        adapter.show();
    }
    
    @Override
    public void adHidden(AppLovinAd ad) {
        if (adapter.callback != null) {
            adapter.callback.reportClose();
        }
    }
}
