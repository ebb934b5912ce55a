/*
 * Handles taps on the dialog's close icon by dismissing the dialog, at most once per debounce
 * window.
 */
package app.feedback;

import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import app.listeners.AppGlobals;
import kotlin.ResultKt;

public final class DismissClickListener implements View.OnClickListener {
    public final long debounceMillis;
    public final View target;
    public final PositiveFeedbackDialog dialog;

    @Override
    public final void onClick(View view) {
        long timeMillis = System.currentTimeMillis();
        // Ignore repeated clicks inside the debounce interval.
        if (timeMillis - AppGlobals.getViewTag(target) > debounceMillis || (target instanceof Checkable)) {
            // The time is recorded before dismissing, so a dismiss that fails still starts a new
            // debounce window.
            AppGlobals.setViewTag(target, timeMillis);
            AppCompatImageView appCompatImageView = (AppCompatImageView) target;
            // Any Throwable from dismiss is wrapped in a Kotlin failure result and discarded, so
            // the click handler itself never throws.
            try {
                this.dialog.dismiss();
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
    }

    public DismissClickListener(View target, long debounceMillis, PositiveFeedbackDialog dialog) {
        this.target = target;
        this.debounceMillis = debounceMillis;
        this.dialog = dialog;
    }
}
