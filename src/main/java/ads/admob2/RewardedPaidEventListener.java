package ads.admob2;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * Receives AdMob paid events for a rewarded ad; the constructor keeps nothing and each event is
 * ignored.
 */
public class RewardedPaidEventListener implements OnPaidEventListener {
    public RewardedPaidEventListener(RewardedLoadCallback rewardedLoadCallback) {
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
    }
}
