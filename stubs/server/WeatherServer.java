// Stand-in for the weather API server the app talks to; see README.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The weather API server the app talks to (app.weather.api.ApiClient and app.network.ApiClient),
 * on 127.0.0.1. Every call is a POST of a JSON object and answers {code, msg, data} as the app's
 * response models read it:
 * <ul>
 * <li>weather/forecast {cityKey, weatherTypeList?, date?}: the forecast sections asked for
 * (CURRENT_WEATHER, DAILY_WEATHER with history, air and pollen and sun/moon, HOURLY_WEATHER,
 * DAILY_ALARMS, COUNTRY_ALERT, WEATHER_INDEX; all when the list is absent);</li>
 * <li>city/search {type 1, keyword} by name, {type 2, lat, lon}: the nearest city;</li>
 * <li>city/detail {cityKey};</li>
 * <li>weather/ip {}: the default city and its full forecast;</li>
 * <li>weather/index {cityKey, date?}: five days of life indices.</li>
 * </ul>
 * date (yyyy-MM-dd) defaults to today in the city's time zone. The answers are computed from the
 * city's numbers in the cities file (see Forecaster), so the same city and date give the same
 * weather; only currentTime follows the clock. An unknown city answers code 404, a body that is
 * not a JSON object HTTP 400. Nothing is kept between calls.
 */
public final class WeatherServer {
    /** System property: key of the city the weather/ip call answers, when the constructor gets none. */
    public static final String CITY_PROPERTY = "weather.server.city";
    /** System property: path of the cities file, default stubs/server/cities.json (relative to the project). */
    public static final String CITIES_PROPERTY = "weather.server.cities";
    static final String DEFAULT_CITY = "beijing";
    static final String DEFAULT_CITIES = "stubs/server/cities.json";
    static final int INDEX_DAYS = 5;
    static final List<String> SECTIONS = Arrays.asList("CURRENT_WEATHER", "DAILY_WEATHER", "DAILY_ALARMS",
            "HOURLY_WEATHER", "COUNTRY_ALERT", "WEATHER_INDEX");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final CityCatalog catalog;
    private final CityData defaultCity;
    private final Clock clock;
    private final HttpServer http;
    private ExecutorService executor;

    /** Serves the cities of the cities file (system property weather.server.cities, or the default path). */
    public WeatherServer(int port, String defaultCityKey) throws IOException {
        this(port, defaultCityKey, Paths.get(System.getProperty(CITIES_PROPERTY, DEFAULT_CITIES)), Clock.systemUTC());
    }

    /**
     * port 0 picks a free port (see getPort). A null defaultCityKey takes the system property
     * weather.server.city, or beijing.
     */
    public WeatherServer(int port, String defaultCityKey, Path citiesFile, Clock clock) throws IOException {
        this.catalog = new CityCatalog(citiesFile);
        String key = defaultCityKey != null ? defaultCityKey : System.getProperty(CITY_PROPERTY, DEFAULT_CITY);
        this.defaultCity = catalog.find(key);
        if (defaultCity == null) {
            throw new IllegalArgumentException("no city " + key + " in " + citiesFile);
        }
        this.clock = clock;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        route("/weather/forecast", this::forecast);
        route("/city/search", this::citySearch);
        route("/city/detail", this::cityDetail);
        route("/weather/ip", this::ipWeather);
        route("/weather/index", this::dailyIndex);
    }

    public synchronized void start() {
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "weather-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.start();
    }

    public synchronized void stop() {
        http.stop(0);
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Arguments: [port, default 8080] [default city key]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        WeatherServer server = new WeatherServer(port, args.length > 1 ? args[1] : null);
        server.start();
        System.out.println("weather server on http://127.0.0.1:" + server.getPort() + "/ (default city "
                + server.defaultCity.key + ")");
    }

    // ---------------------------------------------------------------- calls

    /** A call's answer: the data, or a code and message for a request the server can't answer. */
    private static final class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private interface Call {
        JsonElement answer(JsonObject request) throws Failure;
    }

    private JsonElement forecast(JsonObject request) throws Failure {
        CityData city = city(request);
        Set<String> sections = new HashSet<>(SECTIONS);
        JsonElement list = request.get("weatherTypeList");
        if (list != null && list.isJsonArray()) {
            sections.clear();
            for (JsonElement section : list.getAsJsonArray()) {
                sections.add(section.getAsString());
            }
        }
        return forecast(city, date(request, city), sections);
    }

