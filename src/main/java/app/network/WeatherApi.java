package app.network;

import com.telvivo.weather.model.ResponseDailyIndex;
import com.telvivo.weather.model.ResponseIPWeather;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Calls that need no city from the caller (weather for where the request comes from) or take a
 * city key for the daily life indices.
 */
public interface WeatherApi {

    /**
     * Body: daemon and baseInfo. The server picks the city from the request's origin and answers
     * it with its full forecast.
     */
    @POST("weather/ip")
    Call<ResponseIPWeather> postWeatherInfo(@Body RequestBody body);

    /**
     * Body: cityKey and baseInfo. Answers one list of index items per day.
     */
    @POST("weather/index")
    Call<ResponseDailyIndex> postDailyIndex(@Body RequestBody body);
}
