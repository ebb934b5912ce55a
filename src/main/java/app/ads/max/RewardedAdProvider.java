/*
 * Loads and shows a MAX rewarded ad as a BaseInterstitial. applyParams reads the ad unit id,
 * initializes the SDK and requires a current activity. It then obtains the rewarded ad for that
 * unit and sets an extra parameter from AdSdkManager's shared placement label. Finally it attaches
 * event and revenue listeners and loads at once. The listeners write into this object's loadedAd
 * and eventParams, which AdRevenueTracker later reads. prepare detaches the listeners and destroys
 * the ad before clearing it, so the next applyParams starts with no ad.
 */
package app.ads.max;

import android.app.Activity;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.Map;

import app.ads.AdCallbackBridge;
import app.ads.codec.XorCodec;
import app.ads.interstitial2.AdDisplayTracker;
import app.ads.interstitial2.BaseInterstitial;
import app.cache.AppContext;
import app.cache.model2.ParamFactory;
import app.config2.AdConfig3;

/**
 * Rewarded ad provider
 */
public final class RewardedAdProvider extends BaseInterstitial {

    static {
        XorCodec.xorDecode(new byte[]{},
                new byte[]{});
    }

    public MaxRewardedAd rewardedAd;

    public MaxAd loadedAd;

    public String RefreshLauncher = "";

    @Override
    public final void prepare() {
        if (rewardedAd != null) {
            // Listeners are removed before destroy, so callbacks from the old ad no longer reach
            // this provider.
            rewardedAd.setListener(null);
            rewardedAd.setRevenueListener(null);
            rewardedAd.destroy();
            rewardedAd = null;
        }
        // loadedAd is cleared even when no ad existed, so getUserAgent and getNetworkName return
        // null until the next load.
        loadedAd = null;
    }

    @Override
    public final String getAppId() {
        return AdSdkManager.getInstance().getProviderName();
    }

    @Override
    public final String getPlatform() {
        return RefreshLauncher;
    }

    @Override
    public final String prepareAdapter() {
        return AdSdkManager.getInstance().getMediationVersion();
    }

    @Override
    public final String getUserAgent() {
        return loadedAd != null ? loadedAd.getNetworkName() : null;
    }

    @Override
    public final String getNetworkName() {
        return loadedAd != null ? loadedAd.getNetworkPlacement() : null;
    }

    @Override
    public final boolean isEnabled() {
        return rewardedAd != null && rewardedAd.isReady();
    }

    @Override
    public final void applyParams(Map<String, Object> params) {
        RefreshLauncher = (String) params.get(XorCodec.xorDecode(new byte[]{}, new byte[]{}));


        // A missing or empty unit id ends setup before the SDK is touched, notifying the token if
        // present.
        if (TextUtils.isEmpty(RefreshLauncher)) {
            if (token != null) {
                ((AdCallbackBridge) token).onFailure(XorCodec.xorDecode(new byte[]{}, new byte[]{}),
                        XorCodec.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdSdkManager.getInstance().initializeWithUnit(RefreshLauncher);

        Activity activity = AppContext.getInstance().getCurrentActivity();

        // There is no application-context fallback here. Without an activity, the token gets a
        // failure whose message is a decoded format string filled with a decoded placeholder,
        // because activity is null on this path.
        if (activity == null) {
            if (token != null) {
                String errorCode = XorCodec.xorDecode(new byte[]{}, new byte[]{});
                String format = XorCodec.xorDecode(new byte[]{}, new byte[]{});
                String activityName = activity == null ? XorCodec.xorDecode(new byte[]{}, new byte[]{}) : activity.getClass().getName();
                ((AdCallbackBridge) token).onFailure(errorCode, String.format(format, activityName));
            }
            return;
        }

        rewardedAd = MaxRewardedAd.getInstance(RefreshLauncher, activity);
        String keyPrefix = XorCodec.xorDecode(new byte[]{}, new byte[]{});
        String configKey = keyPrefix + RefreshLauncher + XorCodec.xorDecode(new byte[]{}, new byte[]{});
        // If the config value lacks the key built around this unit id, the unit id is appended to
        // the shared label, unless the label already contains it. The label is then always sent.
        // Example: label "" plus unit "u1" gives "u1"; a later unit "u2" gives "u1", a decoded
        // separator, then "u2". If the key is present, the label is sent only when non-empty.
        if (!AdConfig3.getInstance().getValue().contains(configKey)) {
            if (!AdSdkManager.getInstance().placementLabel.contains(RefreshLauncher)) {
                AdSdkManager.getInstance().placementLabel = AdSdkManager.getInstance().placementLabel + (TextUtils.isEmpty(AdSdkManager.getInstance().placementLabel) ? "" : XorCodec.xorDecode(new byte[]{}, new byte[]{})) + RefreshLauncher;
            }
            rewardedAd.setExtraParameter(XorCodec.xorDecode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().placementLabel);
        } else if (!TextUtils.isEmpty(AdSdkManager.getInstance().placementLabel)) {
            rewardedAd.setExtraParameter(XorCodec.xorDecode(new byte[]{}, new byte[]{}), AdSdkManager.getInstance().placementLabel);
        }

        // Listeners are attached before loadAd, so the load result reaches RewardedAdListener and
        // paid revenue reaches AdRevenueListener2.
        rewardedAd.setListener(new RewardedAdListener(this));
        rewardedAd.setRevenueListener(new AdRevenueListener2(this));
        rewardedAd.loadAd();
        startTracking();
    }

    @Override
    public final void show(Activity activity) {
        // show checks isReady as well. If any check fails, an error code and the key of a
        // ParamFactory entry are reported to session2 instead.
        if (rewardedAd != null && activity != null && rewardedAd.isReady()) {
            rewardedAd.showAd();
        } else {
            if (session2 != null) {
                String errorCode = XorCodec.xorDecode(new byte[]{}, new byte[]{});
                String errorMessage = ParamFactory.ofKind(XorCodec.xorDecode(new byte[]{}, new byte[]{})).key;
                ((AdDisplayTracker) session2).reportError(errorCode, errorMessage);
            }
        }
    }
}
