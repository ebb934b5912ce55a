package app.analytics;

import android.text.TextUtils;
import android.util.LruCache;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The cloud config values this process has received (CacheSyncReceiver puts them here when a
 * config module changes). Keys asked for but not received yet are kept in missingKeys until they
 * arrive. Every getter answers the caller's default when the key has no usable value.
 */
public final class ConfigStore {

    public static final LruCache<String, String> cache = new LruCache<>(1024);

    public static final Set<String> missingKeys = Collections.synchronizedSet(new HashSet<String>());

    private ConfigStore() {
    }

    public static void putAll(Map<String, String> values) {
        if (values == null) {
            return;
        }
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            cache.put(entry.getKey(), entry.getValue());
            missingKeys.remove(entry.getKey());
        }
    }

    /**
     * The received value of key, or null (an empty or null key never has one).
     */
    public static String getValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String value = cache.get(key);
        if (value == null) {
            missingKeys.add(key);
        }
        return value;
    }

    public static String getString(String key, String defaultValue) {
        String value = getValue(key);
        return value != null ? value : defaultValue;
    }

    public static int getInt(String key, int defaultValue) {
        String value = getValue(key);
        if (value != null) {
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException ignored) {
                // not an int: the default
            }
        }
        return defaultValue;
    }

    public static long getLong(String key, long defaultValue) {
        String value = getValue(key);
        if (value != null) {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException ignored) {
                // not a long: the default
            }
        }
        return defaultValue;
    }

    public static double getDouble(String key, double defaultValue) {
        String value = getValue(key);
        if (value != null) {
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException ignored) {
                // not a number: the default
            }
        }
        return defaultValue;
    }
}
