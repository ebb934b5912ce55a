/*
 * Loads and shows an AppLovin MAX full-screen interstitial as interstitial content. applyParams
 * validates the unit id, initializes the SDK, needs a current activity to build the
 * MaxInterstitialAd, tags it with a label extra parameter and starts loading. Load, display and
 * revenue events are handled by InterstitialEventListener and InterstitialRevenueListener, which
 * write back into this object's request, loadedAd, callback and presenter. showAd shows the ad
 * only when it is ready and otherwise reports an error through the presenter's callback adapter;
 * destroy detaches listeners and drops both ad references.
 */
package app.ads.max;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.Map;

import app.cache.AppContext;
import app.ads.AdCallbackBridge;
import app.ads.sdk.core.common.config.AdConfig;
import app.cache.model2.Details;
import app.cache.model2.ParamFactory;
import app.ads2.AdCallback;
import app.ads2.AdPresenterImpl;
import app.ads.sdk.core.interstitial.InterstitialAdContent;
import app.ads.sdk.core.interstitial.InterstitialController;
import app.ads.codec.XorCodec;

@SuppressLint("LongLogTag")
public final class InterstitialAd2 extends InterstitialAdContent {

    public String adUnitId;

    /**
     * Created in applyParams only when a current activity exists; null before that, after a failed
     * setup and after destroy.
     */
    public MaxInterstitialAd interstitialAd;

    /**
     * Written by InterstitialEventListener when a load succeeds; the network getters return null
     * until then.
     */
    public MaxAd loadedAd;

    static {
        XorCodec.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void destroy() {
        if (interstitialAd != null) {
            interstitialAd.setListener(null);
            interstitialAd.setRevenueListener(null);
            interstitialAd.destroy();
            interstitialAd = null;
        }
        loadedAd = null;
    }

    @Override
    public final String getProviderName() {
        return AppLovinInitializer.getInstance().getProviderName();
    }

    @Override
    public final String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public final String getSdkVersion() {
        return SdkVersion.getSdkVersion();
    }

    @Override
    public final String getNetworkName() {
        return loadedAd != null ? loadedAd.getNetworkName() : null;
    }

    @Override
    public final String getNetworkPlacement() {
        return loadedAd != null ? loadedAd.getNetworkPlacement() : null;
    }

    @Override
    public final boolean isReady() {
        // False before setup, after destroy, or while the SDK holds no loaded ad.
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public final void applyParams(final Map<String, Object> params) {
        // A null or empty unit id stops setup with a failure callback; a non-String value throws
        // ClassCastException on this cast.
        adUnitId = (String) params.get(XorCodec.xorDecode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(adUnitId)) {
            if (callback != null) {
                ((AdCallbackBridge) callback).onFailure(XorCodec.xorDecode(new byte[]{}, new byte[]{}),
                        XorCodec.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AppLovinInitializer.getInstance().initializeWithUnit(adUnitId);

        // The interstitial is bound to the activity current at load time, so without one no ad is
        // created and begin is not called.
        Activity activity = AppContext.getInstance().getCurrentActivity();
        if (activity == null) {
            if (callback != null) {
                ((AdCallbackBridge) callback).onFailure(XorCodec.xorDecode(new byte[]{}, new byte[]{}),
                        String.format(XorCodec.xorDecode(new byte[]{}, new byte[]{}),
                                activity == null ? XorCodec.xorDecode(new byte[]{}, new byte[]{})
                                        : activity.getClass().getName()));
            }
        } else {
            interstitialAd = new MaxInterstitialAd(adUnitId, activity);

            // Units not found in the config get the accumulated unit label, the others the placement label
            boolean contains = AdConfig.getInstance().getConfig().contains(
                    XorCodec.xorDecode(new byte[]{}, new byte[]{}) + (adUnitId) + XorCodec.xorDecode(new byte[]{}, new byte[]{}));
            if (!contains) {
                if (!AppLovinInitializer.getInstance().unitLabel.contains(adUnitId)) {
                    // unitLabel is shared by all interstitials: each unit not yet in it is
                    // appended once, with the separator only when the label is non-empty, so a
                    // label holding unit A becomes A, separator, B when unit B loads.
                    AppLovinInitializer.getInstance().unitLabel += (TextUtils.isEmpty(AppLovinInitializer.getInstance().unitLabel)
                            ? "" : XorCodec.xorDecode(new byte[]{}, new byte[]{})) + adUnitId;
                }
                interstitialAd.setExtraParameter(XorCodec.xorDecode(new byte[]{}, new byte[]{}),
                        AppLovinInitializer.getInstance().unitLabel);
            } else {
                // An empty placement label adds no extra parameter.
                if (!TextUtils.isEmpty(AppLovinInitializer.getInstance().placementLabel)) {
                    interstitialAd.setExtraParameter(XorCodec.xorDecode(new byte[]{}, new byte[]{}),
                            AppLovinInitializer.getInstance().placementLabel);
                }
            }

            // Listeners are attached before loadAd so they are in place when the load result
            // arrives.
            interstitialAd.setListener(new InterstitialEventListener(this));
            interstitialAd.setRevenueListener(new InterstitialRevenueListener(this));

            interstitialAd.loadAd();

            begin();
        }
    }

    @Override
    public final void showAd(Activity activity) {
        try {
            // Not being ready, including a null ad, and any exception thrown while showing both
            // end in the same error report through the presenter's callback adapter.
            if (interstitialAd != null && interstitialAd.isReady()) {
                interstitialAd.showAd();
            } else {
                if (presenter != null) {
                    Details details = ParamFactory.ofKind(XorCodec.xorDecode(new byte[]{}, new byte[]{}));
                    AdCallback adCallback = ((AdPresenterImpl) presenter).adCallback;
                    if (adCallback != null) {
                        ((InterstitialController.AdCallbackAdapter) adCallback).onAdError(details);
                    }
                }
            }
        } catch (Exception e) {
            if (presenter != null) {
                Details details = ParamFactory.ofKind(XorCodec.xorDecode(new byte[]{}, new byte[]{}));
                AdCallback adCallback = ((AdPresenterImpl) presenter).adCallback;
                if (adCallback != null) {
                    ((InterstitialController.AdCallbackAdapter) adCallback).onAdError(details);
                }
            }
        }
    }

}
