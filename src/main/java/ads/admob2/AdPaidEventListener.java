/*
 * Receives AdMob paid-event callbacks for a rewarded interstitial ad; the constructor keeps
 * nothing and each event is ignored.
 */
package ads.admob2;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public class AdPaidEventListener implements OnPaidEventListener {

    public AdPaidEventListener(RewardedInterstitialLoadCallback rewardedInterstitialLoadCallback) {
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
    }
}
