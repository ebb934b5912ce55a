// Stand-in for Google Mobile Ads' MediationRewardedAd (com.google.android.gms.ads.mediation): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.mediation;

import android.content.Context;

/** A rewarded ad loaded by a mediation adapter. */
public interface MediationRewardedAd {

    void showAd(Context context);
}
