/*
 * Receives revenue events for the banner view that BannerAdapter registers it on; it keeps no
 * reference to the adapter and takes no action on a paid event.
 */
package ads.applovin2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public class BannerRevenueListener implements MaxAdRevenueListener {
    public BannerRevenueListener(BannerAdapter bannerAdapter) {
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
    }
}
