/*
 * Receives paid-event callbacks for a rewarded interstitial and does nothing with them; the owner
 * given to the constructor is not kept.
 */
package app.ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public class PaidEventListener2 implements OnPaidEventListener {
    public PaidEventListener2(RewardedInterstitialLoadCallback owner) {

    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
    }
}
