// Stand-in for Google Mobile Ads' MediationBannerAdConfiguration (com.google.android.gms.ads.mediation): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.mediation;

/** Configuration of a mediation adapter's banner ad load. */
public class MediationBannerAdConfiguration extends MediationAdConfiguration {
}
