/*
 * Builds Bundles of event fields and passes them to a sampling logger, and each kind of event is
 * gated by its own sampling flags. A lazily created singleton holds the logger, a main-thread
 * Handler and a one-way reported flag. scheduleEvent queues a delayed message and may also log at
 * once. When the delay expires, the Handler calls reportImmediately with -1 times and then sets
 * the flag. A direct call to reportImmediately cancels the queued message and logs unless the flag
 * is already set.
 */
package app.analytics.events;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import app.cache.XorDecoder;
import app.config2.AdConfig2;

public final class EventTracker {

    public static volatile EventTracker instance;

    /**
     * Declared as EventLogger, but every method casts it back to SamplingConfig to read its flags
     * and call logEvent, so it must stay a SamplingConfig.
     */
    public final EventLogger logger = new SamplingConfig();
    /**
     * Set only by delayHandler after a delayed report; once true, reportImmediately returns at
     * once, and nothing here resets it.
     */
    public boolean reported = false;
    /**
     * Bundle keys under which scheduleEvent stores the trigger and target position in the delayed
     * message.
     */
    public static final String triggerKey = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    public static final String toPositionKey = XorDecoder.xorDecode(new byte[]{}, new byte[]{});

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Logs only when tracking and the first sample flag are on; besides the strings it writes
     * elapsed time, ad revenue and the module id.
     */
    public final void logShowEvent(EventPayload params) {
        SamplingConfig config = (SamplingConfig) logger;
        if (config.trackingEnabled && config.firstSampleEnabled) {
            Bundle b = new Bundle();
            b.putString("name_s", XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            b.putString("category_s", XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            b.putString("trigger_s", params.trigger);
            b.putString("from_position_s", params.fromPosition);
            b.putString("container_s", params.container);
            b.putString("package_s", params.packageName);
            b.putString("type_s", params.type);
            b.putLong("from_position_x_l", params.elapsedTime);
            b.putString("action_s", params.action);
            b.putString("to_position_s", params.toPosition);
            b.putString("module_name_s", params.moduleName);
            b.putString("result_code_s", params.resultCode);
            b.putDouble("ad_revenue_d", params.revenue);
            b.putString("flag_s", params.flag);
            b.putInt("module_id_l", params.moduleId);
            config.logEvent(b);
        }
    }

    /**
     * Gated by the second sample flag and writes a shorter field set; its action_s value comes
     * from params.category, not params.action.
     */
    public final void logClickEvent(EventPayload params) {
        SamplingConfig config = (SamplingConfig) logger;
        if (config.trackingEnabled && config.secondSampleEnabled) {
            Bundle b = new Bundle();
            b.putString("name_s", XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            b.putString("category_s", XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            b.putString("trigger_s", params.trigger);
            b.putString("from_position_s", params.fromPosition);
            b.putString("package_s", params.packageName);
            b.putString("type_s", params.type);
            b.putString("action_s", params.category);
            b.putString("to_position_s", params.toPosition);
            b.putString("module_name_s", params.moduleName);
            b.putString("result_code_s", params.resultCode);
            config.logEvent(b);
        }
    }

    /**
     * Same gating as logShowEvent, plus to_position_y_l holding statusCode and url_s holding
     * errorMessage.
     */
    public final void logPageEvent(EventPayload params) {
        SamplingConfig config = (SamplingConfig) logger;
        if (config.trackingEnabled && config.firstSampleEnabled) {
            Bundle b = new Bundle();
            b.putString("name_s", XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            b.putString("category_s", XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            b.putString("trigger_s", params.trigger);
            b.putString("from_position_s", params.fromPosition);
            b.putString("container_s", params.container);
            b.putString("package_s", params.packageName);
            b.putString("type_s", params.type);
            b.putString("to_position_s", params.toPosition);
            b.putLong("from_position_x_l", params.elapsedTime);
            b.putInt("to_position_y_l", params.statusCode);
            b.putString("url_s", params.errorMessage);
            b.putString("action_s", params.action);
            b.putString("module_name_s", params.moduleName);
            b.putString("result_code_s", params.resultCode);
            b.putDouble("ad_revenue_d", params.revenue);
            b.putString("flag_s", params.flag);
            b.putInt("module_id_l", params.moduleId);
            config.logEvent(b);
        }
    }

    /**
     * Queues message 0, delayed by the retry timeout from AdConfig2, before any flag is checked,
     * so the delayed report is armed even when the immediate log below is skipped; that log needs
     * all three sample flags.
     */
    public final void scheduleEvent(String trigger, String toPosition, long startTime, long endTime) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString(triggerKey, trigger);
        bundle.putString(toPositionKey, toPosition);
        msg.what = 0;
        msg.setData(bundle);
        delayHandler.sendMessageDelayed(msg, AdConfig2.getInstance().getRetryTimeout());
        SamplingConfig config = (SamplingConfig) logger;
        if (config.trackingEnabled && config.secondSampleEnabled && config.thirdSampleEnabled) {
            Bundle b = new Bundle();
            b.putString("name_s", XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            b.putString("category_s", XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            b.putString("trigger_s", trigger);
            b.putString("to_position_s", toPosition);
            b.putLong("from_position_x_l", startTime);
            b.putLong("from_position_y_l", endTime);
            config.logEvent(b);
        }
    }

    /**
     * Removing every queued message 0 stops a pending delayed report; this method does not set
     * reported, so calling it directly cancels the timer but leaves later calls free to log again.
     */
    public final void reportImmediately(String trigger, String toPosition, long startTime, long endTime) {
        if (reported) return;
        delayHandler.removeMessages(0);
        SamplingConfig config = (SamplingConfig) logger;
        if (config.trackingEnabled && config.secondSampleEnabled) {
            Bundle b = new Bundle();
            b.putString("name_s", XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            b.putString("category_s", XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            b.putString("trigger_s", trigger);
            b.putString("to_position_s", toPosition);
            b.putLong("from_position_x_l", startTime);
            b.putLong("from_position_y_l", endTime);
            config.logEvent(b);
        }
    }

    // Reports the scheduled event once the configured delay has passed; later reports are then suppressed.
    public final Handler delayHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Reads two strings from the message data and passes -1 for both times.
            if (msg.what == 0) {
                Bundle b = msg.getData();
                reportImmediately(b.getString(XorDecoder.xorDecode(new byte[]{}, new byte[]{})),
                        b.getString(XorDecoder.xorDecode(new byte[]{}, new byte[]{})), -1L, -1L);
                // Set after the call, because setting it first would make reportImmediately return
                // without logging this report.
                reported = true;
            }
        }
    };
}
