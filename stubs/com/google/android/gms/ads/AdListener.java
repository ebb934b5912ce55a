// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads;

/** Events of banner and native ads. All methods do nothing unless overridden. */
public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdSwipeGestureClicked() {
    }
}
