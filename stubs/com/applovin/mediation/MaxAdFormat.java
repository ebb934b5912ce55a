// Stand-in for AppLovin MAX's MaxAdFormat (com.applovin.mediation): not the real SDK; see README "Stand-ins".
package com.applovin.mediation;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.applovin.sdk.AppLovinSdkUtils;

/** Ad formats of MAX, with the standard height (dp) of the ad view formats. */
public class MaxAdFormat {

    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 50);
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC", 250);
    public static final MaxAdFormat LEADER = new MaxAdFormat("LEADER", 90);
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER", 0);
    public static final MaxAdFormat APP_OPEN = new MaxAdFormat("APPOPEN", 0);
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED", 0);
    public static final MaxAdFormat REWARDED_INTERSTITIAL = new MaxAdFormat("REWARDED_INTER", 0);
    public static final MaxAdFormat NATIVE = new MaxAdFormat("NATIVE", 0);
    public static final MaxAdFormat CROSS_PROMO = new MaxAdFormat("XPROMO", 0);

    private final String label;
    private final int heightDp;

    private MaxAdFormat(String label, int heightDp) {
        this.label = label;
        this.heightDp = heightDp;
    }

    public String getLabel() {
        return label;
    }

    /** The size for the full screen width of the activity. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        return getAdaptiveSize(-1, activity);
    }

    /** The size for the given width in dp (-1: full screen width); the height is the format's standard height. */
    public AppLovinSdkUtils.Size getAdaptiveSize(int widthDp, Context context) {
        int width = widthDp;
        if (width < 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            width = Math.round(metrics.widthPixels / metrics.density);
        }
        return new AppLovinSdkUtils.Size(width, heightDp);
    }

    @Override
    public String toString() {
        return label;
    }
}
