package app.news;

import com.evtetor.weather.R;

/**
 * Layouts of the news screens, as in R.layout.
 */
public final class LayoutRes {
    public static final int activity_news = R.layout.activity_news;
    public static final int news_item_news = R.layout.news_item_news;
    public static final int news_item_footer = R.layout.news_item_footer;
}
