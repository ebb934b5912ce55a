/*
 * Forwards AppLovin banner clicks to the adapter's callback as a click report, and does nothing
 * when no callback is set.
 */
package ads.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

/**
 * 横幅广告点击监听器
 * Banner Click Listener for AppLovin SDK
 */
public class BannerClickListener implements AppLovinAdClickListener {
    
    public final BannerAdapter adapter;
    
    public BannerClickListener(BannerAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void adClicked(AppLovinAd ad) {
        if (adapter.callback != null) {
            adapter.callback.reportClick();
        }
    }
}
