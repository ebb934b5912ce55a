// Stand-in for Google Mobile Ads' MediationRewardedAdCallback (com.google.android.gms.ads.mediation): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;

/** Events a mediation adapter reports for a rewarded ad. */
public interface MediationRewardedAdCallback extends MediationAdCallback {

    void onAdFailedToShow(AdError adError);

    void onUserEarnedReward(RewardItem rewardItem);

    void onVideoStart();

    void onVideoComplete();
}
