package app.weather.ui2;

import com.telvivo.weather.model.City;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.WeatherInfo;

import app.weather.ui.XorCipher;
import app.startup.AnalyticsEventsKt;

import m.n_2;
import m.t.b.l_2;
import m.t.c.k_2;
import m.t.c.q_2;

public final class CityForecastCallback extends k_2 implements l_2<ResponseWeatherForecast, n_2> {
    public final City city;
    public final AddCityFragment fragment;
    public final int index;
    public final q_2 startTime;

    public CityForecastCallback(City city, AddCityFragment fragment, int index, q_2 startTime) {
        super(1);
        this.city = city;
        this.fragment = fragment;
        this.index = index;
        this.startTime = startTime;
    }

    @Override
    public n_2 invoke(ResponseWeatherForecast responseWeatherForecast) {
        ResponseWeatherForecast forecast = responseWeatherForecast;
        new WeatherInfo(forecast, this.city);
        WeatherCardBinder controller = this.fragment.listController;
        if (controller != null) {
            WeatherInfo[] items = controller.items;
            if (items != null) {
                items[this.index + 1] = new WeatherInfo(forecast, this.city);
            }
        }
        WeatherCardBinder controller2 = this.fragment.listController;
        if (controller2 != null) {
            controller2.refreshItem(this.index + 1);
        }
        AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, forecast == null ? XorCipher.xorDecode(new byte[]{}, new byte[]{}) : XorCipher.xorDecode(new byte[]{}, new byte[]{}), this.fragment.emptyStrings[this.index + 1], (int) (System.currentTimeMillis() - this.startTime.b), null, null, null, 454);
        return n_2.a;
    }
}
