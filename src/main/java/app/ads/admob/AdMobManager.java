/*
 * Holds the single shared ad SDK manager for this provider. doLoad posts to the main thread,
 * applies a default request configuration and starts MobileAds initialization. When the SDK
 * reports completion, it marks the instance initialized and calls finish(true, null). isBlocked
 * reports that flag, so it stays false until initialization completes. The wrappers in this
 * package call getInstance before reading its names or starting a load.
 */
package app.ads.admob;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import ads.core2.AdManager;
import ads.base.AdLoader2;
import app.cache.model.ServerInfo;
import app.weather.ui.XorCipher;

public class AdMobManager extends AdLoader2 {

    static {
        XorCipher.xorDecode(new byte[]{},
                new byte[]{});
    }

    /**
     * Set only through setInitialized from the MobileAds completion listener; volatile so that
     * write is visible to callers on other threads.
     */
    public volatile boolean initialized = false;

    /**
     * 是否可用
     *
     * @return 是否可用
     */
    @Override
    public boolean isBlocked(Context context) {
        // True only after initialization has completed; before that, or if it never completes,
        // false.
        return initialized;
    }

    /**
     * 实现类资源名称
     */
    @Override
    public String getSourceName() {
        return XorCipher.xorDecode(new byte[]{},
                new byte[]{});
    }

    /**
     * 不同广告管理器的唯一key
     */
    @Override
    public String getKey() {
        return XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * 执行加载
     *
     * @param info 需要加载的广告配置
     */
    @Override
    public void doLoad(final Context context, ServerInfo info) {
        AdManager.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                // 执行初始化
                RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                        .build();
                // The configuration is applied before initialize, with the builder left at its
                // defaults.
                MobileAds.setRequestConfiguration(requestConfiguration);
                MobileAds.initialize(context, initializationStatus -> {
                    // The flag is set before finish, so anything reacting to finish already sees
                    // isBlocked return true.
                    setInitialized(AdMobManager.this, true);
                    finish(true, null);
                });
            }
        });
    }


    ////////////////////////////////////////////// Singleton

    public static volatile AdMobManager instance;

    /**
     * Synchronized so concurrent first calls still create one instance.
     */
    public synchronized static AdMobManager getInstance() {
        if (instance == null) {
            instance = new AdMobManager();
        }
        return instance;
    }

    /**
     * Writes the flag on the given instance and returns the value written.
     */
    public static boolean setInitialized(final AdMobManager instance, final boolean initialized) {
        return instance.initialized = initialized;
    }
}
