// Stand-in for Meta Audience Network's AdSize (com.facebook.ads): not the real SDK; see README "Stand-ins".
package com.facebook.ads;

/** Banner sizes: full width, fixed height in dp. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(250);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
