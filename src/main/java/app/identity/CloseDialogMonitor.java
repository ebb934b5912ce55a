package app.identity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.listeners.AppGlobals;

/**
 * Tells its listeners, in priority order, when the system dialogs are closed (home key, recent
 * apps...), with the reason the system gives. Created during the app's start, when it registers
 * its receiver.
 */
public final class CloseDialogMonitor {

    public static final CloseDialogMonitor INSTANCE = new CloseDialogMonitor();

    /** Guarded by INSTANCE; kept sorted with ListenerOrder.COMPARATOR. */
    public static final List<DialogCloseListener> listeners = new ArrayList<>();

    @SuppressWarnings("deprecation")
    private CloseDialogMonitor() {
        Context context = AppGlobals.app;
        if (context == null) {
            return;
        }
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (intent == null || !Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                    return;
                }
                dispatch(intent.getStringExtra("reason"));
            }
        }, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void dispatch(String reason) {
        List<DialogCloseListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (DialogCloseListener listener : copy) {
            listener.onDialogsClosed(reason);
        }
    }

    public interface DialogCloseListener {
        default void onDialogsClosed(String reason) {
        }

        /** Lower values are told first. */
        default int getPriority() {
            return 0;
        }
    }

    public static final class ListenerOrder {
        public static final Comparator<DialogCloseListener> COMPARATOR = new Comparator<DialogCloseListener>() {
            @Override
            public int compare(DialogCloseListener a, DialogCloseListener b) {
                return Integer.compare(a.getPriority(), b.getPriority());
            }
        };

        private ListenerOrder() {
        }
    }
}
