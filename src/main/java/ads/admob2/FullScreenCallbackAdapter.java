/*
 * Forwards full-screen events of a rewarded ad to the adapter reached through owner.owner. Clicks
 * become onClick, dismissal becomes onDismiss, a show failure becomes onError with the SDK code as
 * a string, and a completed show becomes onOpened. Impressions are ignored.
 */
package ads.admob2;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.session2.AdEventForwarder;

public class FullScreenCallbackAdapter extends FullScreenContentCallback {
    public final RewardedLoadCallback owner;

    public FullScreenCallbackAdapter(RewardedLoadCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // Each event first checks a RewardedAdapter accessor for null, then calls the adapter's
        // listener, which must be an AdEventForwarder or the cast throws.
        if(RewardedAdapter.getShowCallback(this.owner.owner) != null) {
            ((AdEventForwarder) this.owner.owner.listener).onClick();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if(RewardedAdapter.getFailCallback(this.owner.owner) != null) {
            ((AdEventForwarder) this.owner.owner.listener).onDismiss();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
        if(RewardedAdapter.getClickCallback(this.owner.owner) != null) {
            ((AdEventForwarder) this.owner.owner.listener).onError(String.valueOf(error.getCode()), error.getMessage());
        }
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if(RewardedAdapter.getDismissCallback(this.owner.owner) != null) {
            ((AdEventForwarder) this.owner.owner.listener).onOpened();
        }
    }
}
