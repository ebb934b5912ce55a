// Stand-in for Google Mobile Ads' MediationAdCallback (com.google.android.gms.ads.mediation): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.mediation;

/** Events a mediation adapter reports for any ad format. */
public interface MediationAdCallback {

    void reportAdClicked();

    void reportAdImpression();

    void onAdOpened();

    void onAdClosed();
}
