// Stand-in for MPAndroidChart's Utils (com.github.mikephil.charting.utils): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

/** Unit conversion used by the chart classes (sizes given in dp are kept in pixels). */
public abstract class Utils {

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
