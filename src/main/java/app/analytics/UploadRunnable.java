/*
 * Sends one stats bundle over HTTP and records the outcome in preferences through the owner's
 * callback. At the end it clears the owner's running flag.
 */
package app.analytics;

import android.os.Bundle;

import app.http.HttpHelper;
import app.persist.PersistConfig;

public class UploadRunnable implements Runnable {
    public final StatsReporter owner;
    public final Bundle params;
    public final StatsReporter.ReportCallback callback;

    public UploadRunnable(StatsReporter owner, Bundle params, StatsReporter.ReportCallback callback) {
        this.owner = owner;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A result code of 0 counts as success; any other code is a failure.
        boolean isOK = HttpHelper.execute(new BundleRequest(PersistConfig.config, params), new ResponseHandler()).code == 0;

        StatsReporter.ReportCallback obj = this.callback;
        if (obj != null) {
            // The callback is cast to PrefsWriter. Success resets the failure count and adds one
            // to the success count, failure stores failCount plus one, and a single apply()
            // commits the change.
            PrefsWriter callback = (PrefsWriter)obj;
            if (isOK) {
                PrefsStore.putIntInto("xu_xs_xf_xc", 0, callback.editor);
                int count = callback.prefs.getInt("xu_xs_xs_xc", 0);
                callback.editor.putInt("xu_xs_xs_xc", count + 1);
            } else {
                PrefsStore.putIntInto("xu_xs_xf_xc", callback.failCount + 1, callback.editor);
            }

            callback.editor.apply();
        }

        // Reached on success and on failure, unless an exception escapes earlier.
        this.owner.running.set(false);
    }
}
