/*
 * Passes each paid-revenue callback from the ad SDK to the shared RevenueTracker, paired with the
 * revenue data of the app-open provider given at construction.
 */
package app.ads.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public class AdRevenueListener implements MaxAdRevenueListener {

    public final AppOpenAdProvider source;

    public AdRevenueListener(AppOpenAdProvider source) {
        this.source = source;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        RevenueTracker.getInstance().trackRevenue(source.revenueData, ad);
    }
}
