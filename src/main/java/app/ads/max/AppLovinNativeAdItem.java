/*
 * Native ad slot backed by the AppLovin SDK. applyParams reads the ad unit id and an optional
 * title from the params map, then asks AppLovinInitializer to start the SDK for that unit. It then
 * builds a NativeAdWrapper on the current activity and starts loading. The wrapper's listener
 * later fills maxAd and reports the result. Failures before loading go to token, cast to
 * CallbackRoute. prepare releases the wrapper and the loaded ad.
 */
package app.ads.max;

import android.app.Activity;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;

import java.util.Map;

import app.ads.codec.XorCodec;
import app.cache.AppContext;
import app.ads.mediation.core.sdk.callback.CallbackRoute;
import ads.view.TitledAdMetadata;

public final class AppLovinNativeAdItem extends TitledAdMetadata {

    public String adUnitId;
    /**
     * Set by the wrapper's load callback; the network getters below read it.
     */
    public MaxAd maxAd;
    public NativeAdWrapper nativeAdWrapper;

    static {
        XorCodec.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * The wrapper's show tears down its loader, view and listener; both references are then
     * dropped.
     */
    @Override
    public void prepare() {
        if (nativeAdWrapper != null) {
            nativeAdWrapper.show();
            nativeAdWrapper = null;
        }
        maxAd = null;
    }

    @Override
    public String getAppId() {
        return AppLovinInitializer.getInstance().getProviderName();
    }

    @Override
    public String getPlatform() {
        return adUnitId;
    }

    @Override
    public String prepareAdapter() {
        return AppLovinInitializer.getInstance().getMediationVersion();
    }

    /**
     * Returns the network name of the loaded ad, or null before a load succeeds or after prepare.
     */
    @Override
    public String getUserAgent() {
        if (maxAd != null) return maxAd.getNetworkName();
        return null;
    }

    /**
     * Returns the network placement of the loaded ad, or null when no ad is held.
     */
    @Override
    public String getNetworkName() {
        if (maxAd != null) return maxAd.getNetworkPlacement();
        return null;
    }

    /**
     * A missing, null or empty ad code is reported through token and stops before the SDK is
     * touched.
     */
    @Override
    public void applyParams(Map<String, Object> params) {
        String adCode = "";

        byte[] object = new byte[]{};

        if (params.containsKey(XorCodec.xorDecode(object, new byte[]{}))) {
            byte[] object2 = new byte[]{};

            if (params.get(XorCodec.xorDecode(object2, new byte[]{})) != null) {
                byte[] object3 = new byte[]{};
                adCode = params.get(XorCodec.xorDecode(object3, new byte[]{})).toString();
            }
        }
        if (TextUtils.isEmpty(adCode)) {
            if (token != null) {
                byte[] object4 = new byte[]{};
                String s = XorCodec.xorDecode(object4, new byte[]{});
                byte[] object5 = new byte[]{};
                String s1 = XorCodec.xorDecode(object5, new byte[]{});
                ((CallbackRoute) token).onFailure(s, s1);
            }
            return;
        }
        // The title is optional; when present, it is also copied into revenueData so revenue
        // records carry it.
        if (params.containsKey(XorCodec.xorDecode(new byte[]{}, new byte[]{})) &&
                params.get(XorCodec.xorDecode(new byte[]{}, new byte[]{})) != null) {
            byte[] object6 = new byte[]{};
            title = (String) params.get(XorCodec.xorDecode(object6, new byte[]{}));
            revenueData.title = title;
        }
        adUnitId = adCode;
        // The SDK start is only triggered here, not awaited, so loading may begin before start-up
        // completes.
        AppLovinInitializer.getInstance().initializeWithUnit(adUnitId);
        String adCode2 = adUnitId;
        NativeAdHostAdapter nativeAdHost = new NativeAdHostAdapter(this);
        Activity topActivity = AppContext.getInstance().getCurrentActivity();
        // Without a foreground activity no loader can be built, so a failure is reported and
        // nothing loads.
        if (topActivity == null) {
            if (token != null) {
                byte[] object7 = new byte[]{};
                String s = XorCodec.xorDecode(object7, new byte[]{});
                String format = String.format(
                        XorCodec.xorDecode(new byte[]{}, new byte[]{}), topActivity == null ?
                                XorCodec.xorDecode(new byte[]{}, new byte[]{})
                                : topActivity.getClass().getName());
                ((CallbackRoute) token).onFailure(s,
                        format);
            }
        } else {
            // Both listeners are attached before loadAd so no load or revenue callback is missed.
            nativeAdWrapper = new NativeAdWrapper(topActivity, nativeAdHost, adCode2);
            nativeAdWrapper.adLoader.setRevenueListener(new NativeAdRevenueListener(nativeAdWrapper));
            nativeAdWrapper.adLoader.setNativeAdListener(nativeAdWrapper.adListener);
            nativeAdWrapper.adLoader.loadAd();
            onLoadRequested();
        }
    }

}
