/*
 * Click listener that finishes the precipitation detail activity, ignoring taps that come too soon
 * after the last accepted one on the same view.
 */
package app.weather.ui;

import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

import com.evtetor.weather.PrecipitationDetailActivity;

import app.listeners.AppGlobals;

public final class DebouncedFinishClickListener implements View.OnClickListener {
    public final PrecipitationDetailActivity activity;
    public final long lastClickTime;
    public final View view;

    public DebouncedFinishClickListener(View view2, long j, PrecipitationDetailActivity precipitationDetailActivity) {
        this.view = view2;
        this.lastClickTime = j;
        this.activity = precipitationDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view2) {
        long currentTimeMillis = System.currentTimeMillis();
        // The last accepted time is kept in the view's tag; with lastClickTime 500, a tap 300 ms
        // after the previous one is dropped. Checkable views always pass.
        if (currentTimeMillis - AppGlobals.getViewTag(this.view) > this.lastClickTime || (this.view instanceof Checkable)) {
            AppGlobals.setViewTag(this.view, currentTimeMillis);
            ImageView imageView = (ImageView) this.view;
            this.activity.finish();
        }
    }
}
