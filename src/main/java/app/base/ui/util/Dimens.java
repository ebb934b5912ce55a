package app.base.ui.util;

import android.content.res.Resources;

/**
 * Dimension helpers.
 */
public final class Dimens {

    /**
     * Converts dp values with the screen density.
     */
    public static final class Converter {
        public static final Converter INSTANCE = new Converter();

        /**
         * Pixels for the given dp on this screen, rounded to the nearest whole pixel.
         */
        public final int dpToPx(float dp) {
            return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        }
    }
}
