/*
 * Receives MAX revenue callbacks for interstitial ads; the adapter passed to the constructor is
 * not stored.
 */
package ads.applovin2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public class ApplovinInterstitialRevenueListener implements MaxAdRevenueListener {
    public ApplovinInterstitialRevenueListener(InterstitialAdapter adapter) {
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
    }
}
