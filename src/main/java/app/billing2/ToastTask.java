/*
 * Shows its message as a short toast with the application context, then sets PrefsState.enabled to
 * false.
 */
package app.billing2;

import android.widget.Toast;

import app.config3.AppInfoUtil;
import app.billing.prefs.PrefsState;

public final class ToastTask implements Runnable {
    public final String message;

    public ToastTask(String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(AppInfoUtil.application, this.message, 0).show();
        PrefsState.enabled = false;
    }
}
