package app.weather.ui2;

import com.telvivo.weather.model.City;
import com.telvivo.weather.model.WeatherInfo;

import app.weather.ui.XorCipher;
import app.startup.AnalyticsEventsKt;

import m.n_2;
import m.t.b.l_2;
import m.t.c.k_2;
import m.t.c.q_2;

public final class ForecastLoadedCallback extends k_2 implements l_2<WeatherInfo, n_2> {
    public final AddCityFragment fragment;
    public final q_2 startTime;

    public ForecastLoadedCallback(AddCityFragment fragment, q_2 startTime) {
        super(1);
        this.fragment = fragment;
        this.startTime = startTime;
    }

    @Override
    public n_2 invoke(WeatherInfo info) {
        String key;
        WeatherInfo info2 = info;
        AddCityFragment target = this.fragment;
        City locationInfo = info2 == null ? null : info2.getLocationInfo();
        if (locationInfo == null || (key = locationInfo.getKey()) == null) {
            key = null;
        }
        target.savedKey = key;
        if (info2 != null) {
            AddCityFragment owner = this.fragment;
            WeatherCardBinder controller = owner.listController;
            if (controller != null) {
                WeatherInfo[] items = controller.items;
                if (items != null) {
                    items[0] = info2;
                }
            }
            WeatherCardBinder controller2 = owner.listController;
            if (controller2 != null) {
                controller2.refreshItem(0);
            }
        }
        AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, info2 == null ? XorCipher.xorDecode(new byte[]{}, new byte[]{}) : XorCipher.xorDecode(new byte[]{}, new byte[]{}), this.fragment.emptyStrings[0], (int) (System.currentTimeMillis() - this.startTime.b), null, null, null, 454);
        return n_2.a;
    }
}
