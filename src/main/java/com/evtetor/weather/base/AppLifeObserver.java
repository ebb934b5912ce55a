/*
 * Lifecycle observer that can be registered on a lifecycle owner to receive its lifecycle events.
 * On construction it gathers the fully qualified class names of nineteen activity screens, among
 * them the main, detail, subscription, sign-in, search, radar and web-view screens, into an
 * insertion-ordered set.
 */
package com.evtetor.weather.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import career.support.WebViewActivity;

import com.evtetor.weather.AboutActivity;
import com.evtetor.weather.AirQualityActivity;
import com.evtetor.weather.BadWeatherHintActivity;
import com.evtetor.weather.DailyActivity;
import com.evtetor.weather.HumidityDetailActivity;
import com.evtetor.weather.MainActivity;
import com.evtetor.weather.ManageCityActivity;
import com.evtetor.weather.PrecipitationDetailActivity;
import com.evtetor.weather.SettingActivity;
import com.evtetor.weather.UVIndexDetailActivity;
import com.evtetor.weather.WeatherIndexActivity;
import com.evtetor.weather.WindDetailActivity;
import com.evtetor.weather.chart.HourlyActivity;
import com.evtetor.weather.iap.SubsActivity;
import com.evtetor.weather.iap.SubsWebActivity;
import com.evtetor.weather.search.SearchActivity;
import com.evtetor.weather.sign.SignInActivity;
import com.evtetor.weather.web.RadarActivity;

import java.util.LinkedHashSet;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

public final class AppLifeObserver implements LifecycleEventObserver {

    public AppLifeObserver() {
        // ArraysKt.toCollection adds the array elements to the given set in array order.
        // LinkedHashSet keeps that order and drops any repeated name. MapsKt.mapCapacity(19) sizes
        // the hash table so that all nineteen entries fit without a resize at the default load
        // factor.
        ArraysKt.toCollection(new String[]{
                MainActivity.class.getName(),
                WeatherIndexActivity.class.getName(),
                AirQualityActivity.class.getName(),
                SubsActivity.class.getName(),
                SubsWebActivity.class.getName(),
                BadWeatherHintActivity.class.getName(),
                DailyActivity.class.getName(),
                ManageCityActivity.class.getName(),
                AboutActivity.class.getName(),
                SettingActivity.class.getName(),
                SearchActivity.class.getName(),
                HourlyActivity.class.getName(),
                WebViewActivity.class.getName(),
                RadarActivity.class.getName(),
                SignInActivity.class.getName(),
                WindDetailActivity.class.getName(),
                PrecipitationDetailActivity.class.getName(),
                HumidityDetailActivity.class.getName(),
                UVIndexDetailActivity.class.getName(),
        }, new LinkedHashSet<>(MapsKt.mapCapacity(19)));
    }
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }

}
