/*
 * Forwards a rewarded load result to the owning ad's slot: success with no data, or failure as the
 * SDK exception code in string form plus its localized message.
 */
package ads.vungle;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

public class RewardedLoadCallback implements LoadAdCallback {

    public final VungleRewardedAd owner;

    public RewardedLoadCallback(VungleRewardedAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoad(String id) {
        // With no slot attached the result is dropped.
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
