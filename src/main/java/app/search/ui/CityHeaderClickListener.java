/*
 * Debounced tap handler for the search header that passes the binder's current city to the pick
 * callback, tagged AdSdkManager.LOCATION. The city is read from the binder at tap time, not
 * captured when the listener is built.
 */
package app.search.ui;

import android.view.View;
import android.widget.Checkable;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvivo.weather.model.City;

import app.listeners.AppGlobals;

import kotlin.jvm.functions.Function2;

public final class CityHeaderClickListener implements View.OnClickListener {
    public final View view;
    public final long intervalMillis;
    public final CityHeaderBinder binder;
    public final Function2 onCityPicked;

    public CityHeaderClickListener(View view, long intervalMillis, CityHeaderBinder binder, Function2 onCityPicked) {
        this.view = view;
        this.intervalMillis = intervalMillis;
        this.binder = binder;
        this.onCityPicked = onCityPicked;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore repeated clicks within the interval; checkable views always pass.
        if (currentTimeMillis - AppGlobals.getViewTag(this.view) > this.intervalMillis || this.view instanceof Checkable) {
            // The stamp happens even when no city is bound yet, so a tap that invokes nothing
            // still starts a new interval.
            AppGlobals.setViewTag(this.view, currentTimeMillis);
            ConstraintLayout constraintLayout = (ConstraintLayout) this.view;
            CityHeaderBinder cityHeaderBinder = binder;
            City city = cityHeaderBinder.city;
            // With no city bound the tap is swallowed and the callback is not invoked.
            if (city != null) {
                onCityPicked.invoke(city, AdSdkManager.LOCATION);
            }
        }
    }
}
