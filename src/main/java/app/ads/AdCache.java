/*
 * Process-wide store for loaded ad results, keyed by request key, reached through a lazily created
 * singleton. It keeps one map of Binding entries and one map of Presenter.Listener callbacks.
 * AdCallbackBridge puts entries in and loaders take them out. Each keyed method ignores a blank
 * key.
 */
package app.ads;

import android.text.TextUtils;

import app.cache.XorDecoder;
import app.cache.model2.Binding;
import app.cache.model2.Presenter;

import java.util.concurrent.ConcurrentHashMap;

public final class AdCache {

    public static AdCache instance;

    /**
     * Filled by AdCallbackBridge.onSuccess; emptied by removeEntry and by
     * AdLoader2.getCachedEntry, which removes the binding it claims.
     */
    public final ConcurrentHashMap<String, Binding> entries = new ConcurrentHashMap();

    public final ConcurrentHashMap<String, Presenter.Listener> callbacks = new ConcurrentHashMap();

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public static synchronized AdCache getInstance() {
        if (instance == null) {
            instance = new AdCache();
        }
        return instance;
    }

    public final void putCallback(String str, Presenter.Listener listener) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // If the key already has a callback, the binding entry under that key is dropped before
        // the new listener replaces the old one.
        if (callbacks.get(str) != null) {
            removeEntry(str);
        }
        synchronized (this) {
            callbacks.put(str, listener);
        }
    }

    public final Binding getEntry(String str) {
        synchronized (this) {
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            return (Binding) entries.get(str);
        }
    }

    public final Presenter.Listener removeCallback(String str) {
        synchronized (this) {
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            return (Presenter.Listener) callbacks.remove(str);
        }
    }

    public final void removeEntry(String str) {
        synchronized (this) {
            if (!TextUtils.isEmpty(str)) {
                entries.remove(str);
            }
        }
    }
}
