/*
 * Debounced tap handler for one popular-city row. On an accepted tap it passes the row's city to
 * the adapter's onCityClick, tagged AdSdkManager.POPULAR. The city is captured when the row is
 * bound, while the callback is read from the adapter at tap time.
 */
package app.search.ui;

import android.view.View;
import android.widget.Checkable;

import app.listeners.AppGlobals;

import com.telvivo.weather.model.City;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PopularCityClickListener implements View.OnClickListener {
    public final View view;
    public final long intervalMillis;
    public final City city;
    public final PopularCityAdapter adapter;

    public PopularCityClickListener(View view, long intervalMillis, City city, PopularCityAdapter adapter) {
        this.view = view;
        this.intervalMillis = intervalMillis;
        this.city = city;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore repeated clicks within the interval; checkable views always pass.
        if (currentTimeMillis - AppGlobals.getViewTag(this.view) > this.intervalMillis || this.view instanceof Checkable) {
            // The interval restarts even when the city or the callback is null and nothing is
            // invoked.
            AppGlobals.setViewTag(this.view, currentTimeMillis);
            City city = this.city;
            if (city != null) {
                Function2<City, AdSdkManager, Unit> onCityClick = adapter.onCityClick;
                if (onCityClick != null) {
                    onCityClick.invoke(city, AdSdkManager.POPULAR);
                }
            }
        }
    }
}
