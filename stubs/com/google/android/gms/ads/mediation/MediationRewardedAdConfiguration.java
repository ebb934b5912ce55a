// Stand-in for Google Mobile Ads' MediationRewardedAdConfiguration (com.google.android.gms.ads.mediation): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.mediation;

/** Configuration of a mediation adapter's rewarded ad load. */
public class MediationRewardedAdConfiguration extends MediationAdConfiguration {
}
