/*
 * Handles the outcome of a Pangle banner load for PangleBannerAdapter. A loaded ad is stored in
 * bannerAd and given a BannerInteractionListener before the ad slot hears of success. Errors pass
 * Pangle's numeric code as text together with its message.
 */
package ads.pangle.adapter;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;

import app.mediation.ads.core.cache.LoadDispatcher.AdLoadListener;

/**
 * Stores the loaded banner and reports the load result.
 */
public class BannerLoadListener implements PAGBannerAdLoadListener {
    public final PangleBannerAdapter adapter;

    public BannerLoadListener(PangleBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(Object ad) {
        PAGBannerAd loadedAd = (PAGBannerAd) ad;
        // Any exception while wiring the interaction listener is swallowed, so onLoaded below
        // still fires even if the banner ends up without its listener.
        try {
            adapter.bannerAd = loadedAd;
            if (adapter.bannerAd != null) {
                adapter.bannerAd.setAdInteractionListener(
                    new BannerInteractionListener(adapter)
                );
            }
        } catch (Exception ignored) {
        }
        if (adapter.adSlot != null) {
            ((AdLoadListener) adapter.adSlot).onLoaded(null);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (adapter.adSlot != null) {
            ((AdLoadListener) adapter.adSlot).onLoadFailed(String.valueOf(code), message);
        }
    }
}
