/*
 * Click listener that finishes an activity, dropping clicks that arrive within delayMillis of the
 * last accepted one on the same view.
 */
package com.evtetor.weather.lifesvc;

import android.view.View;
import android.widget.Checkable;

import app.listeners.AppGlobals;

public final class ThrottledClickListener implements View.OnClickListener {

    public final View view;

    public final long delayMillis;

    public final LifeServiceDetailActivity activity;

    public ThrottledClickListener(View view, long delayMillis, LifeServiceDetailActivity activity) {
        super();
        this.view = view;
        this.delayMillis = delayMillis;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final long currentTimestamp = System.currentTimeMillis();
        // The check uses the stored view, not the clicked one. A click is accepted once more than
        // delayMillis has passed, or always on Checkable views. With 800 ms and a last click at
        // 1000, a click at 1700 is dropped and one at 1900 is accepted.
        if (currentTimestamp - AppGlobals.getViewTag(this.view) > this.delayMillis ||
                this.view instanceof Checkable) {
            AppGlobals.setViewTag(
                    this.view, currentTimestamp);
            this.activity.finish();
        }
    }
}
