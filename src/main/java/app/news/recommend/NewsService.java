/*
 * Declares the single recommendation endpoint. The NewsRequest is serialized into the request body
 * by Retrofit's Gson converter, and the caller gets an unexecuted Call.
 */
package app.news.recommend;

import com.evbevio.news.model.NewsRequest;
import com.evbevio.news.model.NewsResponse;

import retrofit2.Call;
import retrofit2.http.Body;

import app.route.l_2;

public interface NewsService {
    @l_2("taboola/recommend")
    Call<NewsResponse> fetchRecommendations(@Body NewsRequest request);
}
