/*
 * Receives MAX interstitial callbacks for one InterstitialAd2 and routes them: load success or
 * failure updates its request record and callback bridge, while display, click and hide go to its
 * presenter, and display failures go as Details through the presenter's callback adapter.
 */
package app.ads.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import app.ads.AdCallbackBridge;
import app.cache.model2.Details;
import app.ads2.AdCallback;
import app.ads2.AdPresenterImpl;
import app.ads.sdk.core.interstitial.InterstitialController;
import app.ads.codec.XorCodec;

public class InterstitialEventListener implements MaxAdListener {

    public final InterstitialAd2 interstitialAd;

    public InterstitialEventListener(InterstitialAd2 interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {

        this.interstitialAd.request.revenue = ad.getRevenue();
        this.interstitialAd.request.revenueSource = XorCodec.xorDecode(new byte[]{}, new byte[]{});
        // Revenue quality is 3 when the ad's revenue precision equals the decoded value, otherwise
        // 0.
        this.interstitialAd.request.revenueQuality = XorCodec.xorDecode(new byte[]{}, new byte[]{})
                .equals(ad.getRevenuePrecision()) ? 3 : 0;

        this.interstitialAd.completeWithDetails(200, XorCodec.xorDecode(new byte[]{}, new byte[]{}),
                ad.getNetworkName(), ad.getNetworkPlacement());

        // Stored before onSuccess so a callback reading the network getters already sees this ad.
        this.interstitialAd.loadedAd = ad;

        if (interstitialAd.callback != null) ((AdCallbackBridge) interstitialAd.callback).onSuccess(null);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        this.interstitialAd.complete(error.getCode(), error.getMessage());

        // The integer error code is passed as text, so code 7 becomes "7".
        if (interstitialAd.callback != null) {
            ((AdCallbackBridge) interstitialAd.callback).onFailure(error.getCode() + "", error.getMessage());
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // Each presenter event is dropped when no presenter is attached.
        if (interstitialAd.presenter != null) ((AdPresenterImpl) interstitialAd.presenter).onShown();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (interstitialAd.presenter != null) {
            // Display failures reuse the error path that showAd takes when the ad is not ready,
            // carrying the SDK's code and message.
            Details details = new Details(error.getCode() + "", error.getMessage());
            AdCallback adCallback = ((AdPresenterImpl) interstitialAd.presenter).adCallback;
            if (adCallback != null) {
                ((InterstitialController.AdCallbackAdapter) adCallback).onAdError(details);
            }
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (interstitialAd.presenter != null) ((AdPresenterImpl) interstitialAd.presenter).onClick();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (interstitialAd.presenter != null) ((AdPresenterImpl) interstitialAd.presenter).onClose();
    }

}
