// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (com.google.android.gms.ads.initialization): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.initialization;

/** Told when MobileAds.initialize() has completed. */
public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
