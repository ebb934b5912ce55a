// Stand-in for Google Mobile Ads' MediaContent (com.google.android.gms.ads): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads;

/** Media (image or video) of a native ad. */
public interface MediaContent {

    float getAspectRatio();

    VideoController getVideoController();
}
