package app.ads.splash;

import android.graphics.Bitmap;

import app.ads.sdk.util.StringDecoder;

public class BitmapHolder {
    public static final String cacheKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    public volatile static Bitmap cachedBitmap;
}
