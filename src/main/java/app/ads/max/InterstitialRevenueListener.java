/*
 * Passes each paid-revenue event of one interstitial, with that ad's request record, to the shared
 * AdRevenueTracker; no event handler is notified.
 */
package app.ads.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public class InterstitialRevenueListener implements MaxAdRevenueListener {

    public final InterstitialAd2 interstitialAd;

    public InterstitialRevenueListener(InterstitialAd2 interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        AdRevenueTracker.getInstance().trackRevenue(interstitialAd.request, ad);
    }
}
