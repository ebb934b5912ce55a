// Stand-in for Google Mobile Ads' MediationNativeAdConfiguration (com.google.android.gms.ads.mediation): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.mediation;

/** Configuration of a mediation adapter's native ad load. */
public class MediationNativeAdConfiguration extends MediationAdConfiguration {
}
