// Stand-in for Google Mobile Ads' OnPaidEventListener (com.google.android.gms.ads): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads;

/** Told the revenue of an impression. */
public interface OnPaidEventListener {

    void onPaidEvent(AdValue adValue);
}
