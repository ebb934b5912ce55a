// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase.remoteconfig): not the real SDK; see README "Stand-ins".
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Remote Config without a server: the getters answer the in-app defaults given to setDefaultsAsync (or the
 * SDK's static defaults "", 0, 0.0 for unknown keys). fetchAndActivate completes on a later main-looper turn
 * without new values (remote values never arrive).
 */
public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private volatile FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        synchronized (FirebaseRemoteConfig.class) {
            if (instance == null) {
                instance = new FirebaseRemoteConfig();
            }
            return instance;
        }
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Kept only: nothing is ever fetched, so the fetch interval has no effect.
        this.configSettings = settings;
        SimpleTask<Void> task = new SimpleTask<>();
        task.complete();
        return task;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        Map<String, String> converted = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            Object value = entry.getValue();
            if (entry.getKey() == null || value == null) {
                continue;
            }
            converted.put(entry.getKey(), value instanceof byte[]
                    ? new String((byte[]) value, StandardCharsets.UTF_8) : value.toString());
        }
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(converted);
        }
        SimpleTask<Void> task = new SimpleTask<>();
        task.complete();
        return task;
    }

    public Task<Boolean> fetchAndActivate() {
        final SimpleTask<Boolean> task = new SimpleTask<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // No remote values: nothing new was activated.
                task.complete();
            }
        });
        return task;
    }

    public String getString(String key) {
        String value = lookup(key);
        return value != null ? value : "";
    }

    public long getLong(String key) {
        String value = lookup(key);
        if (value != null) {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException ignored) {
                // not a long: the static default below
            }
        }
        return 0L;
    }

    public double getDouble(String key) {
        String value = lookup(key);
        if (value != null) {
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException ignored) {
                // not a double: the static default below
            }
        }
        return 0.0d;
    }

    private String lookup(String key) {
        synchronized (defaults) {
            return defaults.get(key);
        }
    }

    /** A task completed by this class; listeners run on the main looper, each on a later turn. */
    private static final class SimpleTask<T> extends Task<T> {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
        private boolean complete;

        void complete() {
            List<OnCompleteListener<T>> waiting;
            synchronized (this) {
                if (complete) {
                    return;
                }
                complete = true;
                waiting = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (OnCompleteListener<T> listener : waiting) {
                deliver(listener);
            }
        }

        @Override
        public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            boolean done;
            synchronized (this) {
                done = complete;
                if (!done) {
                    listeners.add(listener);
                }
            }
            if (done) {
                deliver(listener);
            }
            return this;
        }

        private void deliver(final OnCompleteListener<T> listener) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(SimpleTask.this);
                }
            });
        }
    }
}
