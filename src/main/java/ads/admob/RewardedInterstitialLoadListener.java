/*
 * Handles the result of a rewarded interstitial load for its RewardedInterstitialAdapter. On
 * failure it reports the code and message through complete and the token, then clears the ad. On
 * success it stores the ad and sets loaded, reports status 200 with the response id and network
 * info, attaches the paid and full-screen listeners, and then tells token the load succeeded.
 */
package ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import app.ads.AdCallbackBridge;

public class RewardedInterstitialLoadListener extends RewardedInterstitialAdLoadCallback {

    public final RewardedInterstitialAdapter owner;

    public RewardedInterstitialLoadListener(RewardedInterstitialAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Reported to the owner first, then to the token, with the same code and message.
        owner.complete(
                loadAdError.getCode(),
                loadAdError.getMessage()
        );

        if (owner.token != null) {
            ((AdCallbackBridge) owner.token).onFailure(
                    loadAdError.getCode() + "",
                    loadAdError.getMessage()
            );
        }

        owner.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
        // The ad is stored before completeWithDetails because getUserAgent and getNetworkName
        // return null while interstitialAd is null.
        owner.loaded = true;
        owner.interstitialAd = ad;

        try {
            owner.completeWithDetails(
                    200,
                    ByteXorDecoder.decode(new byte[]{}, new byte[]{}),
                    owner.getUserAgent(),
                    owner.getNetworkName()
            );
        } catch (Exception ignored) {

        }

        owner.interstitialAd.setOnPaidEventListener(new RewardedInterstitialPaidListener(this));
        owner.interstitialAd.setFullScreenContentCallback(new RewardedInterstitialFullScreenListener(this));

        // onSuccess is sent last, after the listeners are in place.
        if (owner.token != null) {
            ((AdCallbackBridge) owner.token).onSuccess(null);
        }
    }

}
