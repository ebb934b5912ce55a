// Stand-in for Unity Ads' UnityBannerSize (com.unity3d.services.banners): not the real SDK; see README "Stand-ins".
package com.unity3d.services.banners;

import android.content.Context;

/** Banner size in dp. */
public class UnityBannerSize {
    private final int width;
    private final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The leaderboard (728x90) where the screen is at least 728dp wide, else the standard banner (320x50). */
    public static UnityBannerSize getDynamicSize(Context context) {
        int screenWidthDp = context.getResources().getConfiguration().screenWidthDp;
        return screenWidthDp >= 728 ? new UnityBannerSize(728, 90) : new UnityBannerSize(320, 50);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
