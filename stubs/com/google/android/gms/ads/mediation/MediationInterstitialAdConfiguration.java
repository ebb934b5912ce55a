// Stand-in for Google Mobile Ads' MediationInterstitialAdConfiguration (com.google.android.gms.ads.mediation): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.mediation;

/** Configuration of a mediation adapter's interstitial ad load. */
public class MediationInterstitialAdConfiguration extends MediationAdConfiguration {
}
