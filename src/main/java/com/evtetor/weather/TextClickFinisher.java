/*
 * Debounced finish attached to the title text. A click closes DailyActivity only when more than
 * delayMillis has passed since the last accepted click recorded on the view by AppGlobals, or when
 * the view is Checkable. Accepted clicks update that recorded time.
 */
package com.evtetor.weather;

import android.view.View;
import android.widget.Checkable;

import app.listeners.AppGlobals;

public final class TextClickFinisher implements android.view.View.OnClickListener {
        public TextClickFinisher(View view, long j, DailyActivity dailyActivity) {
            this.capturedView = view;
            this.delayMillis = j;
            this.activity = dailyActivity;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            long jCurrentTimeMillis = System.currentTimeMillis();
            // With delayMillis 800 and a last accepted click at 1000 ms, a click at 1500 ms is
            // ignored and one at 1801 ms finishes.
            if (jCurrentTimeMillis - AppGlobals.getViewTag(this.capturedView) > this.delayMillis || (this.capturedView instanceof Checkable)) {
                AppGlobals.setViewTag(this.capturedView, jCurrentTimeMillis);
                this.activity.finish();
            }
        }

        public final View capturedView;

        public final long delayMillis;

        public final DailyActivity activity;
    }
