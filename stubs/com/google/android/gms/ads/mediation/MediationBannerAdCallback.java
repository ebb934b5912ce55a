// Stand-in for Google Mobile Ads' MediationBannerAdCallback (com.google.android.gms.ads.mediation): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.mediation;

/** Events a mediation adapter reports for a banner ad. */
public interface MediationBannerAdCallback extends MediationAdCallback {
}
