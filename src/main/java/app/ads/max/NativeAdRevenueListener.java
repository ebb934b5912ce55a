/*
 * For each paid-revenue callback on a native ad, records revenue against the wrapper's ad data and
 * then marks the wrapper's ad as shown, in that order.
 */
package app.ads.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public class NativeAdRevenueListener implements MaxAdRevenueListener {

    public final NativeAdWrapper nativeAdWrapper;

    public NativeAdRevenueListener(NativeAdWrapper nativeAdWrapper) {
        this.nativeAdWrapper = nativeAdWrapper;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        RevenueTracker.getInstance().trackRevenue(nativeAdWrapper.adData, ad);
        nativeAdWrapper.notifyAdShown();
    }
}
