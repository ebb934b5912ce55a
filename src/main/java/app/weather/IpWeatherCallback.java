/*
 * Turns the Retrofit result of the IP-based weather request into one (code, body) callback call on
 * the main thread. Before a successful body is delivered, ForecastRepository.filterHourly runs on
 * its nested forecast when the data and the weather info are both present. Codes are the body's
 * code on success, 400 for a non-2xx response and 500 on failure. Calls made off the main thread
 * are forwarded through IpWeatherDelivery in MainScope.
 */
package app.weather;

import android.os.Looper;

import com.telvivo.weather.model.ResponseIPWeather;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.WeatherInfo;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class IpWeatherCallback implements Callback<ResponseIPWeather> {
    public final Function2<Integer, ResponseIPWeather, Unit> callback;

    public IpWeatherCallback(Function2<? super Integer, ? super ResponseIPWeather, Unit> function2) {
        this.callback = (Function2<Integer, ResponseIPWeather, Unit>) function2;
    }

    @Override
    public void onFailure(Call<ResponseIPWeather> call, Throwable th) {
        Function2<Integer, ResponseIPWeather, Unit> function2 = this.callback;
        // 500 stands for no HTTP response at all, and the body passed is null.
        Integer code = 500;
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            function2.invoke(code, null);
        } else {
            BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IpWeatherDelivery(function2, code, null, null));
        }
    }

    @Override
    public void onResponse(Call<ResponseIPWeather> call, Response<ResponseIPWeather> response) {
        // isSuccessful holds only for 2xx statuses.
        if (response.isSuccessful()) {
            ResponseIPWeather body = response.body();
            if (body != null) {
                WeatherInfo data = body.getData();
                // Each nested level may be null. Filtering stops at the first null, but the body
                // is still delivered.
                if (data != null) {
                    ResponseWeatherForecast weatherInfo = data.getWeatherInfo();
                    if (weatherInfo != null) {
                        ForecastRepository.INSTANCE.filterHourly(weatherInfo);
                    }
                }
            }
            Function2<Integer, ResponseIPWeather, Unit> function2 = this.callback;
            Integer code;
            // A 2xx reply with no body gives code null and body null.
            if (body == null) {
                code = null;
            } else {
                code = body.getCode();
            }
            // The callback always runs on the main thread: directly if already there, otherwise
            // through a launched IpWeatherDelivery.
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                function2.invoke(code, body);
            } else {
                BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IpWeatherDelivery(function2, code, body, null));
            }
        } else {
            Function2<Integer, ResponseIPWeather, Unit> function2 = this.callback;
            // Every non-2xx status maps to 400, and the error body is not passed on.
            Integer code = 400;
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                function2.invoke(code, null);
            } else {
                BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IpWeatherDelivery(function2, code, null, null));
            }
        }
    }
}
