/*
 * Reports parameter-check failures as event 67276405 through a lazily created EventClient tagged
 * "OCL", and only while reporting is enabled.
 */
package app.analytics;

import android.os.Bundle;

import config.manager.SafeModeChecker;
import app.events.EventClient;

public class ErrorReporter {
    public static EventClient logger;

    /**
     * Creates the client once under the class lock; later calls return the cached instance.
     */
    public static EventClient getLogger() {
        if (logger == null) {
            synchronized (ErrorReporter.class) {
                if (logger == null) {
                    logger = EventClient.forTag("OCL");
                }
            }
        }

        return logger;
    }

    public static void logCheckError(String eventId, String key, String type, String message, String messageType) {
        if (SafeModeChecker.isReportEnabled()) {
            // Every field uses the "_s" suffix, so suffix handling maps each one to a plain string
            // key.
            Bundle bundle = new Bundle();
            bundle.putString("event_id_s", eventId);
            bundle.putString("attr_key_s", key);
            bundle.putString("error_type_s", type);
            bundle.putString("error_info_s", message);
            bundle.putString("check_type_s", messageType);
            getLogger().report(67276405, bundle);
        }
    }
}
