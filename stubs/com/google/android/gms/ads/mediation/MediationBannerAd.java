// Stand-in for Google Mobile Ads' MediationBannerAd (com.google.android.gms.ads.mediation): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.mediation;

import android.view.View;

/** A banner ad loaded by a mediation adapter. */
public interface MediationBannerAd {

    View getView();
}
