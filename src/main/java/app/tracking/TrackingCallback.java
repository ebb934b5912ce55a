package app.tracking;

import java.util.Map;

import app.analytics.EventLogger;
import app.core.api.ConfigListener;

/**
 * Given to ConfigBridge.fetch at start: reports "cloud_init" with the name of each config module
 * that arrives from the cloud.
 */
public final class TrackingCallback implements ConfigListener {

    @Override
    public void onConfigChanged(String key, Map<String, String> params) {
        EventLogger.logCloudInit(key);
    }
}
