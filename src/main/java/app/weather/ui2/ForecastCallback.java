/*
 * Handles a two-argument forecast result for one city row. A non-null forecast goes first to the
 * optional onForecastLoaded callback and then into forecastData through
 * ForecastViewModel.setOrPostValue. A null forecast instead starts a ForecastRefreshCoroutine in
 * the view model's coroutine scope. The fields keep everything captured at construction, so the
 * coroutine gets the same position, city, zone, current flag, LiveData and callback.
 */
package app.weather.ui2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.telvivo.weather.model.ResponseWeatherForecast;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ForecastCallback extends Lambda implements Function2 {
    public final Function1<ResponseWeatherForecast, Unit> onForecastLoaded;
    public final ForecastViewModel viewModel;
    public final MutableLiveData<ResponseWeatherForecast> forecastData;
    public final String cityName;
    public final String timeZone;
    public final int position;
    public final boolean isCurrent;

    public ForecastCallback(Function1<? super ResponseWeatherForecast, Unit> callback, ForecastViewModel forecastViewModel, MutableLiveData<ResponseWeatherForecast> mutableLiveData, String cityName, String timeZone, int position, boolean z) {
        // Arity 2 matches the two-argument invoke below.
        super(2);
        this.onForecastLoaded = (Function1<ResponseWeatherForecast, Unit>) callback;
        this.viewModel = forecastViewModel;
        this.forecastData = mutableLiveData;
        this.cityName = cityName;
        this.timeZone = timeZone;
        this.position = position;
        this.isCurrent = z;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Integer, so a non-Integer value there throws
        // ClassCastException before any other work.
        Integer num = (Integer) obj;
        ResponseWeatherForecast response = (ResponseWeatherForecast) obj2;
        if (response != null) {
            Function1<ResponseWeatherForecast, Unit> callback = this.onForecastLoaded;
            // The callback is optional; when it is null, only the LiveData update happens.
            if (callback != null)
                callback.invoke(response);
            // Called after the callback, so the callback receives the forecast before
            // setOrPostValue is asked to store it.
            ForecastViewModel.setOrPostValue(this.viewModel, this.forecastData, response);
        } else {
            // No forecast yet: launch a refresh in the view model's scope.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new ForecastRefreshCoroutine(this.position, this.viewModel, this.cityName,
                            this.isCurrent, this.timeZone,
                            this.forecastData, this.onForecastLoaded, null));
        }
        return Unit.INSTANCE;
    }
}