    private JsonObject forecast(CityData city, LocalDate date, Set<String> sections) {
        Forecaster forecaster = new Forecaster(city);
        JsonObject json = new JsonObject();
        if (sections.contains("CURRENT_WEATHER")) {
            json.add("current", forecaster.current(date, LocalDateTime.now(clock.withZone(city.offset))));
        }
        if (sections.contains("DAILY_WEATHER")) {
            json.add("daily", forecaster.daily(date));
            json.add("historyDaily", forecaster.historyDaily(date));
            json.add("airAndPollen", Indices.airAndPollen(forecaster, forecaster.day(date)));
            json.add("extra", forecaster.extra(date));
        }
        if (sections.contains("HOURLY_WEATHER")) {
            json.add("hourly", forecaster.hourly(date));
        }
        if (sections.contains("DAILY_ALARMS")) {
            json.add("alert", forecaster.alerts(date));
        }
        if (sections.contains("COUNTRY_ALERT")) {
            json.add("countryAlerts", forecaster.countryAlerts(date));
        }
        if (sections.contains("WEATHER_INDEX")) {
            json.add("index", Indices.index(forecaster, date));
        }
        json.addProperty("currentTime", clock.millis());
        return json;
    }

    private JsonElement citySearch(JsonObject request) throws Failure {
        JsonArray cities = new JsonArray();
        int type = request.has("type") ? request.get("type").getAsInt() : request.has("keyword") ? 1 : 2;
        if (type == 1) {
            for (CityData city : catalog.search(text(request, "keyword"))) {
                cities.add(city.toJson(false));
            }
        } else if (type == 2) {
            try {
                double lat = Double.parseDouble(text(request, "lat"));
                double lon = Double.parseDouble(text(request, "lon"));
                cities.add(catalog.nearest(lat, lon).toJson(false));
            } catch (NumberFormatException | NullPointerException e) {
                throw new Failure(400, "lat and lon must be numbers");
            }
        } else {
            throw new Failure(400, "type must be 1 (keyword) or 2 (lat, lon)");
        }
        return cities;
    }

    private JsonElement cityDetail(JsonObject request) throws Failure {
        return city(request).toJson(false);
    }

    private JsonElement ipWeather(JsonObject request) throws Failure {
        JsonObject json = new JsonObject();
        json.add("weatherInfo", forecast(defaultCity, date(request, defaultCity), new HashSet<>(SECTIONS)));
        json.add("locationInfo", defaultCity.toJson(true));
        return json;
    }

    private JsonElement dailyIndex(JsonObject request) throws Failure {
        CityData city = city(request);
        return Indices.daily(new Forecaster(city), date(request, city), INDEX_DAYS);
    }

    private static String text(JsonObject request, String name) {
        JsonElement value = request.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private CityData city(JsonObject request) throws Failure {
        String key = text(request, "cityKey");
        CityData city = catalog.find(key);
        if (city == null) {
            throw new Failure(404, "no city " + key);
        }
        return city;
    }

    /** The request's date, or today where the city is. */
    private LocalDate date(JsonObject request, CityData city) throws Failure {
        String date = text(request, "date");
        if (date == null) {
            return LocalDate.now(clock.withZone(city.offset));
        }
        try {
            return LocalDate.parse(date);
        } catch (DateTimeParseException e) {
            throw new Failure(400, "date must be yyyy-MM-dd");
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void route(String path, Call call) {
        http.createContext(path, exchange -> {
            try {
                handle(exchange, call);
            } finally {
                exchange.close();
            }
        });
    }

    private void handle(HttpExchange exchange, Call call) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Allow", "POST");
            send(exchange, 405, envelope(405, "POST only", null));
            return;
        }
        JsonObject request;
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonElement parsed = JsonParser.parseString(body.isEmpty() ? "{}" : body);
            if (!parsed.isJsonObject()) {
                send(exchange, 400, envelope(400, "body must be a JSON object", null));
                return;
            }
            request = parsed.getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            send(exchange, 400, envelope(400, "body must be a JSON object", null));
            return;
        }
        JsonObject answer;
        try {
            answer = envelope(200, "ok", call.answer(request));
        } catch (Failure failure) {
            answer = envelope(failure.code, failure.getMessage(), null);
        } catch (RuntimeException e) {
            // A field of the wrong type (e.g. an object where a string belongs).
            answer = envelope(400, "bad request: " + e.getMessage(), null);
        }
        send(exchange, 200, answer);
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        if (data != null) {
            json.add("data", data);
        }
        return json;
    }

    private void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
