/*
 * Glide target that forwards a loaded bitmap to the callback and forwards null when the load is
 * cleared, so the callback sees null once the resource is released.
 */
package app.news.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BitmapTarget extends CustomTarget {
    public final Function1<Bitmap, Unit> callback;

    public BitmapTarget(Function1<? super Bitmap, Unit> callback) {
        this.callback = (Function1<Bitmap, Unit>) callback;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The cast requires the request to load a Bitmap.
        callback.invoke((Bitmap) resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        callback.invoke((Bitmap) null);
    }
}
