/*
 * Serves Vungle banners: reportExtras makes sure the shared VungleProvider is loaded, then sets
 * size and mute on adConfig and loads a banner on the main thread. BannerLoadCallback reports that
 * load, and getView builds the VungleBanner lazily from the same placement, adConfig and
 * bannerCallback.
 */
package ads.vungle;

import static ads.vungle.ByteXorDecoder.xorDecode;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.vungle.warren.AdConfig;
import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.VungleBanner;

import java.util.Map;
import java.util.Objects;

import ads.core2.AdManager;
import ads.base.AdLoader2;
import ads.banner2.BannerAd;

@SuppressLint("LongLogTag")
public class VungleBannerAd extends BannerAd {

    public BannerAdConfig adConfig = new BannerAdConfig();
    public volatile VungleBanner banner;

    /**
     * Its viewed event is where the shown impression is reported; other play events go through the
     * eventListener that BannerLoadCallback sets.
     */
    public volatile VunglePlayCallback bannerCallback = new VunglePlayCallback(xorDecode(new byte[]{}, new byte[]{})) {
        @Override
        public void onAdViewed(String placementReferenceId) {
            VungleBannerAd.this.reportShown();
        }
    };

    static {
        xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public void requestAd() {
        // Destroys the current view before a new request so the next getView starts from a new
        // banner.
        if (banner != null) {
            banner.destroyAd();
            banner = null;
        }
    }

    @Override
    public String getSlotId() {
        return VungleProvider.getInstance().getExtra();
    }

    @Override
    public String getPlacementName() {
        return VungleProvider.getInstance().getConfigName();
    }

    @Override
    public String getAdUnitId() {
        return VungleProvider.getInstance().getSourceName();
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {
        // Without a placement no load is tried; the slot gets a decoded error instead.
        if (TextUtils.isEmpty(placement)) {
            if (adSlot != null) {
                adSlot.onError(xorDecode(new byte[]{}, new byte[]{}), xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        VungleProvider.getInstance().load(new AdLoader2.LoadListener() {
            @Override
            public void onSuccess() {
                String sizeName = "";
                if (extras != null && extras.containsKey(xorDecode(new byte[]{}, new byte[]{}))) {
                    Object extra = extras.get(xorDecode(new byte[]{}, new byte[]{}));
                    sizeName = extra != null ? extra.toString() : "";
                }
                AdConfig.AdSize adSize;
                // Size choice, e.g. a sizeName matching the first decoded name gives VUNGLE_MREC;
                // a missing key, null value or unknown name falls through to BANNER_SHORT.
                if (sizeName.equals(xorDecode(new byte[]{}, new byte[]{}))) {
                    adSize = AdConfig.AdSize.VUNGLE_MREC;
                } else if (sizeName.equals(xorDecode(new byte[]{}, new byte[]{}))) {
                    adSize = AdConfig.AdSize.BANNER_LEADERBOARD;
                } else if (sizeName.equals(xorDecode(new byte[]{}, new byte[]{}))) {
                    adSize = AdConfig.AdSize.BANNER;
                } else {
                    adSize = AdConfig.AdSize.BANNER_SHORT;
                }
                adConfig.setAdSize(adSize);
                if (extras != null && extras.containsKey(xorDecode(new byte[]{}, new byte[]{}))) {
                    // A present key with a null value throws NullPointerException here, and a
                    // non-Boolean value throws ClassCastException.
                    boolean muted = (boolean) Objects.requireNonNull(extras.get(xorDecode(new byte[]{}, new byte[]{})));
                    adConfig.setMuted(muted);
                }

                // The lambda captures adSize, which loadBanner hands to BannerLoadCallback for the
                // playability check.
                AdManager.getInstance().runOnMain(() -> VungleBannerAd.this.loadBanner(adSize));
            }

            @Override
            public void onError(String data) {
                if (adSlot != null) {
                    adSlot.onError(xorDecode(new byte[]{}, new byte[]{}), data);
                }
            }
        });
    }

    @Override
    public View getView() {
        if (banner == null) {
            // The view is created lazily once per loaded ad; a null result is reported as an error
            // and null is returned to the caller.
            banner = Banners.getBanner(placement, adConfig, bannerCallback);
        }

        if (banner == null) {
            reportError(xorDecode(new byte[]{}, new byte[]{}));
        }
        return banner;
    }

    public void loadBanner(AdConfig.AdSize adSize) {
        BannerLoadCallback callback = new BannerLoadCallback(this, adSize);

        Banners.loadBanner(placement, adConfig, callback);
    }
}
