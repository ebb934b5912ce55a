/*
 * Builds a News scene once a news thumbnail has loaded. A non-null Bitmap replaces the shared
 * scene ref with a fresh ScenesData of type News that carries the news item as extras. It then
 * writes an incremented counter and the current time to the MMKV store and counts the shared latch
 * down. The refs belong to the code that created this callback, so a thread awaiting that latch
 * reads the scene written here.
 */
package app.notify.scenes;

import android.graphics.Bitmap;

import com.evtetor.weather.notify.data.ScenesData;
import com.evtetor.weather.notify.data.TipsNotifyType;
import com.evbevio.news.model.NewsItem;
import com.tencent.mmkv.MMKV;

import app.weather.ui.XorCipher;
import app.listeners.MmkvHolder;

import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class NewsBitmapCallback extends Lambda implements Function1 {
    public final Ref.IntRef $counter;
    public final NewsItem $newsItem;
    public final Ref.ObjectRef<CountDownLatch> $latchRef;
    public final Ref.ObjectRef<ScenesData> $scenesRef;

    public NewsBitmapCallback(Ref.ObjectRef<ScenesData> objectRef, NewsItem newsItem, Ref.IntRef intRef, Ref.ObjectRef<CountDownLatch> objectRef2) {
        super(1);
        this.$scenesRef = objectRef;
        this.$newsItem = newsItem;
        this.$counter = intRef;
        this.$latchRef = objectRef2;
    }

    @Override
    public Object invoke(Object o) {
        Bitmap bitmap = (Bitmap) o;
        // A null bitmap skips everything below and leaves the shared scene and the stored values
        // as they were.
        if (bitmap != null) {
            this.$scenesRef.element = new ScenesData(null, null, null, null, 0, null, null, 127, null);
            ScenesData scenesData = this.$scenesRef.element;
            Intrinsics.checkNotNull(scenesData);
            scenesData.setScenesType(TipsNotifyType.News);
            ScenesData scenesData2 = this.$scenesRef.element;
            Intrinsics.checkNotNull(scenesData2);
            scenesData2.setExtras(this.$newsItem);
            String countKey = XorCipher.xorDecode(new byte[]{}, new byte[]{});
            // The captured counter itself is not changed; only its value plus one is stored, so a
            // counter of 4 stores 5.
            int count = this.$counter.element + 1;
            MMKV mmkv = MmkvHolder.store;
            // The store must be initialised before this runs, or the call throws and nothing after
            // it happens, including the latch release.
            if (mmkv == null) {
                Intrinsics.throwUninitializedPropertyAccessException("");
                throw null;
            }
            mmkv.putInt(countKey, count);
            String xorDecode = XorCipher.xorDecode(new byte[]{}, new byte[]{});
            long currentTimeMillis = System.currentTimeMillis();
            MMKV mmkv2 = MmkvHolder.store;
            if (mmkv2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("");
                throw null;
            }
            mmkv2.putLong(xorDecode, currentTimeMillis);
            // Counting down last means a waiter only wakes after the scene and both stored values
            // are in place.
            this.$latchRef.element.countDown();
        }
        return Unit.INSTANCE;
    }
}
