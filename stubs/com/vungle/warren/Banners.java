// Stand-in for Vungle's Banners (com.vungle.warren): not the real SDK; see README "Stand-ins".
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

import java.util.HashMap;
import java.util.Map;

/**
 * Banner ads. loadBanner() (after Vungle.init) loads a placement in the configured size: onAdLoad on a later
 * main-looper turn, then canPlayAd(placement, size) is true. getBanner() hands out the loaded banner as a VungleBanner
 * (see there for its events) and consumes the load; without a loaded banner it returns null and reports onError on a
 * later turn.
 */
public class Banners {

    private static final Map<String, AdConfig.AdSize> loaded = new HashMap<>();

    public static void loadBanner(String placementId, BannerAdConfig config, LoadAdCallback callback) {
        final AdConfig.AdSize size = config != null ? config.adSize() : AdConfig.AdSize.BANNER;
        Vungle.post(() -> {
            int error = Vungle.checkPlacement(placementId);
            if (error == 0) {
                loaded.put(placementId, size);
            }
            if (callback == null) {
                return;
            }
            if (error == 0) {
                callback.onAdLoad(placementId);
            } else {
                callback.onError(placementId, new VungleException(error));
            }
        });
    }

    public static boolean canPlayAd(String placementId, AdConfig.AdSize size) {
        return Vungle.isInitialized() && size != null && size == loaded.get(placementId);
    }

    public static VungleBanner getBanner(String placementId, BannerAdConfig config, PlayAdCallback callback) {
        AdConfig.AdSize size = config != null ? config.adSize() : AdConfig.AdSize.BANNER;
        int error = Vungle.checkPlacement(placementId);
        if (error == 0 && !canPlayAd(placementId, size)) {
            error = Vungle.AD_UNABLE_TO_PLAY;
        }
        if (error != 0) {
            final int code = error;
            Vungle.post(() -> {
                if (callback != null) {
                    callback.onError(placementId, new VungleException(code));
                }
            });
            return null;
        }
        loaded.remove(placementId);
        return new VungleBanner(Vungle.appContext(), placementId, size, callback);
    }
}
