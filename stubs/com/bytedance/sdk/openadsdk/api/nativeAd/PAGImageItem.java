// Stand-in for Pangle's PAGImageItem (com.bytedance.sdk.openadsdk.api.nativeAd): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.nativeAd;

/** A remote image of a native ad. The stand-in's ads have no remote images, so it hands out none. */
public class PAGImageItem {
    private final String imageUrl;

    PAGImageItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
