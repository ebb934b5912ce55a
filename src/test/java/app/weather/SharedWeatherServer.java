package app.weather;

import app.weather.api.ApiClient;

import java.io.IOException;

import server.WeatherServer;

/**
 * One weather server stand-in for every test of the run: ApiClient builds its service once, on the
 * first weather.server URL it reads, so all tests must talk to the same server.
 */
public final class SharedWeatherServer {
    private static WeatherServer server;

    private SharedWeatherServer() {
    }

    /** Starts the server (default city london) on a free port on first call and points the client at it. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = new WeatherServer(0, "london");
            server.start();
            System.setProperty(ApiClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
        }
    }
}
