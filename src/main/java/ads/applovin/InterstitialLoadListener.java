/*
 * Handles the result of an interstitial load. Success stores the ad on the adapter, which makes
 * isReady true while the dialog exists, and tells the slot; failure clears the ad and passes the
 * numeric code to the slot, both as the code string and in the message.
 */
package ads.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * 插屏广告加载监听器
 * Interstitial Load Listener
 */
public class InterstitialLoadListener implements AppLovinAdLoadListener {
    
    public final InterstitialAdapter adapter;
    
    public InterstitialLoadListener(InterstitialAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void adReceived(AppLovinAd ad) {
        adapter.adInstance = ad;
        if (adapter.adSlot != null) {
            adapter.adSlot.onSuccess(null);
        }
    }
    
    @Override
    public void failedToReceiveAd(int code) {
        String errMsg = XorStrings.decode(
            new byte[]{},
            new byte[]{}) + code;
        // Clearing the ad keeps isReady false, so showInActivity will not render a stale ad.
        adapter.adInstance = null;
        if (adapter.adSlot != null) {
            adapter.adSlot.onError(String.valueOf(code), errMsg);
        }
    }
}
