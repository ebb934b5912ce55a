/*
 * Loads a Pangle banner for the banner layer inherited from BannerAd and hands out its view.
 * reportExtras checks the placement and, after the Pangle SDK initializes successfully, runs
 * loadBanner on the main thread. loadBanner picks the banner size from extras, builds a
 * PAGBannerRequest and starts the load with BannerLoadListener, which stores bannerAd. getView
 * returns the banner view and, from its second call on, also reports a show or an error. requestAd
 * detaches and destroys any banner it holds.
 */
package ads.pangle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;

import java.util.Map;

import app.mediation.ads.core.AdManager;
import app.mediation.ads.core.cache.LoadDispatcher.AdLoadListener;
import ads.banner2.BannerAd;
import ads.base.LoadListener;
import app.weather.ui.XorCipher;

/**
 * Pangle banner ad.
 */
@SuppressLint("LongLogTag")
public class PangleBannerAdapter extends BannerAd {

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    public PAGBannerAd bannerAd;
    public PAGBannerRequest bannerRequest;
    /**
     * Stays true until the first getView call, which reports neither a show nor an error.
     */
    public boolean firstLoad = true;

    @Override
    public void requestAd() {
        // The request is cleared only while a banner is held; with no banner, any earlier request
        // stays in place.
        if (bannerAd != null) {
            // The listener is detached before destroy, so the destroyed banner sends no more
            // events to this adapter.
            bannerAd.setAdInteractionListener(null);
            bannerAd.destroy();
            bannerAd = null;
            bannerRequest = null;
        }
    }

    @Override
    public String getSlotId() {
        return PangleSdkAdapter.getInstance().readSdkVersion();
    }

    @Override
    public String getPlacementName() {
        return PangleSdkAdapter.getInstance().getNetworkName();
    }

    @Override
    public String getAdUnitId() {
        return PangleSdkAdapter.getInstance().getSourceName();
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {
        if (TextUtils.isEmpty(placement)) {
            if (adSlot != null) {
                ((AdLoadListener) adSlot).onLoadFailed(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The banner is loaded only after initialization succeeds. On an initialization error
        // nothing reaches adSlot.
        PangleSdkAdapter.getInstance().initialize(new LoadListener() {
            @Override
            public void onSuccess() {
                AdManager.getInstance().runOnMain(() -> {
                    loadBanner(PangleBannerAdapter.this, extras);
                });
            }

            @Override
            public void onError(String code) {
            }
        });
    }

    /**
     * Static helper that takes the adapter explicitly. extras is the map passed to reportExtras
     * and may be null.
     */
    public static void loadBanner(final PangleBannerAdapter adapter, Map extras) {
        Context context = AdManager.getInstance().getCurrentActivity();
        if (context == null) {
            context = AdManager.getAppContext();
        }
        // Without an activity or application context, the load fails with a fixed code and no
        // request is made.
        if (context == null) {
            if (adapter.adSlot != null) {
                ((AdLoadListener) adapter.adSlot).onLoadFailed(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
        } else {
            String adSizeName;
            Object sizeValue;
            // The size name is read from a fixed key in extras. A missing key or a null value
            // gives an empty name.
            if (extras != null && extras.containsKey(XorCipher.xorDecode(new byte[]{}, new byte[]{}))
                    && (sizeValue = extras.get(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) != null) {
                adSizeName = sizeValue.toString();
            } else {
                adSizeName = "";
            }
            PAGBannerSize pagBannerSize;
            // Map the size name to a PAGBannerSize, 320x50 by default
            if (adSizeName.hashCode() != -559799608) {
                if (adSizeName.hashCode() != 1622564786) {
                    pagBannerSize = PAGBannerSize.BANNER_W_320_H_50;
                } else {
                    pagBannerSize = adSizeName.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))
                        ? PAGBannerSize.BANNER_W_728_H_90
                        : PAGBannerSize.BANNER_W_320_H_50;
                }
            } else {
                pagBannerSize = adSizeName.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))
                    ? PAGBannerSize.BANNER_W_300_H_250
                    : PAGBannerSize.BANNER_W_320_H_50;
            }

            // The request is kept on the adapter, and PAGBannerAd.loadAd reports its result to
            // BannerLoadListener, which fills bannerAd.
            adapter.bannerRequest = new PAGBannerRequest(pagBannerSize);
            BannerLoadListener loadListener = new BannerLoadListener(adapter);
            PAGBannerAd.loadAd(adapter.placement, adapter.bannerRequest, loadListener);
        }
    }

    @Override
    public View getView() {
        // From the second call on, each getView reports an error when no banner is loaded and
        // calls show when one is. For example, the first call only clears firstLoad, while a
        // second call with a banner loaded calls show. show is also called from
        // BannerInteractionListener when Pangle reports the banner as shown.
        if (!firstLoad) {
            if (bannerAd == null) {
                reportError(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            } else {
                show();
            }
        } else {
            firstLoad = false;
        }
        // Returns null whenever no banner is loaded, including on the first call.
        if (bannerAd == null) {
            return null;
        }
        return bannerAd.getBannerView();
    }
}
