/*
 * Wraps a drawable, a URI and a scale in the older formats NativeAd.Image type that
 * UnifiedNativeAdMapper accepts. NativeAdLoadedListener builds one for the icon and one for each
 * image it copies from a loaded native ad. All three values are fixed at construction.
 */
package app.mediation.admob;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.formats.NativeAd;

public class NativeAdImage extends NativeAd.Image {

    public final Drawable drawable;
    public final Uri uri;
    /**
     * Copied unchanged from the source image's getScale.
     */
    public final double scale;

    public NativeAdImage(Drawable drawable, Uri uri, double scale) {
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public double getScale() {
        return scale;
    }

    @NonNull
    @Override
    public Uri getUri() {
        return uri;
    }
}
