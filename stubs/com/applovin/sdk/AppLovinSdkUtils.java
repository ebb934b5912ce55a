// Stand-in for AppLovin SDK's AppLovinSdkUtils (com.applovin.sdk): not the real SDK; see README "Stand-ins".
package com.applovin.sdk;

import android.content.Context;

/** dp / px conversion and the Size value type. */
public class AppLovinSdkUtils {

    private AppLovinSdkUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /** A width x height in dp. */
    public static final class Size {

        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        @Override
        public String toString() {
            return width + "x" + height;
        }
    }
}
