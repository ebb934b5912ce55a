/*
 * Turns the system's screen broadcasts into one boolean for its listeners: SCREEN_ON and
 * USER_PRESENT report active, and SCREEN_OFF reports not active. The receiver is registered once,
 * in the constructor of INSTANCE. Each broadcast is dispatched on the main thread to a snapshot of
 * the shared listener list.
 */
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
 * Tells its listeners, in priority order, when the screen turns on or is unlocked (active) or
 * turns off (not active). Created during the app's start, when it registers its receiver.
 */
public final class ScreenStateMonitor {

    public static final ScreenStateMonitor INSTANCE = new ScreenStateMonitor();

    /** Guarded by INSTANCE; kept sorted with ListenerOrder.COMPARATOR. */
    public static final List<ScreenStateChangedListener> listeners = new ArrayList<>();

    private ScreenStateMonitor() {
        Context context = AppGlobals.app;
        // Without an app context no receiver is registered. Because INSTANCE is built only once,
        // the monitor then stays silent for the rest of the process.
        if (context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String action = intent == null ? null : intent.getAction();
                if (action == null) {
                    return;
                }
                // Any action other than SCREEN_OFF counts as active. For example, USER_PRESENT
                // after an unlock sends true again, just as SCREEN_ON already did.
                dispatch(!Intent.ACTION_SCREEN_OFF.equals(action));
            }
        }, filter);
    }

    public void dispatch(boolean active) {
        List<ScreenStateChangedListener> copy;
        // The list is copied under the INSTANCE lock, so listeners can add or remove themselves
        // during a callback without breaking this loop. They are called in the copy's current
        // order.
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (ScreenStateChangedListener listener : copy) {
            listener.onScreenStateChanged(active);
        }
    }

    public interface ScreenStateChangedListener {
        void onScreenStateChanged(boolean active);

        /** Lower values are told first. */
        default int getPriority() {
            return 0;
        }
    }

    public static final class ListenerOrder {
        public static final Comparator<ScreenStateChangedListener> COMPARATOR = new Comparator<ScreenStateChangedListener>() {
            @Override
            public int compare(ScreenStateChangedListener a, ScreenStateChangedListener b) {
                // Ascending priority: a listener returning -1 is told before one using the default
                // 0.
                return Integer.compare(a.getPriority(), b.getPriority());
            }
        };

        private ListenerOrder() {
        }
    }
}
