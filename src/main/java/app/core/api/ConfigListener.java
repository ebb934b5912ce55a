package app.core.api;

import java.util.Map;

/**
 * Told when a cloud config key changes; registered for one key or for every key ("_ANY") and
 * called by {@code CacheSyncReceiver} with the key and its new parameters.
 */
public interface ConfigListener {
    void onConfigChanged(String key, Map<String, String> params);
}
