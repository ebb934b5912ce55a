/*
 * Builds small action bundles with suffixed keys and sends each as event 84045941 through a client
 * tagged "laputa". Every helper fills action_s plus its own fields and calls logEvent with
 * allowGlobal true, so these reports depend on the reporting switch.
 */
package app.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import config.manager.SafeModeChecker;
import app.events.EventClient;

public class EventLogger {
    public static EventClient logger = EventClient.forTag("laputa");

    /**
     * With allowGlobal false the event is always sent; with true it is sent only when
     * SafeModeChecker reports reporting enabled.
     */
    public static final void logEvent(Bundle bundle, boolean allowGlobal) {
        if (!allowGlobal || SafeModeChecker.isReportEnabled()) {
            logger.report(84045941, bundle);
        }
    }

    public static void logCloudInit(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "cloud_init");
        if (!TextUtils.isEmpty(name)) {
            bundle.putString("name_s", name);
        }
        logEvent(bundle, true);
    }

    public static void logAction(EventType type) {
        if (type == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "AQB");
        bundle.putString("name_s", type.name());
        logEvent(bundle, true);
    }

    /**
     * urgent becomes "1" or "0". count and number are put as ints under "_l" keys, which suffix
     * handling accepts as Integer.
     */
    public static void logCounts(EventType type, String name, int count, int number) {
        if (type == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "AR");
        bundle.putString("source_s", type.urgent ? "1" : "0");
        if (name != null) {
            bundle.putString("name_s", name);
        }
        bundle.putInt("count_l", count);
        bundle.putInt("number_l", number);
        logEvent(bundle, true);
    }

    /**
     * record and row must be non-null; their fields are copied as they are.
     */
    public static void logPublish(ChannelRecord record, StoredRecord row) {
        Bundle newBundle = new Bundle();
        newBundle.putString("action_s", "AU");
        newBundle.putString("name_s", record.name);
        newBundle.putString("key_s", row.key);
        newBundle.putString("value_s", row.value);
        newBundle.putLong("publish_time_l", record.publishTime);
        logEvent(newBundle, true);
    }
}
