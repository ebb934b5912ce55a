/*
 * Bolts continuation that, once the prior task finishes, logs a "process_start" event carrying the
 * current process name through EventLogger and returns null whatever that task produced.
 */
package app.analytics;

import android.os.Bundle;

import app.config3.AppInfoUtil;

public class ProcessStartTask implements bolts.Continuation<Void, Object> {

    public final AppStateManager context;

    public ProcessStartTask(AppStateManager context) {
        this.context = context;
    }

    @Override
    public Object then(bolts.Task<Void> task) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "process_start");
        bundle.putString("pro_name_s", AppInfoUtil.getProcessName());
        EventLogger.getInstance().logEvent(67301493, bundle);
        return null;
    }
}
