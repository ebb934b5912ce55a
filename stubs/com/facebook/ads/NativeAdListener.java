// Stand-in for Meta Audience Network's NativeAdListener (com.facebook.ads): not the real SDK; see README "Stand-ins".
package com.facebook.ads;

/** Events of a {@link NativeAd}. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
