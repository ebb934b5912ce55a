/*
 * Handles one hot city's forecast result. It wraps the response with its city in a WeatherInfo,
 * writes it into the fragment's card list one slot past its index, redraws that card and reports
 * the outcome with the elapsed time. Slot 0 belongs to the default weather, so hot city i lands in
 * slot i+1. The start time is a holder shared by all callbacks of one job, which the job resets
 * before it sends its requests.
 */
package app.weather.ui2;

import com.telvivo.weather.model.City;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.WeatherInfo;

import app.weather.ui.XorCipher;
import app.startup.AnalyticsEventsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class CityForecastCallback extends Lambda<Unit> implements Function1<ResponseWeatherForecast, Unit> {
    public final City city;
    public final AddCityFragment fragment;
    public final int index;
    public final Ref.LongRef startTime;

    public CityForecastCallback(City city, AddCityFragment fragment, int index, Ref.LongRef startTime) {
        super(1);
        this.city = city;
        this.fragment = fragment;
        this.index = index;
        this.startTime = startTime;
    }

    @Override
    public Unit invoke(ResponseWeatherForecast responseWeatherForecast) {
        ResponseWeatherForecast forecast = responseWeatherForecast;
        new WeatherInfo(forecast, this.city);
        WeatherCardBinder controller = this.fragment.listController;
        if (controller != null) {
            WeatherInfo[] items = controller.items;
            if (items != null) {
                // The +1 shift keeps hot cities clear of slot 0, which ForecastLoadedCallback
                // fills.
                items[this.index + 1] = new WeatherInfo(forecast, this.city);
            }
        }
        WeatherCardBinder controller2 = this.fragment.listController;
        if (controller2 != null) {
            controller2.refreshItem(this.index + 1);
        }
        // The event label depends on whether a response came back. The tag comes from emptyStrings
        // at the same shifted slot. The duration is now minus the shared start time, truncated to
        // int.
        AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, forecast == null ? XorCipher.xorDecode(new byte[]{}, new byte[]{}) : XorCipher.xorDecode(new byte[]{}, new byte[]{}), this.fragment.emptyStrings[this.index + 1], (int) (System.currentTimeMillis() - this.startTime.element), null, null, null, 454);
        return Unit.INSTANCE;
    }
}
