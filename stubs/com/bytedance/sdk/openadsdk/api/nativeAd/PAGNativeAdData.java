// Stand-in for Pangle's PAGNativeAdData (com.bytedance.sdk.openadsdk.api.nativeAd): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.nativeAd;

/** What a loaded native ad shows: plain words, no icon, and a grey media box. */
public class PAGNativeAdData {
    private final PAGMediaView mediaView;

    PAGNativeAdData(PAGMediaView mediaView) {
        this.mediaView = mediaView;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "Sponsored";
    }

    public String getButtonText() {
        return "Open";
    }

    /** The ad's icon image; the stand-in's ads have none. */
    public PAGImageItem getIcon() {
        return null;
    }

    public PAGMediaView getMediaView() {
        return mediaView;
    }
}
