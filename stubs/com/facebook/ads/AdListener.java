// Stand-in for Meta Audience Network's AdListener (com.facebook.ads): not the real SDK; see README "Stand-ins".
package com.facebook.ads;

/** Load and interaction events of an ad. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
