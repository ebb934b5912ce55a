/*
 * Handles taps on a whole city card. Taps within debounceMillis of the last accepted one on the
 * same view are dropped unless the view is Checkable. An accepted tap stores its time on the view
 * and passes the position to the adapter's onDeleteListener.
 */
package app.weather.adapter;

import android.view.View;
import android.widget.Checkable;

import app.listeners.AppGlobals;
import kotlin.jvm.functions.Function1;

public final class DebouncedPositionClickListener implements View.OnClickListener {
    public final View view;
    public final long debounceMillis;
    public final CityAdapter adapter;
    /**
     * The position given at bind time; it is final, so it is not refreshed if items move before
     * the tap.
     */
    public final int position;

    public DebouncedPositionClickListener(View view, long debounceMillis, CityAdapter adapter, int position) {
        this.view = view;
        this.debounceMillis = debounceMillis;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        long currentTime = System.currentTimeMillis();
        // Clicks within debounceMillis of the last one are ignored, except on Checkable views
        if ((currentTime - AppGlobals.getViewTag(view)) <= debounceMillis && !(view instanceof Checkable)) {
            return;
        }
        AppGlobals.setViewTag(view, currentTime);
        Function1 callback = adapter.onDeleteListener;
        if (callback != null) {
            callback.invoke(position);
        }
    }
}
