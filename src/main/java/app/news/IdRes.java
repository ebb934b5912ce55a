package app.news;

import com.evtetor.weather.R;

/**
 * View ids of the news screens (activity_news, news_item_news), as in R.id.
 */
public final class IdRes {
    public static final int recyclerView = R.id.recyclerView;
    public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
    public static final int tvBack = R.id.tvBack;
    public static final int ivThumb = R.id.ivThumb;
    public static final int tvLabel = R.id.tvLabel;
    public static final int tvTitle = R.id.tvTitle;
}
