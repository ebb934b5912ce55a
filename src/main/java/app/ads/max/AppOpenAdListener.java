/*
 * Passes MAX app-open ad callbacks on to the owning AppOpenAdProvider and the objects attached to
 * it. Load results go first to the provider, which stores the ad and records success or failure.
 * They then go to the provider's token, cast to AdCallbackBridge. Display-phase events go to the
 * provider's listener, cast to AdEventReporter. Each forward is skipped while its target is null.
 */
package app.ads.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import app.ads.AdCallbackBridge;
import app.ads.codec.XorCodec;
import app.cache.model2.Details;
import ads.banner.loader.AdEventReporter;

/**
 * AppOpen ad event listener
 *
 * @noinspection ALL
 */
public class AppOpenAdListener implements MaxAdListener {
    public final AppOpenAdProvider provider;

    public AppOpenAdListener(AppOpenAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // The ad is stored before details are recorded, so the provider's getUserAgent and
        // getNetworkName already read this ad.
        provider.loadedAd = ad;

        try {
            String unit = XorCodec.xorDecode(new byte[]{}, new byte[]{});
            String networkName = provider.loadedAd != null ? provider.loadedAd.getNetworkName() : null;
            String networkPlacement = provider.loadedAd != null ? provider.loadedAd.getNetworkPlacement() : null;
            // Details are recorded with status 200. An exception here is swallowed, so the token
            // below is still told the load succeeded.
            provider.completeWithDetails(200, unit, networkName, networkPlacement);
        } catch (Exception e)
        {
        }

        if (provider.token != null) {
            ((AdCallbackBridge) provider.token).onSuccess(null);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // The provider receives the numeric error code, while the bridge gets it as a string.
        provider.fail(error.getCode(), error.getMessage());

        if (provider.token != null) {
            ((AdCallbackBridge) provider.token).onFailure("" + error.getCode(), error.getMessage());
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (provider.listener != null) {
            ((AdEventReporter) provider.listener).onClick();
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (provider.listener != null) {
            ((AdEventReporter) provider.listener).onImpression();
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (provider.listener != null) {
            Details errorDetails = new Details("" + error.getCode(), error.getMessage());
            ((AdEventReporter) provider.listener).callback.onAdError(errorDetails);
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (provider.listener != null) {
            ((AdEventReporter) provider.listener).onClose();
        }
    }
}
