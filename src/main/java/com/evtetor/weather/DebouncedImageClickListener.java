/*
 * Closes the settings screen when the header back image is clicked, dropping repeat clicks that
 * come within delayMillis of the last accepted one. The time of the last accepted click is stored
 * on the watched view with AppGlobals.setViewTag and read back with AppGlobals.getViewTag.
 */
package com.evtetor.weather;

import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

import app.listeners.AppGlobals;

public final class DebouncedImageClickListener implements View.OnClickListener {

    public final View view;
    public final long delayMillis;
    public final SettingActivity activity;

    public DebouncedImageClickListener(View view, long delayMillis, SettingActivity activity) {
        this.view = view;
        this.delayMillis = delayMillis;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The check uses the view field, not the clicked v. For example, with delayMillis 800, a
        // click 500 ms after the last accepted one is ignored. Any view that implements Checkable
        // skips the time check.
        if (currentTime - AppGlobals.getViewTag(view) > delayMillis || view instanceof Checkable) {
            AppGlobals.setViewTag(view, currentTime);
            ImageView imageView = (ImageView)view;

            activity.finish();

        }
    }
}
