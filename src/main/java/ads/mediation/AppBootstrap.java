/*
 * Starts the ad stack through init, whose order matters. It registers a config-change listener,
 * attaches the context to AppContext and queues AdIdFetcher on the shared TaskExecutor. It then
 * creates the AdConfigManager singleton and may run AdsInitializer once. After logging a start
 * event, it fills ValueStore with the map from buildModuleRegistry, starts StartupManager under a
 * lock and creates default ConfigHolder settings if none exist. State lives in static singletons,
 * so repeated init calls find most of this work already done, though the listener registration and
 * fetcher scheduling repeat on every call.
 */
package ads.mediation;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import app.analytics.ConfigBridge;
import app.core.api.ConfigListener;
import ads.core.AdUtils;
import ads.sdk.core.adapter.AdsInitializer;
import ads.sdk.core.adapter.InterstitialAdapter;
import ads.sdk.core.admob.AdMobInitializer;
import ads.admob.AppOpenAdAdapter;
import ads.admob.BannerAdAdapter;
import ads.admob.InterstitialAdWrapper;
import ads.admob.NativeAdProvider;
import ads.admob.RewardedAdapter;
import ads.admob.RewardedInterstitialAdapter;
import app.ads.max.AppLovinInitializer;
import app.ads.max.AppLovinNativeAdItem;
import app.ads.max.AppOpenAdProvider;
import ads.sdk.core.max.BannerAd;
import ads.sdk.core.max.InterstitialAd2;
import app.ads.max.RewardedAdProvider;
import ad.mediation.AdController;
import ad.mediation.InterstitialAdProvider;
import ads.sdk.core.mediation.MediationBannerAd;
import ads.sdk.core.mediation.MediationInitializer;
import ads.sdk.core.mediation.MediationInterstitialAdapter;
import ad.mediation.NativeAdapter;
import ad.mediation.SplashAdProvider;
import app.cache.AppContext;
import app.cache.ValueStore;
import app.analytics.events.EventLogger;
import app.analytics.events.EventTracker;
import app.config2.AdConfigManager;
import app.executor.DelayedTask;
import app.executor.TaskExecutor;
import app.ads.AdUnit;
import app.cache.model2.ConfigHolder;
import app.weather.ui.XorCipher;
import ads.overlay.AdLoader2;
import ads.sdk.core.mediation.startup.StartupCallback;
import ads.sdk.core.mediation.startup.StartupManager;
import app.ads.core.Tag;
import common.lib.data.prefs.AppPreferences;

