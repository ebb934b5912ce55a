// Stand-in for Meta Audience Network's InterstitialAdListener (com.facebook.ads): not the real SDK; see README "Stand-ins".
package com.facebook.ads;

/** Events of an {@link InterstitialAd}. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
