/*
 * Wraps one call on the stored service object, with an argument derived from the stored context,
 * so that it can be run as a Runnable.
 */
package app.startup2;

import android.content.Context;

import com.ironsource.sdk.service.b_2;

public final class InitRunnable implements Runnable {
    public com.ironsource.sdk.service.d service;
    public Context context;

    public InitRunnable(com.ironsource.sdk.service.d loadRunnable, Context context) {
        service = loadRunnable;
        this.context = context;
    }

    @Override
    public final void run() {
        // Any exception is caught and printed, so a failure does not propagate to the thread
        // running this.
        try {
            service.a(b_2.a(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
