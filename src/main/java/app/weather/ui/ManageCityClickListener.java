/*
 * Opens the city management screen from the main activity, but only for taps more than interval
 * milliseconds apart, measured per view.
 */
package app.weather.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.evtetor.weather.MainActivity;
import com.evtetor.weather.ManageCityActivity;

import app.listeners.AppGlobals;

public final class ManageCityClickListener implements View.OnClickListener {

    public final View view;
    public final long interval;
    public final MainActivity activity;

    public ManageCityClickListener(View view,
                                   long interval,
                                   MainActivity activity) {
        this.view = view;
        this.interval = interval;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        final long time = System.currentTimeMillis();

        // Accepted taps record their time on the stored view; checkable views pass regardless of
        // timing. Example: with interval 1000 and an accepted tap at 2000, a tap at 2600 is
        // dropped and a tap at 3200 runs, because dropped taps leave the stored time at 2000.
        if (time - AppGlobals.getViewTag(this.view) > this.interval || this.view instanceof Checkable) {
            AppGlobals.setViewTag(this.view, time);

            LinearLayout linearLayout = (LinearLayout) this.view;


            Activity ownerActivity = this.activity;
            ownerActivity.startActivity(new Intent(ownerActivity, ManageCityActivity.class));

        }
    }
}
