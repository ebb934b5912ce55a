/*
 * Debounced click listener for the retain dialog's quit view. It dismisses the fragment's dialog
 * when there is one and then calls onResult with true. RetainDialogFragment attaches it with an
 * 800 ms window.
 */
package app.weather.ui2;

import android.view.View;

import app.listeners.AppGlobals;

public final class RetainQuitListener implements View.OnClickListener {
    public final View target;
    public final long debounceMs;
    public final RetainDialogFragment fragment;
    public RetainQuitListener(View target, long debounceMs, RetainDialogFragment fragment) {
        this.target = target;
        this.debounceMs = debounceMs;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        // For example, with 800 ms and a last accepted click at 2000, a click at 2700 is ignored
        // and one at 2900 passes. A Checkable target is never throttled.
        boolean allow = now - AppGlobals.getViewTag(target) > debounceMs || (((View) target) instanceof android.widget.Checkable);
        if (allow) {
            AppGlobals.setViewTag(target, now);
            android.app.Dialog dlg = fragment.getDialog();
            // Dismiss is skipped when getDialog returns null, but onResult(true) is still called
            // whenever onResult is set.
            if (dlg != null) dlg.dismiss();
            if (fragment.onResult != null) fragment.onResult.invoke(true);
        }
    }
}
