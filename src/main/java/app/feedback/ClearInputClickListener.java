/*
 * Handles taps on the dialog's root layout by hiding the soft keyboard from the dialog's input
 * field, at most once per debounce window. It reads the dialog's binding when the tap arrives, so
 * it does nothing until the views are bound.
 */
package app.feedback;

import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

import app.listeners.AppGlobals;

import app.ui.binding3.ReviewDialogBinding;

import common.util.KeyboardUtils;

public final class ClearInputClickListener implements View.OnClickListener {
    public final long debounceMillis;
    public final View target;
    public final PositiveFeedbackDialog dialog;

    @Override
    public final void onClick(View view) {
        long timeMillis = System.currentTimeMillis();
        // The click runs only when more than debounceMillis have passed since the time AppGlobals
        // holds for target, or when target is Checkable. For example, with 800 ms and a stored
        // time of 1000, a click at 1500 is dropped and a click at 1900 runs.
        if (timeMillis - AppGlobals.getViewTag(target) > debounceMillis || (target instanceof Checkable)) {
            AppGlobals.setViewTag(target, timeMillis);
            FrameLayout frameLayout = (FrameLayout) target;
            ReviewDialogBinding reviewDialogBinding = this.dialog.binding;
            if (reviewDialogBinding != null) {
                AppCompatEditText appCompatEditText = reviewDialogBinding.inputField;
                if (appCompatEditText != null) {
                    KeyboardUtils.hideKeyboard(appCompatEditText);
                }
            }
        }
    }

    public ClearInputClickListener(View target, long debounceMillis, PositiveFeedbackDialog dialog) {
        this.target = target;
        this.debounceMillis = debounceMillis;
        this.dialog = dialog;
    }
}
