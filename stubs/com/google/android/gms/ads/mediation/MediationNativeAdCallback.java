// Stand-in for Google Mobile Ads' MediationNativeAdCallback (com.google.android.gms.ads.mediation): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.mediation;

/** Events a mediation adapter reports for a native ad. */
public interface MediationNativeAdCallback extends MediationAdCallback {
}
