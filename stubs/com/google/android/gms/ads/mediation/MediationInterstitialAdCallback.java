// Stand-in for Google Mobile Ads' MediationInterstitialAdCallback (com.google.android.gms.ads.mediation): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/** Events a mediation adapter reports for an interstitial ad. */
public interface MediationInterstitialAdCallback extends MediationAdCallback {

    void onAdFailedToShow(AdError adError);
}
