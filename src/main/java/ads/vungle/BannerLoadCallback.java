/*
 * Passes the outcome of one banner load back to its VungleBannerAd's ad slot; the stored size
 * makes the playability check match the size that was loaded.
 */
package ads.vungle;

import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

public class BannerLoadCallback implements LoadAdCallback {

    public final VungleBannerAd owner;
    public final AdConfig.AdSize adSize;

    public BannerLoadCallback(VungleBannerAd owner, AdConfig.AdSize adSize) {
        this.owner = owner;
        this.adSize = adSize;
    }

    @Override
    public void onAdLoad(String id) {
        // Dropping the cached view when a matching ad is playable makes getView build a new one;
        // success still reaches the slot even if this check fails.
        if (Banners.canPlayAd(owner.placement, adSize)) {
            if (owner.banner != null) {
                owner.banner = null;
            }
            owner.bannerCallback.eventListener = owner.callback;
        }
        if (owner.adSlot != null) {
            owner.adSlot.onSuccess(null);
        }
    }

    @Override
    public void onError(String id, VungleException exception) {
        if (owner.adSlot != null) {
            owner.adSlot.onError(String.valueOf(exception.getExceptionCode()), exception.getLocalizedMessage());
        }
    }
}
