/*
 * Gson type token describing a list of news items, for parsing generic lists.
 */
package app.news.load;

import com.google.gson.reflect.TypeToken;
import com.evbevio.news.model.NewsItem;

import java.util.List;

public final class NewsItemListType extends TypeToken<List<? extends NewsItem>> { }
