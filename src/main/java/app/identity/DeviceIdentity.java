package app.identity;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.listeners.AppGlobals;
import app.util.AppUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The device's advertising id, kept in the app's ad-id cache (AppUtils.domain, also filled by
 * AdIdFetcher), and the scope its background checks run in.
 */
public final class DeviceIdentity {

    private static volatile DeviceIdentity instance;

    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    private DeviceIdentity() {
    }

    public static DeviceIdentity getInstance() {
        if (instance == null) {
            synchronized (DeviceIdentity.class) {
                if (instance == null) {
                    instance = new DeviceIdentity();
                }
            }
        }
        return instance;
    }

    /**
     * Asks Play services for the advertising id and caches it; a failure leaves the cache as it was.
     * Blocking: call it off the main thread.
     */
    public void refreshAdvertisingId(Context context) {
        if (context == null) {
            return;
        }
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
            if (info != null && !TextUtils.isEmpty(info.getId())) {
                AppUtils.domain = info.getId();
            }
        } catch (Exception ignored) {
            // no Play services or no id: nothing cached
        }
    }

    /**
     * The cached advertising id, fetched first when none is cached; "" when there is none.
     */
    public String loadAdvertisingId() {
        if (TextUtils.isEmpty(AppUtils.domain)) {
            refreshAdvertisingId(AppGlobals.app);
        }
        String id = AppUtils.domain;
        return id == null ? "" : id;
    }
}
