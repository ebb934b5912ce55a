/*
 * Relays AdMob full-screen events of a rewarded ad to the listener of the RewardedAdAdapter,
 * reached through its RewardedLoadCallback and cast to AdEventForwarder. Clicks, dismissals, show
 * failures and showings map to onClick, onDismiss, onError and onOpened.
 */
package app.ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.session2.AdEventForwarder;

public class RewardedFullScreenCallback extends FullScreenContentCallback {

    /**
     * Holds the load callback, so adapter.adapter is the RewardedAdAdapter whose listener receives
     * the events.
     */
    public final RewardedLoadCallback adapter;

    public RewardedFullScreenCallback(RewardedLoadCallback rewardedLoadCallback) {
        this.adapter = rewardedLoadCallback;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if ( RewardedAdAdapter.callbackForClick(adapter.adapter) != null ) ((AdEventForwarder) adapter.adapter.listener).onClick();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if ( RewardedAdAdapter.callbackForDismiss(adapter.adapter) != null ) ((AdEventForwarder) adapter.adapter.listener).onDismiss();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // The integer error code is turned into a string, as with the other callbacks.
        if ( RewardedAdAdapter.callbackForFailure(adapter.adapter) != null ) ((AdEventForwarder) adapter.adapter.listener).onError("" + adError.getCode(), adError.getMessage() );
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if ( RewardedAdAdapter.callbackForShow(adapter.adapter) != null ) ((AdEventForwarder) adapter.adapter.listener).onOpened();
    }

}
