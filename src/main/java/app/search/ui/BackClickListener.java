/*
 * Click listener that closes the search activity, ignoring clicks that arrive too soon after the
 * last accepted one. The last accepted time is read and written through AppGlobals against the
 * listened view.
 */
package app.search.ui;

import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import com.evtetor.weather.search.SearchActivity;

import app.listeners.AppGlobals;

import kotlin.ResultKt;

public final class BackClickListener implements View.OnClickListener {
    public final View view;
    public final long intervalMillis;
    public final SearchActivity activity;

    public BackClickListener(View view, long intervalMillis, SearchActivity activity) {
        this.view = view;
        this.intervalMillis = intervalMillis;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore repeated clicks within the interval; checkable views always pass.
        if (currentTimeMillis - AppGlobals.getViewTag(this.view) > intervalMillis || this.view instanceof Checkable) {
            // The time is stamped before acting. With interval 800, if a click is accepted at
            // 10,000, a click at 10,500 fails (500 is not above 800) and one at 10,900 passes.
            AppGlobals.setViewTag(this.view, currentTimeMillis);
            AppCompatImageView appCompatImageView = (AppCompatImageView) this.view;
            try {
                // Any Throwable from finishing is wrapped into a failure value and discarded, so
                // the click never propagates an exception.
                activity.finish();
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
    }
}
