/*
 * Handles the result of a rewarded ad load for its RewardedAdapter owner. A failure reports the
 * code and message to the owner's slot and clears the stored ad. A success stores the ad, attaches
 * paid-event and full-screen callbacks that reach back through this object, then signals the slot.
 */
package ads.admob2;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ads.core2.cache.AdLoadTask.ResponseCallback;

public class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdapter owner;

    public RewardedLoadCallback(RewardedAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        if(this.owner.adSlot != null) {
            ((ResponseCallback) this.owner.adSlot).onError(String.valueOf(error.getCode()), error.getMessage());
        }

        // Cleared after the slot is notified, so code reacting to onError still sees any earlier
        // ad.
        this.owner.rewardedAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        this.owner.rewardedAd = ad;
        this.owner.rewardedAd.setOnPaidEventListener(new RewardedPaidEventListener(this));
        // Set before onSuccess so show events are routed once the slot learns the ad is ready.
        this.owner.rewardedAd.setFullScreenContentCallback(new FullScreenCallbackAdapter(this));
        if(this.owner.adSlot != null) {
            ((ResponseCallback) this.owner.adSlot).onSuccess(null);
        }
    }
}
