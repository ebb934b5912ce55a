/*
 * Receives the result of an app-open ad load for its owning adapter. A failure passes the code and
 * message to the owner's slot, and a success stores the ad on the owner, attaches a paid-event
 * listener and signals the slot.
 */
package ads.admob2;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.core2.cache.AdLoadTask.ResponseCallback;

public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdAdapter owner;

    public AppOpenLoadCallback(AppOpenAdAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        if(this.owner.adSlot != null) {
            ((ResponseCallback) this.owner.adSlot).onError(String.valueOf(error.getCode()), error.getMessage());
        }
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd ad) {
        // Storing the ad here is what makes isReady on the owner return true.
        this.owner.appOpenAd = ad;
        this.owner.appOpenAd.setOnPaidEventListener(new NoOpPaidEventListener(this));
        if(this.owner.adSlot != null) {
            ((ResponseCallback) this.owner.adSlot).onSuccess(null);
        }
    }
}
