// Stand-in for Vungle's AdConfig (com.vungle.warren): not the real SDK; see README "Stand-ins".
package com.vungle.warren;

/** Options for playing a full-screen ad. */
public class AdConfig {

    /** Banner sizes, in dp. */
    public enum AdSize {
        VUNGLE_MREC(300, 250),
        BANNER(320, 50),
        BANNER_SHORT(300, 50),
        BANNER_LEADERBOARD(728, 90);

        final int widthDp;
        final int heightDp;

        AdSize(int widthDp, int heightDp) {
            this.widthDp = widthDp;
            this.heightDp = heightDp;
        }
    }

    private boolean muted;

    public AdConfig() {
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
