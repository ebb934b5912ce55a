/*
 * Handles the result of a token-mode banner load. Success stores the ad, renders it into the
 * adapter's view and only then tells the slot; failure clears the stored ad and reports the code.
 */
package ads.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * 横幅广告加载监听器（TokenLoad 模式）
 * Banner Token Load Listener for TokenLoad mode
 */
public class BannerTokenLoadListener implements AppLovinAdLoadListener {
    
    public final BannerAdapter adapter;
    
    public BannerTokenLoadListener(BannerAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void adReceived(AppLovinAd ad) {
        adapter.adInstance = ad;
        // Relies on adView having been assigned by loadAd before the token request began.
        adapter.adView.renderAd(adapter.adInstance);
        if (adapter.adSlot != null) {
            adapter.adSlot.onSuccess(null);
        }
    }
    
    @Override
    public void failedToReceiveAd(int code) {
        String errMsg = XorStrings.decode(
            new byte[]{},
            new byte[]{}) + code;
        adapter.adInstance = null;
        if (adapter.adSlot != null) {
            // The code is sent as its decimal string; for example, 204 becomes "204" and also ends
            // the message.
            adapter.adSlot.onError(String.valueOf(code), errMsg);
        }
    }
}
