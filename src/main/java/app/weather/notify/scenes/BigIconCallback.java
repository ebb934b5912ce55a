/*
 * One-argument callback that, when invoked with a Bitmap, writes it into the iv_icon image of the
 * RemoteViews it was built with. BigSceneRemoteViews hands it to AdLogger.loadBitmap for a news
 * thumbnail.
 */
package app.weather.notify.scenes;

import android.graphics.Bitmap;
import android.widget.RemoteViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BigIconCallback extends Lambda implements Function1 {
    public final RemoteViews views;

    @Override
    public Object invoke(Object bitmap) {
        // The cast throws ClassCastException for a non-Bitmap argument, while null passes through
        // to setImageViewBitmap.
        Bitmap it = (Bitmap) bitmap;
        this.views.setImageViewBitmap(com.evtetor.weather.R.id.iv_icon, it);
        return Unit.INSTANCE;
    }

    public BigIconCallback(RemoteViews $views) {
        // The 1 is the arity passed to Kotlin's Lambda base, matching Function1.
        super(1);
        this.views = $views;
    }
}