public final class AppBootstrap {

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Initializes the ad components: stores the context, schedules the
     * advertising-ID task, logs the start event and hands the ad unit
     * registry to the startup manager.
     */
    public static void init(Context context) {

        // Registered before the null check below, so a null context still leaves this listener in
        // place. Every config change, whatever its name and params, triggers AdUtils.doRefresh,
        // and each init call adds one more listener.
        ConfigBridge.registerListener(new ConfigListener() {
            @Override
            public void onConfigChanged(String eventName, Map<String, String> params) {
                AdUtils.doRefresh();
            }
        }, null);

        // A null context fails here, before any shared state other than the listener above has
        // been touched.
        if (context == null) {
            throw new IllegalStateException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        }
        // Later steps read the context back through AppContext, so attaching must come first.
        AppContext.getInstance().attach(context);

        AppContext.getInstance().startTime = SystemClock.elapsedRealtime();

        // Schedule the collection of the advertising ID as a background task.
        TaskExecutor executor = TaskExecutor.getInstance();
        // The fetcher keeps this context for the ID collector and switches to the application
        // context only for the Play services lookup.
        AdIdFetcher fetcher = new AdIdFetcher(context);
        DelayedTask task = new DelayedTask(executor, 0L, fetcher);
        Long.valueOf(System.currentTimeMillis() / 1000L).intValue();
        executor.submit(task, 2);

        // Lazily create the config manager singleton.
        if (AdConfigManager.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a manager: the first to enter creates it and the other finds it set.
            synchronized (AdConfigManager.class) {
                if (AdConfigManager.instance == null) {
                    AdConfigManager.instance = new AdConfigManager(context);
                }
            }
        }
        AdConfigManager config = AdConfigManager.instance;

        // All three must hold: the config mode equals the string from XorCipher, the config
        // reports ready, and the stored flag, which defaults to true when absent, is still set.
        // The flag is cleared right after, so once it is stored as false, later init calls skip
        // this initialization.
        if (XorCipher.xorDecode(new byte[]{}, new byte[]{}).equals(config.mode) && config.isReady()
                && AppPreferences.getBoolean(XorCipher.xorDecode(new byte[]{}, new byte[]{}), true)) {
            AdsInitializer.getInstance().initialize(context, null);
            AppPreferences.putBoolean(XorCipher.xorDecode(new byte[]{}, new byte[]{}), false);
        }

        // Replaces the timestamp set earlier, so the stored start time is taken after the config
        // manager and the optional ads initialization have run.
        AppContext.getInstance().startTime = SystemClock.elapsedRealtime();

        // Log the start event when the logger is enabled.
        final EventTracker eventTracker = EventTracker.getInstance();
        // The trigger may be null; Bundle.putString stores a null value without failing.
        String trigger = AppContext.getInstance().trigger;
        // The cast assumes the tracker's logger is an EventLogger; any other type throws
        // ClassCastException here.
        EventLogger logger = (EventLogger) eventTracker.logger;
        // Both flags must be true, otherwise no start event is logged; nothing later in init
        // depends on it.
        if (logger.enabled && logger.active) {
            Bundle params = new Bundle();
            params.putString("name_s", XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            params.putString("category_s", XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            params.putString("trigger_s", trigger);
            logger.log(params);
        }

        // Hand the ad unit registry to the startup manager.
        StartupManager startup = StartupManager.getInstance();
        // The map is built on every call, even when the startup manager has already started and
        // the map goes unused.
        Map<String, AdUnit> units = buildModuleRegistry();
        // A listener with no next link: its forward only relays to a next link, so here it returns
        // without effect, while finish still posts the preload task.
        ChainedListener listener = new ChainedListener(null);
        // Locking the manager makes concurrent init calls pass the started check one at a time,
        // and after a successful setup later calls skip the whole block.
        synchronized (startup) {
            if (!startup.started) {
                // Existing entries win: the registry is copied in only when the store is empty,
                // never merged, so if even one entry is present none of the built units are added.
                if (ValueStore.entries.isEmpty()) {
                    ValueStore.entries.putAll(units);
                }
                // Set before the enabled check, so the callback is installed even when startup is
                // skipped.
                StartupManager.callback = listener;
                // When the config is disabled, started stays false, so a later init call made once
                // the config is enabled can still start up.
                if (!AdConfigManager.getInstance().enabled) {
                    if (StartupManager.callback != null) {
                        Tag callback = StartupManager.callback;
                        String message = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                        ((ChainedListener) callback).forward(message);
                    }
                } else {
                    try {
                        // Any Exception or Error from initialization is swallowed and started is
                        // still set to true, so a failed start is not retried by later init calls.
                        AppContext.getInstance().initialize(context, new StartupCallback(startup));
                    } catch (Exception | Error ignored) {
                    }
                    startup.started = true;
                }
            }
        }

        StartupManager.getInstance();
        AppContext.getInstance();
        // Default settings are created only when none exist, so settings placed earlier are kept.
        if (AppContext.settings == null) {
            ConfigHolder.Options options = new ConfigHolder.Options();
            AppContext.settings = new ConfigHolder(options);
        }

        AdManager.getInstance();
    }

    /**
     * Builds the map of ad units keyed by name; each unit holds a class name
     * and two further values.
     */
    public static Map<String, AdUnit> buildModuleRegistry() {
        // A HashMap, so a later put with a key already present replaces the earlier unit, and the
        // result holds one unit per distinct key.
        final Map<String, AdUnit> registry = new HashMap<>();

        // Outside every try block, so this unit is in the map whenever the method returns.
        registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                new AdUnit(AdLoader2.class.getName(),
                        XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{})));

        // Optional modules; skipped when their classes are missing.
        try {
            // NoClassDefFoundError is raised when a referenced class cannot be resolved at its
            // class-name lookup. Units put earlier in the same block stay, and later ones in that
            // block are dropped. For example, if BannerAdAdapter is absent, the AdMobInitializer
            // unit remains, the rest of this group is skipped, and the following groups still run.
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(AdMobInitializer.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(BannerAdAdapter.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(InterstitialAdWrapper.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(NativeAdProvider.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(NativeAdProvider.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(RewardedAdapter.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(AppOpenAdAdapter.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(RewardedInterstitialAdapter.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError ignored) {
        }

        // Optional modules; skipped when their classes are missing.
        try {
            // Each group has its own try, so a missing class here does not affect the groups
            // before or after it.
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(AdsInitializer.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(InterstitialAdapter.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError ignored) {
        }

        // Optional modules; skipped when their classes are missing.
        try {
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(AppLovinInitializer.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(BannerAd.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(AppLovinNativeAdItem.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(InterstitialAd2.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(AppOpenAdProvider.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(AppLovinNativeAdItem.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(RewardedAdProvider.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError ignored) {
        }

        // Optional modules; skipped when their classes are missing.
        try {
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(MediationInitializer.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(MediationBannerAd.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(MediationInterstitialAdapter.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(NativeAdapter.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(InterstitialAdProvider.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(AdController.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(SplashAdProvider.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            registry.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    new AdUnit(NativeAdapter.class.getName(),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError ignored) {
        }

        // A new map on each call; init copies its entries into the shared store rather than
        // keeping this instance.
        return registry;
    }
}
