/*
 * Handles the result of a rewarded ad load for its RewardedAdapter. A failure is reported through
 * complete and the token, then the ad is cleared. A success stores the ad and sets loaded, reports
 * status 200 with the response id and network name, attaches AdPaidEventListener and
 * FullScreenListener, and then calls token's onSuccess.
 */
package ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ads.AdCallbackBridge;

public class RewardedLoadListener extends RewardedAdLoadCallback {

    public final RewardedAdapter adapter;

    public RewardedLoadListener(RewardedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        adapter.complete(
                loadAdError.getCode(),
                loadAdError.getMessage()
        );

        if (adapter.token != null) {
            ((AdCallbackBridge) adapter.token).onFailure(
                    loadAdError.getCode() + "",
                    loadAdError.getMessage()
            );
        }

        adapter.rewardedAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        // The ad must be stored before completeWithDetails, since the adapter's getUserAgent and
        // getNetworkName return null while rewardedAd is null.
        adapter.loaded = true;
        adapter.rewardedAd = ad;

        try {
            adapter.completeWithDetails(
                    200,
                    ByteXorDecoder.decode(new byte[]{}, new byte[]{}),
                    adapter.getUserAgent(),
                    adapter.getNetworkName()
            );
        } catch (Exception ignored) {

        }

        // Both listeners reach the adapter through this load listener.
        adapter.rewardedAd.setOnPaidEventListener(new AdPaidEventListener(this));
        adapter.rewardedAd.setFullScreenContentCallback(new FullScreenListener(this));

        if (adapter.token != null) {
            ((AdCallbackBridge) adapter.token).onSuccess(null);
        }
    }

}
