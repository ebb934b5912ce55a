/*
 * Makes a tap on a row flip that row's switch. A tap more than debounceMillis after the last
 * accepted one on the same view, or any tap on a Checkable view, records its time on the view and
 * inverts toggleSwitch's checked state.
 */
package app.weather.adapter;

import android.view.View;
import android.widget.Checkable;

import app.ui.binding3.SwitchRowBinding;
import app.listeners.AppGlobals;

public final class SwitchToggleClickListener implements View.OnClickListener {
    public final View view;
    public final long debounceMillis;
    public final SwitchRowBinding binding;

    public SwitchToggleClickListener(View view, long debounceMillis, SwitchRowBinding binding) {
        this.view = view;
        this.debounceMillis = debounceMillis;
        this.binding = binding;
    }

    @Override
    public final void onClick(View it) {
        long currentTime = System.currentTimeMillis();
        // Clicks within debounceMillis of the last one are ignored, except on Checkable views
        if ((currentTime - AppGlobals.getViewTag(view)) <= debounceMillis && !(view instanceof Checkable)) {
            return;
        }
        AppGlobals.setViewTag(view, currentTime);
        // The code inverts the current state instead of setting a fixed value, so each accepted
        // tap alternates between checked and unchecked.
        binding.toggleSwitch.setChecked(!binding.toggleSwitch.isChecked());
    }
}
