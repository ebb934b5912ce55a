package app.weather.api;

import com.telvivo.weather.model.ResponseCityDetail;
import com.telvivo.weather.model.ResponseCitySearch;
import com.telvivo.weather.model.ResponseWeather;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Forecast and city calls. Each posts the JSON body its caller builds (with the baseInfo block)
 * and reads the answer as the response model.
 */
public interface WeatherService {

    /**
     * Body: cityKey, daemon, optional weatherTypeList (the sections wanted; all when absent) and
     * baseInfo.
     */
    @POST("weather/forecast")
    Call<ResponseWeather> getWeather(@Body RequestBody body);

    /**
     * Body: type 1 with keyword, or type 2 with lat and lon (as strings), and baseInfo.
     */
    @POST("city/search")
    Call<ResponseCitySearch> citySearch(@Body RequestBody body);

    /**
     * Body: cityKey and baseInfo.
     */
    @POST("city/detail")
    Call<ResponseCityDetail> cityDetail(@Body RequestBody body);
}
