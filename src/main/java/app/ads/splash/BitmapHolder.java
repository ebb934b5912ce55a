/*
 * Process-wide holder for one shared bitmap and a fixed key string.
 */
package app.ads.splash;

import android.graphics.Bitmap;

import app.weather.ui.XorCipher;

public class BitmapHolder {
    public static final String cacheKey = XorCipher.xorDecode(
            new byte[]{}, new byte[]{});

    /**
     * Volatile so a bitmap stored on one thread is seen by others.
     */
    public volatile static Bitmap cachedBitmap;
}
