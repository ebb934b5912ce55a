/*
 * Listens for one custom broadcast action and, when it arrives, resubmits the referrer fetch task
 * with reason "retry". register() attaches a new instance to the given context and swallows any
 * registration failure.
 */
package app.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.persist.TagStore;

public class RetryReceiver extends BroadcastReceiver {
    public RetryReceiver() {
    }

    public static void register(Context context) {
        try {
            IntentFilter filter = new IntentFilter("2ef2259a-d002-4a85-b158-e6.3af8855c0f");
            context.registerReceiver(new RetryReceiver(), filter);
        } catch (Exception e) {
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("2ef2259a-d002-4a85-b158-e6.3af8855c0f")) {
                    // A positive xrh_act_alw_fe_reg value submits with true. Otherwise a submit
                    // with false happens only when TagStore.hasValue() is false; when it is true
                    // nothing is submitted.
                    if (TagStore.getIntValue("xrh_act_alw_fe_reg", 0L) > 0) {
                        ReferrerFetchTask.submit("retry", true);
                    } else if (!TagStore.hasValue()) {
                        ReferrerFetchTask.submit("retry", false);
                    }

                }
            }
        }
    }
}
