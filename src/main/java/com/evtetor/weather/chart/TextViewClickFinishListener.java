/*
 * Finishes the given HourlyActivity when the target view is clicked, ignoring clicks that arrive
 * within delayMillis of the last accepted one. The accepted time is stored on the view through
 * AppGlobals view tags, so the repeat-click state lives with the view, not with this listener.
 */
package com.evtetor.weather.chart;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import app.listeners.AppGlobals;

public final class TextViewClickFinishListener implements View.OnClickListener {
    public final View target;
    public final long delayMillis;
    public final HourlyActivity activity;

    public TextViewClickFinishListener(final View target, final long delayMillis, final HourlyActivity activity) {
        this.target = target;
        this.delayMillis = delayMillis;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final long currentTimeMillis = System.currentTimeMillis();
        // Ignore repeated clicks within the delay unless the view is checkable
        if (currentTimeMillis - AppGlobals.getViewTag(this.target) > this.delayMillis || this.target instanceof Checkable) {
            // This click's time is recorded before finishing, so the next click is measured from
            // it. Checkable targets skip the time window altogether.
            AppGlobals.setViewTag(this.target, currentTimeMillis);
            TextView textView = (TextView) this.target;
            this.activity.finish();
        }
    }
}
