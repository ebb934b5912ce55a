/*
 * Debounced click listener that sends a popup analytics event, dismisses the notification dialog
 * and then calls the fragment's onResult with true when it is set. NotificationDialogFragment
 * attaches it to its enable view with an 800 ms window, so this is the path that reports a
 * positive choice.
 */
package app.weather.ui2;

import android.view.View;

import app.startup.AnalyticsEventsKt;
import app.listeners.AppGlobals;
import app.weather.ui.XorCipher;
import kotlin.ResultKt;

public final class NotificationCloseListener implements View.OnClickListener {
    public final View target;
    public final long debounceMs;
    public final NotificationDialogFragment fragment;
    public NotificationCloseListener(View target, long debounceMs, NotificationDialogFragment fragment) {
        this.target = target;
        this.debounceMs = debounceMs;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        // A click passes when more than debounceMs have elapsed since the timestamp stored for
        // target, or always when target is Checkable. With 800 ms, clicks 500 ms apart are
        // dropped.
        boolean allow = now - AppGlobals.getViewTag(target) > debounceMs || (((View) target) instanceof android.widget.Checkable);
        if (allow) {
            AppGlobals.setViewTag(target, now);
            String eventName = XorCipher.xorDecode(new byte[]{}, new byte[]{});
            String action = XorCipher.xorDecode(new byte[]{}, new byte[]{});
            AnalyticsEventsKt.sendPopupEvent(eventName, null, null, null, null, null, action, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 4194238);
            // Dismiss dialog and invoke callback if present
            try {
                fragment.dismiss();
            } catch (Throwable e) { ResultKt.createFailure(e); }
            // Because a throwing dismiss is caught above, onResult still runs in that case. A null
            // onResult is skipped without error.
            if (fragment.onResult != null) fragment.onResult.invoke(true);
        }
    }
}
