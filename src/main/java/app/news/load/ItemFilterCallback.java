/*
 * One-argument callback that sets the shared flag to true for a non-null news item and forwards
 * the item; a null item is dropped without touching the flag. Because the flag is a shared
 * BooleanRef, any holder of the same reference can see afterwards whether an item was delivered.
 */
package app.news.load;

import com.evbevio.news.model.NewsItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class ItemFilterCallback extends Lambda implements Function1 {
    public final BooleanRef flag;
    public final Function1<NewsItem, Unit> callback;

    public ItemFilterCallback(BooleanRef flag, Function1<? super NewsItem, Unit> callback) {
        super(1);
        this.flag = flag;
        this.callback = (Function1<NewsItem, Unit>) callback;
    }

    @Override
    public Object invoke(Object p1) {
        NewsItem item = (NewsItem) p1;
        if (item != null) {
            flag.element = true;
            this.callback.invoke(item);
        }
        return Unit.INSTANCE;
    }
}
