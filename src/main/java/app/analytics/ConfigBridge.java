package app.analytics;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.api.ConfigListener;
import app.tracking.TrackingConfig;

/**
 * Entry point of the cloud config SDK: its start state, the listeners told when a config module
 * changes (CacheSyncReceiver calls them), and the config values with the caller's defaults, read
 * from ConfigStore.
 */
public final class ConfigBridge {

    /** Key under which listeners for every config module are registered. */
    public static final String ANY_KEY = "_ANY";

    /** Set once by the app's start, together with config. */
    public static final AtomicBoolean started = new AtomicBoolean(false);

    public static TrackingConfig config;

    /** Listeners by config module name; ANY_KEY holds those told about every module. */
    public static final HashMap<String, HashSet<ConfigListener>> listeners = new HashMap<>();

    private ConfigBridge() {
    }

    public static int getInt(String key, int defaultValue) {
        return ConfigStore.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return ConfigStore.getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return ConfigStore.getString(key, defaultValue);
    }

    public static double getDouble(String key, double defaultValue) {
        return ConfigStore.getDouble(key, defaultValue);
    }

    /**
     * Tells listener about every change of the module key; a null or empty key means every module.
     */
    public static void registerListener(ConfigListener listener, String key) {
        if (listener == null) {
            return;
        }
        String mapKey = TextUtils.isEmpty(key) ? ANY_KEY : key;
        synchronized (listeners) {
            HashSet<ConfigListener> set = listeners.get(mapKey);
            if (set == null) {
                set = new HashSet<>();
                listeners.put(mapKey, set);
            }
            set.add(listener);
        }
    }

    /**
     * Asks for the config of module key (null: every module); callback is told when it arrives.
     */
    public static void fetch(ConfigListener callback, String key) {
        registerListener(callback, key);
        sendEvent(EventType.MANUAL_SYNC);
    }

    /**
     * Reports an SDK event (network change, sync request...) to the analytics once the SDK has started.
     */
    public static void sendEvent(EventType type) {
        if (type == null || !started.get()) {
            return;
        }
        EventLogger.logAction(type);
    }
}
