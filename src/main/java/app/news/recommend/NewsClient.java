/*
 * Holds process-wide, lazily built networking objects for the news API. The first read of
 * newsService$delegate runs NewsServiceFactory, which reads retrofit$delegate and so runs
 * RetrofitFactory. That factory builds the OkHttp client, the Gson converter and the Retrofit
 * instance. Kotlin's lazy with no mode argument is synchronized, so each factory runs at most once
 * even when several threads read it concurrently.
 */
package app.news.recommend;

import app.news.recommend.logging.BodyDrainInterceptor;

import com.google.gson.Gson;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NewsClient {
    
    public static final NewsClient INSTANCE = new NewsClient();

    /**
     * getValue() returns a Retrofit typed as Object, so callers must cast it, as
     * NewsServiceFactory does.
     */
    public static final Lazy retrofit$delegate = LazyKt.lazy(RetrofitFactory.INSTANCE);

    public static final Lazy newsService$delegate = LazyKt.lazy(NewsServiceFactory.INSTANCE);

    /**
     * The zero passed to Lambda is the function's arity: invoke takes no arguments.
     */
    public static final class RetrofitFactory extends Lambda implements Function0 {
        public static final RetrofitFactory INSTANCE = new RetrofitFactory();

        public RetrofitFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            OkHttpClient.Builder cb = new OkHttpClient.Builder();
            // Application interceptors run in the order they are added, so CookieInterceptor wraps
            // BodyDrainInterceptor. BodyDrainInterceptor sees the request with Cookie already set,
            // and its response is the one CookieInterceptor copies.
            cb.addInterceptor(new CookieInterceptor());
            cb.addInterceptor(new BodyDrainInterceptor());
            OkHttpClient client = new OkHttpClient(cb);
            Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit requires a base URL ending in a slash. Relative paths such as
            // taboola/recommend are resolved against it.
            builder.baseUrl("https://news-api.example/");
            builder.client(client);
            Gson gson = new Gson();
            GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
            builder.addConverterFactory(converterFactory);
            return builder.build();
        }
    }

    public static final class NewsServiceFactory extends Lambda implements Function0 {
        public static final NewsServiceFactory INSTANCE = new NewsServiceFactory();

        public NewsServiceFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            Retrofit anyRetrofit = (Retrofit) NewsClient.retrofit$delegate.getValue();
            // create returns a dynamic proxy that turns each NewsService method call into an HTTP
            // call on the lazily built client.
            return (NewsService) anyRetrofit.create(NewsService.class);
        }
    }
}
