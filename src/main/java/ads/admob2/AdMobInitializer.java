/*
 * Initializes the Mobile Ads SDK once, as a shared singleton, and reports the result through the
 * base loader's finish method. getInstance creates the instance lazily. doLoad posts
 * initialization to the main thread through AdManager, and the SDK's completion callback sets
 * initialized. It then calls finish(true, null) if any adapter reports READY, otherwise
 * finish(false, ...) with a decoded message. getExtra supplies the SDK version string, which the
 * interstitial and native loaders return as their slot id.
 */
package ads.admob2;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;

import java.util.Map;

import ads.base.AdLoader2;
import app.cache.model.ServerInfo;
import ads.core2.AdManager;

public class AdMobInitializer extends AdLoader2 {
    /**
     * Written under the class lock in getInstance; volatile so that threads reading the field
     * directly see the published reference.
     */
    public static volatile AdMobInitializer instance;
    /**
     * Written on the SDK callback thread and read by isBlocked on other threads, so it is
     * volatile.
     */
    public volatile boolean initialized = false;

    // Decoded once at class load; the result is not kept.
    static {
        AdStringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isBlocked(Context context) {
        // True once the initialization callback has run, whatever the adapter outcome was.
        return initialized;
    }

    @Override
    public String getSourceName() {
        return AdStringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getExtra() {
        // Any exception while reading the SDK version falls back to an empty string.
        try {
            return MobileAds.getVersion().toString();
        } catch (Exception ignored) {
        }
        return "";
    }

    @Override
    public String getKey() {
        return AdStringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized AdMobInitializer getInstance() {
        if (instance == null) instance = new AdMobInitializer();
        return instance;
    }

    @Override
    public void doLoad(Context context, ServerInfo serverInfo) {
        AdManager.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                // An empty builder applies the default request configuration before initialize is
                // called.
                MobileAds.setRequestConfiguration((new RequestConfiguration.Builder()).build());
                MobileAds.initialize(context, initializationStatus -> {
                    // Set before the adapters are checked, so initialized becomes true even when
                    // finish reports failure.
                    initialized = true;
                    Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                    boolean notReady = true;

                    // Initialization succeeds as soon as one adapter reports READY.
                    for (String adapterClass : statusMap.keySet()) {
                        AdapterStatus status = statusMap.get(adapterClass);
                        if (status != null && status.getInitializationState() ==
                                AdapterStatus.State.READY) {
                            notReady = false;
                            break;
                        }
                    }

                    // With two adapters, one NOT_READY and one READY, the loop stops at READY and
                    // the result is success; an empty map leaves notReady true, so the result is
                    // failure.
                    if (notReady) {
                        finish(false, AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}));
                    } else {
                        finish(true, null);
                    }
                });
            }
        });
    }
}
