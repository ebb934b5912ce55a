/*
 * Keeps a per-day record of handed-out news aIds in MMKV: a JSON string list and the time of its
 * last reset. Each candidate item rereads both keys and writes the list back, so the store stays
 * the only state between items and between calls.
 */
package app.news.load;

import com.evbevio.news.model.NewsItem;
import com.tencent.mmkv.MMKV;

import app.listeners.MmkvHolder;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class NewsUsageTracker {
    /**
     * Shared instance that the load callbacks pass to pickUnseenItem.
     */
    public static final NewsUsageTracker instance;

    static {
        NewsUsageTracker usage = new NewsUsageTracker();
        instance = usage;
    }

    // Passes the first item whose aId was not used today to the callback and marks it used; passes null if there is none.
    public static final void pickUnseenItem(NewsUsageTracker tracker, List news, Function1 callback) {
        String aId;
        if (news != null) {
            Collection news2 = news;
            for (Object element : news2) {
                NewsItem i = (NewsItem) element;
                aId = i.getAId();
                if (aId == null) {
                    continue;
                } else {
                    boolean matchId = false;
                    MMKV mmkvSp = MmkvHolder.store;
                    // Time of the last reset, 0 when never set, which TimeUtils.isToday treats as
                    // not today.
                    long time = mmkvSp.getLong("today_used_key", 0L);

                    StringListType type = new StringListType();
                    Type type2 = type.getType();
                    MMKV mmkvSp2 = MmkvHolder.store;
                    // A missing value gives "", which Gson parses to null; the null is replaced by
                    // an empty list just below.
                    String stored = mmkvSp2.getString("today_used_list", "");
                    if (stored == null) {
                        stored = "";
                    }
                    ArrayList usedNews = (ArrayList) GsonUtils.fromJson(stored, type2);
                    usedNews = (usedNews == null) ? (new ArrayList<>()) : usedNews;

                    // the used list is reset once the stored time is no longer today
                    if (!TimeUtils.isToday(time)) {
                        long currentMillis = System.currentTimeMillis();
                        MMKV mmkvSp3 = MmkvHolder.store;
                        // The day restarts from now, e.g. a first call at 09:00 keeps the list
                        // until the date changes.
                        mmkvSp3.putLong("today_used_key", currentMillis);
                        usedNews.clear();
                    }

                    String condition = GsonUtils.toJson(usedNews);
                    MMKV mmkv = MmkvHolder.store;
                    // Persists the list as loaded, or as emptied by a day change.
                    mmkv.putString("today_used_list", condition);

                    if (usedNews.contains(aId)) {
                        matchId= true;
                    } else {
                        // Marked used before delivery, so the same aId is skipped on later calls
                        // that day whatever the callback does with it.
                        usedNews.add(aId);
                        String updated = GsonUtils.toJson(usedNews);
                        MMKV mmkv2 = MmkvHolder.store;
                        mmkv2.putString("today_used_list", updated);
                    }

                    if (matchId) {
                        continue;
                    }

                    callback.invoke(i);
                    return;
                }
            }
        }
        Object nothing = null;
        // Reached when news is null or empty, or every item lacks an aId or was already used
        // today.
        callback.invoke(nothing);
    }


}
