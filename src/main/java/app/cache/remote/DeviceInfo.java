package app.cache.remote;

import android.content.Context;
import android.provider.Settings;

import app.cache.AppContext;
import app.cache.model.ServerListCache;
import app.util.data.store.ObjectStore;

/**
 * The device and app identities the ad requests are recorded with, and the server-list
 * settings.
 */
public final class DeviceInfo {

    public static volatile DeviceInfo instance;

    /**
     * When set, the server list is fetched at once on the calling thread instead of with
     * retries in the background.
     */
    public volatile boolean uploadEnabled;

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo();
                }
            }
        }
        return instance;
    }

    /**
     * The device's Android id, or "" without a context.
     */
    public final String getDeviceIdentifier() {
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public final String getSessionId() {
        return AppContext.getInstance().getSessionId();
    }

    /**
     * The app's package name, or "" without a context.
     */
    public final String getAppId() {
        Context context = AppContext.getContext();
        return context == null ? "" : context.getPackageName();
    }

    /**
     * True while a stored server list younger than an hour exists.
     */
    public final boolean isServerListCached() {
        ServerListCache cached = (ServerListCache) ObjectStore.load(ServerListCache.class);
        return cached != null && System.currentTimeMillis() - cached.createdAt < 3600000L
                && cached.items != null && !cached.items.isEmpty();
    }

    public final boolean isUploadEnabled() {
        return uploadEnabled;
    }
}
