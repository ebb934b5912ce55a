/*
 * Handles the result of a placement-mode banner load. Success stores the ad on the adapter and
 * tells the slot; failure clears the stored ad and passes the numeric code to the slot, both as
 * the code string and as the end of the message.
 */
package ads.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * 横幅广告加载监听器（ZoneId 模式）
 * Banner Load Listener for ZoneId mode
 */
public class BannerLoadListener implements AppLovinAdLoadListener {
    
    public final BannerAdapter adapter;
    
    public BannerLoadListener(BannerAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void adReceived(AppLovinAd ad) {
        adapter.adInstance = ad;
        if (adapter.adSlot != null) {
            // Success carries no payload, so the slot receives null.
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
            // For example, code 204 reaches the slot as the string "204" with a message ending in
            // 204.
            adapter.adSlot.onError(String.valueOf(code), errMsg);
        }
    }
}
