/*
 * Two-argument callback taking a category and a news list. For a non-null list it asks
 * NewsUsageTracker for the first item not yet used today and hands the result to an
 * ItemFilterCallback built from the same flag and callback. A null list triggers no call at all,
 * so the flag stays as it was.
 */
package app.news.load;

import com.evbevio.news.model.NewsItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class NetworkListCallback extends Lambda implements Function2 {
    public final BooleanRef flag;
    public final Function1<NewsItem, Unit> callback;

    public NetworkListCallback(BooleanRef flag, Function1<? super NewsItem, Unit> callback) {
        super(2);
        this.flag = flag;
        this.callback = (Function1<NewsItem, Unit>) callback;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        String category = (String) p1;
        List<NewsItem> news = (List<NewsItem>) p2;
        if (news != null) {
            NewsUsageTracker.pickUnseenItem(NewsUsageTracker.instance, news, new ItemFilterCallback(flag, callback));
        }
        return Unit.INSTANCE;
    }
}
