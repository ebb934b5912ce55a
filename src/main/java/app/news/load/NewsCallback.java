/*
 * Retrofit callback that turns a news response into one call of the wrapped function with the
 * source "net" and a list. A failed call or a non-success HTTP status yields a null list, so each
 * request ends in exactly one invocation either way.
 */
package app.news.load;

import com.evbevio.news.model.NewsData;
import com.evbevio.news.model.NewsItem;
import com.evbevio.news.model.NewsResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NewsCallback implements Callback<NewsResponse> {
    public final Function2<String, List<NewsItem>, Unit> callback;

    public NewsCallback(Function2<? super String, ? super List<NewsItem>, Unit> callback) {
        this.callback = (Function2<String, List<NewsItem>, Unit>) callback;
    }

    @Override
    public void onFailure(Call<NewsResponse> call, Throwable t) {
        callback.invoke("net", (List<NewsItem>) null);
    }

    @Override
    public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
        List<NewsItem> news = null;

        if (response.isSuccessful()) {
            NewsResponse _resp = response.body();
            if (_resp != null) {
                NewsData _data = _resp.getData();
                if (_data != null) {
                    news = _data.getNewsList();
                }
            }
            // news is still null when the body or its data is absent, e.g. a successful status
            // with an empty body.
            callback.invoke("net", news);
        } else {
            callback.invoke("net", (List<NewsItem>) null);
        }
    }
}
