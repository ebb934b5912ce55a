package app.search.ui;

import app.weather.ui.XorCipher;
import app.startup.AnalyticsEventsKt;
import app.hook.message.CurrentCityHolder;

import com.blankj.utilcode.util.ToastUtils;
import com.evtetor.weather.R;
import com.evtetor.weather.search.SearchActivity;
import com.telvivo.weather.model.City;

import j.e.a.c.c;

import m.n_2;
import m.t.b.q_2;
import m.t.c.k_2;

public final class LocationResultHandler extends k_2 implements q_2 {
    public final SearchActivity activity;

    public LocationResultHandler(SearchActivity searchActivity) {
        super(3);
        this.activity = searchActivity;
    }

    @Override
    public Object e(Object city, Object cityAddress, Object location) {
        String str = (String) cityAddress;
        String str2 = (String) location;
        SearchActivity searchActivity = activity;
        searchActivity.cityAddress = str;
        searchActivity.location = str2;
        if (city == null) {
            AnalyticsEventsKt.logEvent(XorCipher.decode(new byte[]{}, new byte[]{}), null, null, XorCipher.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, 502);
            ToastUtils.c(R.string.failed_location);
        } else {
            AnalyticsEventsKt.logEvent(XorCipher.decode(new byte[]{}, new byte[]{}), null, null, XorCipher.decode(new byte[]{}, new byte[]{}), null, null, null, null, null, 502);
            CityHeaderBinder cityHeaderBinder = activity.cityHeaderBinder;
            if (cityHeaderBinder != null) {
                cityHeaderBinder.bind((City) city);
            }
            // Keep a detached copy of the located city via a JSON round trip.
            Object copy;
            try {
                copy = c.a(c.c(city), City.class);
            } catch (Exception e) {
                e.printStackTrace();
                copy = null;
            }
            CurrentCityHolder.currentCity = (City) copy;
        }
        return n_2.a;
    }
}
