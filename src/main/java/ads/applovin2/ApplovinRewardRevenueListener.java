/*
 * Receives MAX revenue callbacks for rewarded ads; the adapter passed to the constructor is not
 * stored.
 */
package ads.applovin2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public class ApplovinRewardRevenueListener implements MaxAdRevenueListener {

    public ApplovinRewardRevenueListener(ApplovinRewardedAdapter adapter) {

    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {

    }

}
