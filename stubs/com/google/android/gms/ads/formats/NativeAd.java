// Stand-in for Google Mobile Ads' NativeAd (com.google.android.gms.ads.formats): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/** Older native ad API; only its Image type is used (by mediation native ad mappers). */
public abstract class NativeAd {

    /** An image asset. */
    public abstract static class Image {

        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }
}
