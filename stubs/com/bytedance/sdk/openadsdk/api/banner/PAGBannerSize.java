// Stand-in for Pangle's PAGBannerSize (com.bytedance.sdk.openadsdk.api.banner): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.banner;

/** Banner sizes, in dp. */
public class PAGBannerSize {
    public static final PAGBannerSize BANNER_W_320_H_50 = new PAGBannerSize(320, 50);
    public static final PAGBannerSize BANNER_W_300_H_250 = new PAGBannerSize(300, 250);
    public static final PAGBannerSize BANNER_W_728_H_90 = new PAGBannerSize(728, 90);

    final int widthDp;
    final int heightDp;

    private PAGBannerSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
