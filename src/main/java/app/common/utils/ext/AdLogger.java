package app.common.utils.ext;

import android.graphics.Bitmap;

import app.listeners.AppGlobals;
import app.news.target.BitmapTarget;

import com.bumptech.glide.Glide;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * App helpers called from the notification scenes.
 */
public final class AdLogger {

    private AdLogger() {
    }

    /**
     * Loads the image at url as a Bitmap with Glide and passes it to callback; callback gets null
     * when the load is cleared.
     */
    public static final void loadBitmap(String url, Function1<? super Bitmap, Unit> callback) {
        Glide.with(AppGlobals.getApp()).asBitmap().load(url).into(new BitmapTarget(callback));
    }
}
