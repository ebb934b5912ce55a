/*
 * Handles taps on a city card's delete area. A tap counts only if more than debounceMillis have
 * passed since the last accepted tap, whose time is stored on the view through AppGlobals, or if
 * the view is Checkable. An accepted tap hands the bound City to the adapter's
 * onCityClickListener.
 */
package app.weather.adapter;

import android.view.View;
import android.widget.Checkable;

import app.weather.city.CityInfo;
import app.listeners.AppGlobals;
import kotlin.jvm.functions.Function1;

public final class CityItemClickListener implements View.OnClickListener {
    public final View view;
    public final long debounceMillis;
    public final CityInfo cityInfo;
    public final CityAdapter adapter;

    public CityItemClickListener(View view, long debounceMillis, CityInfo cityInfo, CityAdapter adapter) {
        this.view = view;
        this.debounceMillis = debounceMillis;
        this.cityInfo = cityInfo;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        long currentTime = System.currentTimeMillis();
        // Clicks within debounceMillis of the last one are ignored, except on Checkable views
        if ((currentTime - AppGlobals.getViewTag(view)) <= debounceMillis && !(view instanceof Checkable)) {
            return;
        }
        // Only accepted taps update the stored time, so a burst of quick taps is measured from the
        // first one. Because the time lives on the view, it survives a rebind that installs a new
        // listener.
        AppGlobals.setViewTag(view, currentTime);
        // A null cityInfo makes the tap a no-op. The callback is read now, so one set after
        // binding is still used.
        if (cityInfo != null) {
            Function1 callback = adapter.onCityClickListener;
            if (callback != null) {
                callback.invoke(cityInfo.city);
            }
        }
    }
}
