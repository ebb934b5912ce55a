/*
 * Finishes the chart activity when its view is clicked, ignoring clicks that come within
 * clickIntervalMs of the last accepted one. The time of the last accepted click is read and
 * written per view through AppGlobals.
 */
package app.weather.ui;

import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

import app.listeners.AppGlobals;

/**
 * Click listener implementing a throttle based on View tags,
 * then finishing the activity.
 */
public final class FinishOnImageClickListener implements View.OnClickListener {
    public final View view;
    public final long clickIntervalMs;
    public final BaseLineChartActivity fragment;

    @Override
    public final void onClick(View view) {
        long nowClick = System.currentTimeMillis();
        // Checkable views skip the throttle. For example, with a 500 ms interval and the last
        // accepted click at 1000 ms, a click at 1400 ms is dropped and one at 1600 ms goes
        // through.
        if (!((nowClick - AppGlobals.getViewTag(this.view) > FinishOnImageClickListener.this.clickIntervalMs) || this.view instanceof Checkable)) {
            return;
        }

        long nowLaunch = nowClick;
        // Only accepted clicks are stamped, so dropped clicks do not extend the wait.
        AppGlobals.setViewTag(this.view, nowLaunch);
        ImageView clickedView = (ImageView) this.view;

        fragment.finish();
    }

    public FinishOnImageClickListener(View view, long clickIntervalMs, BaseLineChartActivity fragment) {
        this.view = view;
        this.clickIntervalMs = clickIntervalMs;
        this.fragment = fragment;
    }
}
