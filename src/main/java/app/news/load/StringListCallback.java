/*
 * Two-argument callback that passes only the news list, null included, to
 * NewsUsageTracker.pickUnseenItem, so the wrapped callback always receives either the first item
 * not used today or null.
 */
package app.news.load;

import com.evbevio.news.model.NewsItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StringListCallback extends Lambda implements Function2 {
    public final Function1<NewsItem, Unit> callback;

    public StringListCallback(Function1<? super NewsItem, Unit> callback) {
        super(2);
        this.callback = (Function1<NewsItem, Unit>) callback;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        String category = (String) p1;
        List<NewsItem> news = (List<NewsItem>) p2;
        NewsUsageTracker.pickUnseenItem(NewsUsageTracker.instance, news, callback);
        return Unit.INSTANCE;
    }
}
