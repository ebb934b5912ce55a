/*
 * Receives a fetched news item and starts loading its first thumbnail. The same scene ref, counter
 * and latch go on to a NewsBitmapCallback, so the scene is built only when the image arrives. In
 * that case the bitmap callback releases the latch. A null item, or one without a usable thumbnail
 * URL, releases it here instead.
 */
package app.notify.scenes;

import com.evtetor.weather.notify.data.ScenesData;
import com.evbevio.news.model.NewsItem;
import com.evbevio.news.model.Thumbnail;

import app.common.utils.ext.AdLogger;
import app.listeners.AppGlobals;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class NewsThumbnailCallback extends Lambda implements Function1 {
    public final Ref.IntRef $counter;
    public final Ref.ObjectRef<CountDownLatch> $latchRef;
    public final Ref.ObjectRef<ScenesData> $scenesRef;

    public NewsThumbnailCallback(Ref.ObjectRef<CountDownLatch> objectRef, Ref.ObjectRef<ScenesData> objectRef2, Ref.IntRef intRef) {
        super(1);
        this.$latchRef = objectRef;
        this.$scenesRef = objectRef2;
        this.$counter = intRef;
    }

    @Override
    public Object invoke(Object o) {
        NewsItem newsItem = (NewsItem) o;
        Thumbnail thumbnail;
        String url;
        boolean loading = false;
        if (newsItem != null) {
            Ref.ObjectRef<ScenesData> objectRef = this.$scenesRef;
            Ref.IntRef intRef = this.$counter;
            Ref.ObjectRef<CountDownLatch> objectRef2 = this.$latchRef;
            List<Thumbnail> thumbnails = newsItem.getThumbnail();
            // The list, its first element and that element's URL must all be non-null; otherwise
            // nothing is loaded and the loading flag stays false.
            if (thumbnails != null && (thumbnail = AppGlobals.firstOrNull(thumbnails)) != null && (url = thumbnail.getUrl()) != null) {
                loading = true;
                AdLogger.loadBitmap(url, new NewsBitmapCallback(objectRef, newsItem, intRef, objectRef2));
            }
        }
        // without a thumbnail to load, the latch is released right away
        if (!loading) {
            this.$latchRef.element.countDown();
        }
        return Unit.INSTANCE;
    }
}
