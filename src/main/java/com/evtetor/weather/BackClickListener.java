/*
 * Closes the bad-weather hint screen when the bound view is clicked, but drops clicks that come
 * within delayMillis of the last accepted one. The time of the last accepted click is read and
 * written through AppGlobals, keyed by the view.
 */
package com.evtetor.weather;

import android.view.View;
import android.widget.Checkable;

import app.listeners.AppGlobals;

public final class BackClickListener implements View.OnClickListener {
    public final long delayMillis;
    public final BadWeatherHintActivity activity;
    public final View view;

    public BackClickListener(View view, long delayMillis, BadWeatherHintActivity badWeatherHintActivity) {
        this.view = view;
        this.delayMillis = delayMillis;
        this.activity = badWeatherHintActivity;
    }

    @Override
    public final void onClick(View it) {
        long currentTimeMillis = System.currentTimeMillis();
        // Milliseconds since the last accepted click on this view; e.g. with an 800 ms delay, a
        // click at 1000 after one accepted at 500 gives 500 and is ignored.
        long elapsed = currentTimeMillis - AppGlobals.getViewTag(this.view);
        long delay = this.delayMillis;
        // Ignore repeated clicks within the delay; checkable views always pass
        if (elapsed > delay || (this.view instanceof Checkable)) {
            // Storing the new time makes the next click measure from this one.
            AppGlobals.setViewTag(this.view, currentTimeMillis);
            this.activity.finish();
        }
    }
}
