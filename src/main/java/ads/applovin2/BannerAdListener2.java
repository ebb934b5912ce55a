/*
 * Forwards the MaxAdView events of one banner to its BannerAdapter. A successful load stores the
 * view on the adapter and signals adSlot, and a failed load passes the SDK error code and message
 * to adSlot. Clicks and hides go to the adapter's callback, and a display calls adapter.show(). A
 * display failure reports the code and starts a new load on whatever view the adapter holds at
 * that moment, so only a successful load makes this listener's view the adapter's current one.
 */
package ads.applovin2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class BannerAdListener2 implements MaxAdViewAdListener {
    public final BannerAdapter adapter;
    public final MaxAdView bannerView;

    public BannerAdListener2(BannerAdapter bannerAdapter, MaxAdView bannerView) {
        this.adapter = bannerAdapter;
        this.bannerView = bannerView;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // The view is published here, not when loadBanner creates it, so getView returns null
        // until a load has succeeded.
        adapter.bannerView = bannerView;
        if (adapter.adSlot != null) {
            adapter.adSlot.notifySuccess(null);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (adapter.adSlot != null) {
            // getCode() is an int, and concatenating it with "" gives the string code that
            // reportError takes, so 204 becomes "204".
            adapter.adSlot.reportError(error.getCode() + "", error.getMessage());
        }
    }


    @Override
    public void onAdClicked(MaxAd ad) {
        if (adapter.callback != null) {
            adapter.callback.reportClick();
        }
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        if (adapter.callback != null) {
        }
    }


    @Override
    public void onAdCollapsed(MaxAd ad) {
        if (adapter.callback != null) {
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        adapter.show();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        adapter.reportError(error.getCode() + "");
        if (adapter.bannerView != null) {
            // This reloads adapter.bannerView, which can differ from this listener's own
            // bannerView if a newer view has loaded since, and is skipped when requestAd has
            // cleared it.
            adapter.bannerView.loadAd();
        }
    }


    @Override
    public void onAdHidden(MaxAd ad) {
        if (adapter.callback != null) {
            adapter.callback.reportClose();
        }
    }

}
