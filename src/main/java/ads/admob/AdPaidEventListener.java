/*
 * Forwards AdMob paid-revenue events for a rewarded ad to AdResponseHelper, reading placement,
 * response info and ad unit id through the RewardedLoadListener that attached it.
 */
package ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public class AdPaidEventListener implements OnPaidEventListener {

    public final RewardedLoadListener adapter;

    public AdPaidEventListener(RewardedLoadListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        // The adapter's rewardedAd is read when the event fires, so prepare() must not have
        // cleared it yet.
        AdResponseHelper.getInstance().trackPaidEvent(
                adapter.adapter.placement,
                adapter.adapter.rewardedAd.getResponseInfo(),
                adValue,
                adapter.adapter.rewardedAd.getAdUnitId()
        );
    }

}
