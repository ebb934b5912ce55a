package app.network;

/**
 * Holds the WeatherApi, built on first use against the same server as app.weather.api.ApiClient
 * (system property weather.server, read when the api is built).
 */
public final class ApiClient {

    public static final ApiClient INSTANCE = new ApiClient();

    private WeatherApi api;

    private ApiClient() {
    }

    public synchronized WeatherApi getApi() {
        if (api == null) {
            api = app.weather.api.ApiClient.create(WeatherApi.class);
        }
        return api;
    }
}
