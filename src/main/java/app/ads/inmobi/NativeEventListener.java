/*
 * Routes InMobi native load and interaction callbacks into one NativeAdHolder. A successful load
 * stores the SDK ad and copies its assets into the holder, then reaches the provider's adSlot
 * through the holder's NativeCallbackImpl; a failed load reports an error the same way. In both
 * cases the holder's callback is cleared afterwards, so only the first load result is reported.
 */
package app.ads.inmobi;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;

import java.util.Map;

import app.ads.mediation.core.cache.AdCache;
import r.a.c.e.cache.AdLoadListener;

public class NativeEventListener extends NativeAdEventListener {
    public final NativeAdHolder ad;

    public NativeEventListener(NativeAdHolder ad) {
        this.ad = ad;
    }

    @Override
    public void onAdClicked(@NonNull Object source, Map params) {
        super.onAdClicked((InMobiNative) source, params);
        this.ad.notifyClick();
    }

    @Override
    public void onAdImpression(@NonNull Object source) {
        super.onAdImpression((InMobiNative) source);
        // An impression is reported to the holder as notifyDismiss.
        this.ad.notifyDismiss();
    }

    @Override
    public void onAdLoadFailed(@NonNull Object source, @NonNull InMobiAdRequestStatus status) {
        super.onAdLoadFailed((InMobiNative) source, status);
        // The code sent is always "-1"; only the SDK's message is forwarded, not its status code.
        if (ad.callback != null) {
            NativeAdHolder.NativeAdCallback callback = ad.callback;
            String message = status.getMessage();
            AdLoadListener adSlot = ((NativeCallbackImpl) callback).loader.adSlot;
            if (adSlot != null) {
                ((AdCache.ResponseCallback) adSlot).onError(String.valueOf(-1), message);
            }
        }

        ad.callback = null;
    }

    @Override
    public void onAdLoadSucceeded(@NonNull Object source, @NonNull AdMetaInfo info) {
        InMobiNative loaded = (InMobiNative) source;
        super.onAdLoadSucceeded(loaded, info);
        ad.nativeAd = loaded;
        // A failing asset read leaves the remaining fields unset but still lets the slot hear
        // success below.
        try {
            // Fields are filled from differently named getters: imageUrl holds the title,
            // buttonText the description, body the icon URL and iconUrl the call-to-action text,
            // which is how createView uses them.
            ad.imageUrl = ad.nativeAd.getAdTitle();
            ad.buttonText = ad.nativeAd.getAdDescription();
            ad.body = ad.nativeAd.getAdIconUrl();
            ad.iconUrl = ad.nativeAd.getAdCtaText();
            // The rating is widened to double before compareScore.
            ad.compareScore((double) ad.nativeAd.getAdRating());
        } catch (Throwable t) {
            // assets that fail to read are left unset
        }

        if (ad.callback != null) {
            NativeAdHolder.NativeAdCallback callback = ad.callback;
            NativeAdHolder holder = ad;
            AdLoadListener adSlot = ((NativeCallbackImpl) callback).loader.adSlot;
            // Unlike the interstitial path, the slot receives the holder itself as the loaded ad.
            if (adSlot != null) {
                ((AdCache.ResponseCallback) adSlot).onSuccess(holder);
            }
        }
        ad.callback = null;
    }
}
