/*
 * One-argument callback that writes a Bitmap into iv_icon of whatever RemoteViews its Ref holds at
 * the moment it is invoked. SceneRemoteViews passes it to AdLogger.loadBitmap after viewStyleOf
 * has put the news layout into that Ref.
 */
package app.weather.notify.scenes;

import android.graphics.Bitmap;
import android.widget.RemoteViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class SceneIconCallback extends Lambda implements Function1 {
    public final Ref.ObjectRef<RemoteViews> viewsRef;

    @Override
    public Object invoke(Object bitmap) {
        Bitmap it = (Bitmap) bitmap;
        // element is read at call time, not at construction, so a layout placed into the Ref after
        // this callback was made still receives the bitmap.
        this.viewsRef.element.setImageViewBitmap(com.evtetor.weather.R.id.iv_icon, it);
        return Unit.INSTANCE;
    }

    public SceneIconCallback(Ref.ObjectRef<RemoteViews> $viewsRef) {
        super(1);
        this.viewsRef = $viewsRef;
    }
}
