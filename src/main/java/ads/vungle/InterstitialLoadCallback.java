/*
 * Forwards an interstitial load result to the owning ad's slot, turning the SDK exception into its
 * numeric code as a string plus the localized message.
 */
package ads.vungle;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

public class InterstitialLoadCallback implements LoadAdCallback {

    public final VungleInterstitialAd owner;

    public InterstitialLoadCallback(VungleInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoad(String id) {
        // A null slot drops the result silently.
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
