/*
 * A RecyclerView that refuses ACTION_DOWN in onTouchEvent and passes every other touch event to
 * RecyclerView's own handling.
 */
package com.evtetor.weather.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Touch-down events are not handled by this list
        if (motionEvent != null && motionEvent.getAction() == 0) {
            // Returning false for the down event means this view does not consume the gesture, so
            // the framework does not deliver the rest of it to this method.
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }
}
