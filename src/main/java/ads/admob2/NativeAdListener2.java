/*
 * Listens to a native ad request and forwards clicks to notifyClick, impressions to notifyDismiss,
 * and load failures to the loader's adSlot through the owner's AdHolder callback.
 */
package ads.admob2;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import r.a.c.e.cache.AdLoadListener;
import r.a.c.e.cache.ResponseCallback;

public class NativeAdListener2 extends AdListener {

    public final AdMobNativeAd nativeOwner;


    public NativeAdListener2(AdMobNativeAd nativeOwner) {
        this.nativeOwner = nativeOwner;
    }

    @Override
    public void onAdClicked() {
        nativeOwner.notifyClick();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        // onNativeAdLoaded clears loadCallback after a success, so a later failure reports
        // nothing; nulling it here likewise limits reporting to the first failure.
        if (nativeOwner.loadCallback != null) {
            AdHolder callback = ((AdHolder) nativeOwner.loadCallback);
            AdLoadListener adSlot = callback.loader.adSlot;
            if (adSlot != null) {
                ((ResponseCallback) adSlot).onError(String.valueOf(adError.getCode()), adError.getMessage());
            }
        }
        nativeOwner.loadCallback = null;
    }

    @Override
    public void onAdImpression() {
        // The impression is forwarded as notifyDismiss.
        nativeOwner.notifyDismiss();
    }
}
