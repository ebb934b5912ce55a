/*
 * Dismisses a LifeSvcDialog on click, dropping repeat clicks that come too soon by keeping the
 * time of the last accepted click in a tag on the watched view through AppGlobals.
 */
package app.lifeservice.detail;

import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import app.listeners.AppGlobals;
import kotlin.ResultKt;

/** Dismisses the dialog, ignoring clicks that come within the delay of the previous one. */
public final class DebounceClickListener implements View.OnClickListener {

    public final long delayMillis;
    public final View clickedView;
    public final LifeSvcDialog dialog;

    public DebounceClickListener(View view, long delay, LifeSvcDialog dialog) {
        this.clickedView = view;
        this.delayMillis = delay;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // A click is accepted when more than delayMillis has passed since the stored time, and a
        // Checkable view is accepted every time. Example with 800 ms and a stored 1000: a click at
        // 1500 is dropped (500) and one at 1900 passes (900).
        if (currentTimeMillis - AppGlobals.getViewTag(clickedView) > delayMillis || (clickedView instanceof Checkable)) {
            AppGlobals.setViewTag(clickedView, currentTimeMillis);
            AppCompatImageView closeButton = (AppCompatImageView) clickedView;
            try {
                // A throwable from dismiss is caught here, so it never leaves the click handler.
                dialog.dismiss();
            } catch (Throwable throwable) {
                ResultKt.createFailure(throwable);
            }
        }
    }
}
