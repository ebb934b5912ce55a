/*
 * Calls the app's ApiClient against the local WeatherServer from SharedWeatherServer: a keyword
 * city search, then forecasts for two city keys, checking their shape and that they differ.
 */
package app.weather.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.telvivo.weather.model.City;
import com.telvivo.weather.model.DailyForecast;
import com.telvivo.weather.model.ResponseCitySearch;
import com.telvivo.weather.model.ResponseWeather;
import com.telvivo.weather.model.ResponseWeatherForecast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Response;

import app.weather.SharedWeatherServer;

/** The app's weather client against the stand-in server: a city search and two cities' forecasts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WeatherApiClientTest {
    /**
     * start() does nothing after its first call, so calling it before each test keeps one server
     * and one client URL for the whole run.
     */
    @Before
    public void startServer() throws Exception {
        SharedWeatherServer.start();
    }

    /**
     * The service methods take a raw RequestBody, so each JSON object is sent as its string with
     * an application/json media type.
     */
    private static RequestBody json(JSONObject body) {
        return RequestBody.Companion.create(body.toString(), MediaType.Companion.get("application/json"));
    }

    /**
     * Posts cityKey with daemon 1 and fails the test unless the envelope's code is 200; the code
     * is compared boxed because the getter returns an Integer.
     */
    private static ResponseWeatherForecast forecast(String cityKey) throws Exception {
        JSONObject body = new JSONObject().put("cityKey", cityKey).put("daemon", 1);
        Response<ResponseWeather> response = ApiClient.INSTANCE.getService().getWeather(json(body)).execute();
        assertEquals(Integer.valueOf(200), response.body().getCode());
        return response.body().getData();
    }

    /**
     * Lists the daily maximum temperature values in forecast order, so two lists are equal only if
     * each day's high matches.
     */
    private static List<Double> highs(ResponseWeatherForecast forecast) {
        List<Double> highs = new ArrayList<>();
        for (DailyForecast day : forecast.getDaily().getDailyForecasts()) {
            highs.add(day.getTemperature().getMaximum().getValue());
        }
        return highs;
    }

    @Test
    public void findsACityByKeywordAndForecastsTwoCitiesDifferently() throws Exception {
        // The keyword "TOK" must match exactly one city, whose key is "tokyo".
        JSONObject search = new JSONObject().put("keyword", "TOK").put("type", 1);
        Response<ResponseCitySearch> found = ApiClient.INSTANCE.service().citySearch(json(search)).execute();
        List<City> cities = found.body().getData();
        assertEquals(1, cities.size());
        assertEquals("tokyo", cities.get(0).getKey());
        assertEquals("Japan", cities.get(0).getCountry().getEnglishName());

        ResponseWeatherForecast tokyo = forecast("tokyo");
        ResponseWeatherForecast paris = forecast("paris");
        // Tokyo must give a current reading and ten days; differing highs and sunrise times show
        // the server's data depends on the city key.
        assertNotNull(tokyo.getCurrent().get(0).getTemperature().getMetric().getValue());
        assertEquals(10, highs(tokyo).size());
        assertNotEquals(highs(tokyo), highs(paris));
        assertNotEquals(tokyo.getExtra().getSun().getEpochRise(), paris.getExtra().getSun().getEpochRise());
    }
}
