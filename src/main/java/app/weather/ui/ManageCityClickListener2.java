/*
 * Click listener that opens ManageCityActivity from MainActivity, throttled per view by a
 * last-click time kept through AppGlobals.
 */
package app.weather.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Checkable;

import com.evtetor.weather.MainActivity;
import com.evtetor.weather.ManageCityActivity;

import app.listeners.AppGlobals;

public final class ManageCityClickListener2 implements View.OnClickListener {
    public final View $this_throttleClick;
    public final long debounceMillis;
    public final MainActivity $activity$inlined;

    public ManageCityClickListener2(View $this$throttleClick, long j2, MainActivity mainActivity) {
        this.$this_throttleClick = $this$throttleClick;
        this.debounceMillis = j2;
        this.$activity$inlined = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // A click passes only when more than debounceMillis have elapsed since the stored time, or
        // always when the view is Checkable. With 800, a click 500 ms after the last one is
        // dropped, one exactly 800 ms after is also dropped, and one 801 ms after goes through.
        // The new time is stored before the activity starts.
        if (currentTime - AppGlobals.getViewTag(this.$this_throttleClick) > this.debounceMillis || (this.$this_throttleClick instanceof Checkable)) {
            AppGlobals.setViewTag(this.$this_throttleClick, currentTime);
            Activity mainActivity = this.$activity$inlined;
            mainActivity.startActivity(new Intent(mainActivity, ManageCityActivity.class));
        }
    }
}
