/*
 * Forwards each revenue-paid callback for a rewarded ad to the shared AdRevenueTracker, along with
 * the event parameters held by the owning provider.
 */
package app.ads.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

/**
 * Ad revenue event listener
 */
public class AdRevenueListener2 implements MaxAdRevenueListener {
    public final RewardedAdProvider provider;

    public AdRevenueListener2(RewardedAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        AdRevenueTracker.getInstance().trackRevenue(provider.eventParams, ad);
    }
}
