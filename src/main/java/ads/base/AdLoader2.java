/*
 * Coordinates one in-flight load per key: the first loadWithConfig call starts doLoad, and later
 * callers queue in pending until finish gives every one of them the same result. Loaded and
 * loading flags are mirrored into AdManager's featureEnabled and featureDisabled maps under
 * getKey, so loaders that share a key see each other's state. reportStart creates a fresh AdRecord
 * when a load begins, and finish stamps it with a success or failure status and reports it.
 */
package ads.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ads.core2.AdManager;
import app.weather.ui.XorCipher;
import app.cache.model.ServerInfo;
import app.analytics.report.AdRecord;
import app.analytics.report.AnalyticsReporter;

public abstract class AdLoader2 {
    /**
     * Listeners waiting on the current load. Null entries are accepted here and skipped in finish.
     */
    public final List<LoadListener> pending = new ArrayList<>();
    public volatile boolean loading = false;
    public volatile boolean loaded = false;
    public final Object lock = new Object();

    public volatile ServerInfo config;

    public AdRecord record;

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Uses the config that AdManager.pendingLoads holds for this key, which may be null.
     */
    public void load(LoadListener listener) {
        ServerInfo serverInfo = AdManager.pendingLoads.get(getKey());
        loadWithConfig(AdManager.getAppContext(), serverInfo, listener);
    }

    public void loadWithConfig(
            final Context context,
            ServerInfo config,
            LoadListener listener) {
        // 从全局状态同步加载标记
        if (AdManager.featureEnabled.containsKey(getKey())) {
            loaded = AdManager.featureEnabled.get(getKey());
        }
        if (AdManager.featureDisabled.containsKey(getKey())) {
            loading = AdManager.featureDisabled.get(getKey());
        }

        // A null argument keeps the previously stored config, so reportStart and getConfigName can
        // still read it.
        if (config != null) {
            this.config = config;
        }

        synchronized (lock) {
            // A blocked context is treated as already loaded: the listener succeeds at once and
            // doLoad is not called.
            if (isBlocked(context) || loaded) {
                loaded = true;
                AdManager.featureEnabled.put(getKey(), true);
                if (listener != null) listener.onSuccess();
                return;
            }
            // A load is already running, so this listener only waits to be notified by finish.
            if (loading) {
                pending.add(listener);
                return;
            }
            loading = true;
            AdManager.featureDisabled.put(getKey(), true);
            pending.add(listener);
            reportStart();
            // doLoad runs while lock is held. Queued listeners are notified only when finish is
            // called.
            doLoad(context, config);
        }
    }

    public void finish(boolean success, String error) {
        this.loaded = success;
        AdManager.featureEnabled.put(getKey(), success);
        // record is created by reportStart, so finish expects a load to have been started first.
        record.status = success ? AdRecord.Status.SUCCESS.code : AdRecord.Status.FAILED.code;
        AnalyticsReporter.getInstance().reportAppBackground(record);
        loading = false;
        AdManager.featureDisabled.put(getKey(), false);
        for (LoadListener listener : pending) {
            if (listener == null) continue;
            if (success) {
                listener.onSuccess();
            } else {
                listener.onError(error);
            }
        }
        pending.clear();
    }

    public abstract String getKey();

    public abstract void doLoad(Context context, ServerInfo config);

    public abstract boolean isBlocked(Context context);

    public interface LoadListener {
        void onSuccess();

        void onError(String error);
    }

    public final void reportStart() {
        record = new AdRecord();
        record.startTime = System.currentTimeMillis();
        record.name = getConfigName();
        record.source = getSourceName();
        if (config != null) {
            record.configType = config.ticketType;
        }
        record.tag = getExtra();
        AnalyticsReporter.getInstance().reportAppOpen(record);
    }

    public abstract String getSourceName();

    /**
     * Prefers the stored config's ticketName, then the ticketName of the pending config for this
     * key, and otherwise returns an empty name.
     */
    public String getConfigName() {
        if (config == null) {
            if (AdManager.pendingLoads.get(getKey()) == null) {
                return "";
            }
            return AdManager.pendingLoads.get(getKey()).ticketName;
        } else {
            return config.ticketName;
        }
    }

    public String getExtra() {
        return "";
    }

    public interface LoadCallback {

    }
    public void onAdLoaded(LoadCallback listener) {

    }
}
