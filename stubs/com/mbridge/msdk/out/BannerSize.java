// Stand-in for Mintegral's BannerSize (com.mbridge.msdk.out): not the real SDK; see README "Stand-ins".
package com.mbridge.msdk.out;

/** A banner size: a size type and width/height in dp. */
public class BannerSize {

    private final int height;

    public BannerSize(int sizeType, int width, int height) {
        this.height = height;
    }

    /** Height in dp. */
    public int getHeight() {
        return height;
    }
}
