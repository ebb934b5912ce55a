/*
 * Two-argument callback that ignores its first argument and receives a forecast. It hands the
 * forecast to an optional UI callback, then publishes the whole forecast object to each section
 * LiveData of the view model whose section is present. A null section leaves its LiveData holding
 * the previous value, so observers of that section get no new notification.
 */
package app.weather.ui2;

import com.telvivo.weather.model.ResponseWeatherForecast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * 更新数据通过livedata去更新 并将data给回调出去
 */
public final class ForecastUpdateHandler extends Lambda implements Function2 {
    /**
     * 接受UI更新回调
     */
    public final Function1<ResponseWeatherForecast, Unit> onForecast;
    /**
     * ViewModel
     */
    public final ForecastViewModel owner;

    /**
     * 构造预报更新分发器
     *
     * @param trigger    ViewModel实例
     * @param onForecast 接受UI更新回调
     */
    public ForecastUpdateHandler(Function1<? super ResponseWeatherForecast, Unit> onForecast, ForecastViewModel trigger) {
        super(2);
        this.onForecast = (Function1<ResponseWeatherForecast, Unit>) onForecast;
        owner = trigger;
    }

    @Override
    public Object invoke(Object o1, Object responseWeatherForecast) {
        ResponseWeatherForecast forecast;
        forecast = (ResponseWeatherForecast) responseWeatherForecast;
        // A null forecast is ignored entirely, and neither the UI callback nor any LiveData fires.
        if (forecast != null) {
            Function1<ResponseWeatherForecast, Unit> it = onForecast;
            if (it != null) {
                it.invoke(forecast);
            }
            if (forecast.getCurrent() != null) {
                // setOrPostValue receives the full response rather than the section alone, so each
                // observer reads its own part from the same object.
                ForecastViewModel.setOrPostValue(owner, owner.currentLiveData, forecast);
            }
            if (forecast.getHourly() != null) {
                ForecastViewModel.setOrPostValue(owner, owner.hourlyLiveData, forecast);
            }
            if (forecast.getDaily() != null) {
                ForecastViewModel.setOrPostValue(owner, owner.dailyLiveData, forecast);
            }
            if (forecast.getAlert() != null) {
                ForecastViewModel.setOrPostValue(owner, owner.alertLiveData, forecast);
            }
            if (forecast.getCountryAlerts() != null) {
                ForecastViewModel.setOrPostValue(owner, owner.countryAlertLiveData, forecast);
            }
            if (forecast.getIndex() != null) {
                ForecastViewModel.setOrPostValue(owner, owner.indexLiveData, forecast);
            }
        }
        return Unit.INSTANCE;
    }
}
