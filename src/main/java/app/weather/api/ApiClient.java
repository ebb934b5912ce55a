package app.weather.api;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the weather service, built on first use. The server is the system property
 * weather.server, read when the service is built, or http://127.0.0.1:8080/ without it (the
 * stand-in server, see README).
 */
public final class ApiClient {

    public static final ApiClient INSTANCE = new ApiClient();

    /** System property naming the weather server's base URL. */
    public static final String SERVER_PROPERTY = "weather.server";

    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    private WeatherService weatherService;

    private ApiClient() {
    }

    public synchronized WeatherService getService() {
        if (weatherService == null) {
            weatherService = create(WeatherService.class);
        }
        return weatherService;
    }

    /** Same service as getService. */
    public WeatherService service() {
        return getService();
    }

    /**
     * A Retrofit implementation of api against the weather server, with Gson for the bodies.
     */
    public static <T> T create(Class<T> api) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        return retrofit.create(api);
    }

    /** The weather.server property, with the trailing slash Retrofit needs. */
    public static String serverUrl() {
        String url = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER).trim();
        return url.endsWith("/") ? url : url + "/";
    }
}
