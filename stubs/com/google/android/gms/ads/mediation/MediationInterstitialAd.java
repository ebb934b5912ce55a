// Stand-in for Google Mobile Ads' MediationInterstitialAd (com.google.android.gms.ads.mediation): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.mediation;

import android.content.Context;

/** An interstitial ad loaded by a mediation adapter. */
public interface MediationInterstitialAd {

    void showAd(Context context);
}
