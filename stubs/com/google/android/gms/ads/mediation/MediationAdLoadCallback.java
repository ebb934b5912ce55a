// Stand-in for Google Mobile Ads' MediationAdLoadCallback (com.google.android.gms.ads.mediation): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/**
 * Given by the SDK to a mediation adapter's load call; the adapter reports its loaded ad (and gets the ad's
 * event callback back) or the failure. The stand-in never loads through mediation adapters.
 */
public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {

    MediationAdCallbackT onSuccess(MediationAdT mediationAd);

    void onFailure(AdError adError);
}
