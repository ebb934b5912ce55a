/*
 * Handles taps on a settings radio row. A tap more than debounceMillis after the last accepted one
 * on the same view, or any tap on a Checkable view, records its time on the view. It then calls
 * the adapter's onRadioChanged with the row's position and the payload of its SelectableItem.
 */
package app.weather.adapter;

import android.view.View;
import android.widget.Checkable;

import app.weather.model.SelectableItem;
import app.listeners.AppGlobals;
import kotlin.jvm.functions.Function2;

public final class RadioToggleClickListener implements View.OnClickListener {
    public final View view;
    public final long debounceMillis;
    public final SettingsAdapter adapter;
    public final int position;
    public final SelectableItem item;

    public RadioToggleClickListener(View view, long debounceMillis, SettingsAdapter adapter, int position, SelectableItem item) {
        this.view = view;
        this.debounceMillis = debounceMillis;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        long currentTime = System.currentTimeMillis();
        // Clicks within debounceMillis of the last one are ignored, except on Checkable views
        if ((currentTime - AppGlobals.getViewTag(view)) <= debounceMillis && !(view instanceof Checkable)) {
            return;
        }
        AppGlobals.setViewTag(view, currentTime);
        // The callback is read at tap time, so one set after binding still applies; when it is
        // null, an accepted tap only updates the stored time.
        Function2 callback = this.adapter.onRadioChanged;
        if (callback != null) {
            callback.invoke(this.position, this.item.payload);
        }
    }
}
