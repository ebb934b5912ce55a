/*
 * Loads and shows one AppLovin MAX interstitial for the ActivityAd base class. reportExtras checks
 * the placement, starts SdkManager loading without waiting for it, and requires an Activity
 * context. It then creates the MaxInterstitialAd on the main thread with
 * ApplovinInterstitialListener and ApplovinInterstitialRevenueListener attached. isReady and
 * showInActivity depend on the SDK's own readiness, and requestAd detaches and drops the current
 * ad.
 */
package ads.applovin2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.Map;

import ads.core2.AdManager;
import app.error.AdErrorFactory;
import ads.base.AdLoader2;
import ads.activity.ActivityAd;

@SuppressLint("LongLogTag")
public class InterstitialAdapter extends ActivityAd {
    /**
     * This field is assigned inside the main-thread lambda and read by isReady and showInActivity,
     * so it is volatile.
     */
    public volatile MaxInterstitialAd interstitialAd;
    public volatile MaxAd loadedAd;

    static {
        XorStringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void requestAd() {
        if (interstitialAd != null) {
            interstitialAd.setListener(null);
            interstitialAd = null;
            loadedAd = null;
        }
    }

    @Override
    public String getSlotId() {
        return SdkManager.getInstance().getExtra();
    }

    @Override
    public String getPlacementName() {
        return SdkManager.getInstance().getPlacementName();
    }

    @Override
    public String getAdUnitId() {
        return loadedAd == null ? null : loadedAd.getNetworkName();
    }

    @Override
    public boolean isReady() {
        // The adapter counts as ready only when an ad object exists and the SDK reports that it
        // has loaded.
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {
        if (TextUtils.isEmpty(placement)) {
            if (adSlot != null) {
                adSlot.reportError(XorStringDecoder.decode(new byte[]{}, new byte[]{}), XorStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Loading goes on without waiting for the SDK result
        SdkManager.getInstance().load(new AdLoader2.LoadListener() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
        Context context = AdManager.getInstance().getCurrentActivity();
        if (context == null) {
            context = AdManager.getInstance().getAppContext();
        }
        // MaxInterstitialAd needs an Activity, and the app-context fallback fails this check, so
        // having no current activity is reported through adSlot.
        if (!(context instanceof Activity)) {
            if (adSlot != null) {
                adSlot.reportError(XorStringDecoder.decode(new byte[]{}, new byte[]{}), XorStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            MaxAdListener forwardListener = new ApplovinInterstitialListener(this);
            MaxAdRevenueListener revenueListener = new ApplovinInterstitialRevenueListener(this);
            // context is reassigned above, so it is copied into this effectively final local for
            // the lambda to capture.
            Context loadContext = context;
            // The listeners are built before the post, and the ad is created, wired and loaded
            // inside one main-thread task, so both listeners are attached before loadAd runs.
            AdManager.getInstance().runOnMain(() -> {
                interstitialAd = new MaxInterstitialAd(placement, (Activity) loadContext);
                interstitialAd.setListener(forwardListener);
                interstitialAd.setRevenueListener(revenueListener);
                interstitialAd.loadAd();
            });
        }
    }

    @Override
    public void showInActivity(Activity activity) {
        // The activity argument is only checked for null, because showAd takes none. When the ad
        // exists but is not ready, nothing is shown and the listener is not told; a failure is
        // reported only when the ad or the activity is null.
        if (interstitialAd != null && activity != null) {
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
            }
        } else if (listener != null) {
            listener.onAdFailed(AdErrorFactory.create(XorStringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

}
