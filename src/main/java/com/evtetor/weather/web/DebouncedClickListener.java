/*
 * Click handler for the radar screen's back view that finishes the activity and ignores repeat
 * clicks closer than intervalMillis to the last accepted one.
 */
package com.evtetor.weather.web;

import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

import app.listeners.AppGlobals;

public final class DebouncedClickListener implements View.OnClickListener {
    public final View anchor;
    public final long intervalMillis;
    public final RadarActivity activity;

    public DebouncedClickListener(View anchor, long intervalMillis, RadarActivity activity) {
        this.anchor = anchor;
        this.intervalMillis = intervalMillis;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        long nowMillis = System.currentTimeMillis();
        // The last accepted time is kept per anchor view through AppGlobals. Example: with 800 ms,
        // a click at 1000 and one at 1500 give 500 <= 800, so the second is dropped.
        long lastMillis = AppGlobals.getViewTag(anchor);
        // Ignore clicks within the interval, except on checkable views
        if (nowMillis - lastMillis <= intervalMillis && !(anchor instanceof Checkable)) {
            return;
        }
        AppGlobals.setViewTag(anchor, nowMillis);
        ImageView imageView = (ImageView) anchor;

        activity.finish();

    }
}
