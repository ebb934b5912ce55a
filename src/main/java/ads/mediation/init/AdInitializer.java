/*
 * Starts the ad mediation stack once per process: it registers adapter classes for every ad
 * network whose classes load, initializes the shared AdManager, then gets the server entry list
 * from an on-disk cache younger than one hour, from a direct fetch, or from an asynchronous
 * loader. Parsed entries are merged into AdManager.pendingLoads, and each pending entry is posted
 * as a LoadTask to the TaskExecutor. One AdRecord per init call carries the stage from Begin to
 * Failed or Done for analytics. Outcomes go to the static listener, which is cast to
 * TimedLoadCallback. The ready flag, set only after entries are parsed, turns later init calls
 * into no-ops.
 */
package ads.mediation.init;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.syvato.mediation.source.HuaWei.HuaWeiBannerAdapter;
import org.syvato.mediation.source.HuaWei.HuaWeiInitManager;
import org.syvato.mediation.source.HuaWei.HuaWeiInterstitialAdapter;
import org.syvato.mediation.source.HuaWei.HuaWeiNativeAdapter;
import org.syvato.mediation.source.HuaWei.HuaWeiRewardVideoAdapter;

import ads.api.InitState;
import ad.mediation.TimedLoadCallback;
import ads.api.internal.InitSession;
import ads.api.internal.listener.InitNotifier;
import ads.api.internal.tracking.InitTracker;
import ads.core2.AdManager;
import ads.core2.AdapterRegistry;
import ads.core2.LoadTask;
import app.error.AdError2;
import app.error.AdErrorFactory;
import ads.base.AdLoader2;
import r.a.c.e.model.ItemKey;
import r.a.c.e.model.ServiceException;
import app.analytics.report.AdRecord;
import app.analytics.report.AnalyticsReporter;
import app.cache.model.ServerInfo;
import app.cache.model.ServerListCache;
import app.executor.TaskExecutor;
import app.cache.remote.DeviceInfo;
import app.cache.remote.PageCache;
import app.cache.remote.ConfigListener;
import ads.mediation.init.data.remote.ServerLoader;
import ads.network.admob.AdMobBannerAdapter;
import ads.admob2.AdMobInitializer;
import ads.admob2.AdMobInterstitial;
import ads.admob2.AdMobNativeLoader;
import ads.network.admob.AppOpenAdAdapter;
import ads.admob2.RewardedAdapter;
import ads.admob2.RewardedInterstitialAdapter;
import ads.network.admob2.AdMobAppOpenAdapter;
import app.ads.admob.AdMobManager;
import app.ads.admob.AdMobRewardedInterstitial;
import ads.network.admob2.BannerAdAdapter;
import app.ads.admob.InterstitialAdWrapper;
import ads.network.admob2.NativeAdLoader;
import app.ads.admob.RewardedAdAdapter;
import ads.network.applovin.AppLovinBannerAdapter;
import ads.network.applovin.AppLovinInterstitialAdapter;
import ads.applovin.AppLovinRewardedAd;
import ads.network.applovin.AppLovinSdkManager;
import ads.network.applovininit.AppLovinInitBannerAdapter;
import ads.network.applovininit.AppLovinInitInterstitialAdapter;
import ads.network.applovininit.AppLovinInitManager;
import ads.applovin2.ApplovinRewardedAdapter;
import ads.facebook.FacebookBannerAdapter;
import ads.facebook.FacebookInterstitialAdapter;
import ads.network.facebook.FacebookNativeAdapter;
import ads.facebook.FacebookSdkManager;
import ads.facebook.RewardedInterstitialLoader;
import ads.facebook.RewardedVideoLoader;
import app.ads.inmobi.InMobiBannerAdapter;
import app.ads.inmobi.InMobiInterstitialAdapter;
import app.ads.inmobi.InMobiSdkManager;
import app.ads.inmobi.InterstitialAdProvider;
import app.ads.inmobi.NativeAdProvider;
import ads.network.mbridge.BannerAdapter;
import ads.network.mbridge.InterstitialAdapter;
import ads.mediation.adapter.MBridgeSdkManager;
import ads.mediation.adapter.NativeAdapter;
import ads.mediation.adapter.RewardVideoAdapter;
import ads.mediation.adapter.SplashAdapter;
import ads.pangle.adapter.PangleAppOpenAdapter;
import ads.pangle.adapter.PangleBannerAdapter;
import ads.pangle.adapter.PangleInterstitialAdapter;
import ads.pangle.adapter.PangleNativeAdapter;
import ads.pangle.adapter.PangleRewardAdapter;
import ads.pangle.adapter.PangleSdkAdapter;
import app.ads.unity.UnityAdsSdk;
import app.ads.unity.UnityBannerAdapter;
import app.ads.unity.UnityFullscreenAdapter;
import app.ads.unity.UnityRewardedAdapter;
import ads.vungle.VungleBannerAd;
import ads.vungle.VungleInterstitialAd;
import ads.vungle.VungleProvider;
import ads.vungle.VungleRewardedAd;
import app.util.data.store.ObjectStore;
import app.crypto.XorDecoder;

/**
 * Process-wide singleton that drives the start-up sequence. Results are not returned; they reach
 * callers only through the static listener.
 */
public final class AdInitializer {

    /**
     * Callback for the most recent init call. The anonymous listeners read this static field when
     * they fire rather than capturing the argument, so a later init call redirects the results of
     * an earlier, still-running one. Every use casts it to TimedLoadCallback, so any other Marker
     * type fails with ClassCastException.
     */
    public static Marker listener;
    /**
     * Volatile so that the unlocked first check in getInstance never sees a partly built object.
     */
    public static volatile AdInitializer instance;
    /**
     * True only after onEntriesParsed has run. It is volatile because onSuccess may read it on
     * whatever thread the AdManager calls back on, outside the lock held by init.
     */
    public volatile boolean ready;

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public AdInitializer() {
        System.currentTimeMillis();
    }

    /**
     * Double-checked lazy creation: the fast path skips locking once instance is set, and the
     * second check inside the class lock stops two racing threads from each building an instance.
     */
    public static AdInitializer getInstance() {
        if (instance == null) {
            synchronized (AdInitializer.class) {
                if (instance == null) {
                    instance = new AdInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the full start-up sequence under this instance's lock. The sequence is: report Begin,
     * register adapters, store the keys and the callback, check the context, then hand off to
     * AdManager.init. The lock covers only the synchronous part. The server-list callbacks can run
     * after the lock is released.
     */
    public final void init(Context context, Marker callback, List<String> keys) {
        synchronized (this) {
            // ready becomes true only when server entries have been parsed. A second call made
            // while the first is still waiting on AdManager or the loader therefore passes this
            // check and repeats the whole sequence, including another Begin report.
            if (this.ready) {
                return;
            }
            // The context is registered with the manager before the null check below. A null
            // context is therefore passed to registerContext before init gives up.
            final AdManager manager = AdManager.getInstance();
            manager.registerContext(context);
            // A fresh record for each call. The same object is mutated to Failed or Done later and
            // reported again, so the begin and end reports share its startTime.
            final AdRecord record = new AdRecord();
            record.appId = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            record.appKey = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            record.stage = AdRecord.Stage.Begin.STEP;
            record.startTime = System.currentTimeMillis();
            // The Begin stage goes through reportAppOpen. Both later stages go through
            // reportAppBackground on the same record.
            AnalyticsReporter.getInstance().reportAppOpen(record);
            // Adapters are registered before AdManager.init and before any LoadTask is posted, so
            // entries loaded later can find their adapter classes.
            registerComponents();
            // A null key list is replaced with an empty list, so readers of AdManager.keys never
            // see null. Only the original argument reaches fetchPages further down.
            if (keys == null) {
                AdManager.keys = new ArrayList<>();
            } else {
                AdManager.keys = keys;
            }
            // Stored before the context check, so even a call that fails at once leaves its
            // callback as the current listener.
            listener = callback;
            // With no context the call ends here after reporting failure. ready stays false, so a
            // later call with a valid context still runs the full sequence. Nothing is reported to
            // analytics beyond the Begin stage.
            if (context == null) {
                if (callback != null) {
                    String message = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    ((TimedLoadCallback) callback).onFailure(message);
                }
                return;
            }
            // AdManager.init calls back exactly once per the two methods below. Server-list work
            // starts only from onSuccess.
            manager.init(context, new AdLoader2.LoadListener() {
                // A manager start-up failure is only forwarded to the current listener, with a
                // fixed prefix before the message. The record's stage is not changed, and no
                // Failed report is sent on this path.
                @Override
                public final void onError(String message) {
                    Marker value = AdInitializer.listener;
                    if (value != null) {
                        String formatted = String.format(XorDecoder.xorDecode(new byte[]{}, new byte[]{})) + message;
                        ((TimedLoadCallback) value).onFailure(formatted);
                    }
                }

                // Checks ready again because an earlier init call may have finished parsing
                // entries while this one waited for the manager. In that case the server list is
                // not requested twice.
                @Override
                public final void onSuccess() {
                    if (!AdInitializer.this.ready) {
                        PageCache cache = PageCache.getInstance();
                        // Both outcomes of the server list go through this one listener. The
                        // cached, direct-fetch and asynchronous paths all end in the same
                        // reporting and callback code.
                        ConfigListener<List<ServerInfo>> pageListener = new ConfigListener<List<ServerInfo>>() {
                            // Failure path: marks the record Failed, reports it, and passes the
                            // error message with a fixed prefix to the current listener. ready
                            // stays false, so init may be called again.
                            @Override
                            public final void onConfigLoaded(AdError2 adError) {
                                record.stage = AdRecord.Stage.Failed.STEP;
                                AnalyticsReporter.getInstance().reportAppBackground(record);
                                Marker value = AdInitializer.listener;
                                if (value != null) {
                                    String formatted = String.format(XorDecoder.xorDecode(new byte[]{}, new byte[]{})) + adError.message;
                                    ((TimedLoadCallback) value).onFailure(formatted);
                                }
                            }

                            @Override
                            public final void onEntriesParsed(List<ServerInfo> infos) {
                                // Set first so that any init or onSuccess that runs while the
                                // entries are being processed sees the work as done.
                                AdInitializer.this.ready = true;
                                // Merge rule for pendingLoads, keyed by ticketToken. An entry
                                // whose ticketUrl equals the fixed marker string always replaces
                                // what is stored. Any other entry is added only if its token is
                                // absent. Example: if token t1 is already pending, an incoming t1
                                // with another ticketUrl is dropped, but an incoming t1 whose
                                // ticketUrl is the marker overwrites it.
                                for (ServerInfo info : infos) {
                                    if (XorDecoder.xorDecode(new byte[]{}, new byte[]{}).equals(info.ticketUrl)) {
                                        AdManager.pendingLoads.put(info.ticketToken, info);
                                        continue;
                                    }
                                    if (!AdManager.pendingLoads.containsKey(info.ticketToken)) {
                                        AdManager.pendingLoads.put(info.ticketToken, info);
                                    }
                                }
                                // Done is reported before the listener is told, so the analytics
                                // event is sent even when no listener is set.
                                record.stage = AdRecord.Stage.Done.STEP;
                                AnalyticsReporter.getInstance().reportAppBackground(record);
                                // Only the current listener is notified. Its startTime and config
                                // come from the TimedLoadCallback that the caller built.
                                Marker value = AdInitializer.listener;
                                if (value != null) {
                                    TimedLoadCallback timedCallback = (TimedLoadCallback) value;
                                    // initializing is cleared before the timing report and
                                    // initialized is set before onInitialized runs, so code called
                                    // from that callback sees the finished state.
                                    InitState.initializing = false;
                                    // Elapsed time uses the monotonic elapsedRealtime clock, which
                                    // wall-clock changes do not affect. Example: startTime 1000
                                    // and now 1750 give 750 ms. With an extraTime of 200 the
                                    // second reported value is 950.
                                    long elapsed = SystemClock.elapsedRealtime() - timedCallback.startTime;
                                    InitTracker.getInstance().trackInitTime(InitSession.getInstance().reportKey,
                                            timedCallback.config.getId(), elapsed, elapsed + InitSession.getInstance().extraTime);
                                    InitState.initialized = true;
                                    InitNotifier.Listener initListener = timedCallback.initListener;
                                    if (initListener != null) {
                                        initListener.onInitialized();
                                    }
                                    // The session is completed last, after the caller's listener
                                    // has run.
                                    InitSession.getInstance().complete();
                                }
                                // Every pending entry is posted, not only those from this list.
                                // Entries left in pendingLoads by earlier calls are therefore
                                // scheduled again. Each LoadTask runs on the TaskExecutor, not on
                                // the caller's thread.
                                AdManager manager = AdManager.getInstance();
                                Map<String, ServerInfo> pending = AdManager.pendingLoads;
                                for (ServerInfo info : pending.values()) {
                                    TaskExecutor.getInstance().post(new LoadTask(manager, info));
                                }
                            }
                        };
                        if (cache == null) {
                            throw null;
                        }
                        // The loader is read from a static field of PageCache and must be a
                        // ServerLoader; any other type fails the cast here.
                        ServerLoader loader = (ServerLoader) PageCache.loader;
                        if (loader == null) {
                            throw null;
                        }
                        // The entry list stored from an earlier run, if any. It is read before any
                        // network request, so a fresh copy avoids the request entirely.
                        ServerListCache cached = (ServerListCache) ObjectStore.load(ServerListCache.class);
                        // The cache is refetched when it is missing, empty or at least 3600000 ms
                        // (one hour) old. Example: a copy created 3,000,000 ms ago with items is
                        // used as is; one created 3,700,000 ms ago is refetched.
                        if (cached == null || (System.currentTimeMillis() - cached.createdAt >= 3600000) || (cached.items == null || cached.items.isEmpty())) {
                            // When uploads are enabled the list is fetched inline on the current
                            // thread with the manager's sessionId. Otherwise the loader fetches
                            // asynchronously and calls pageListener itself.
                            if (DeviceInfo.getInstance().isUploadEnabled()) {
                                try {
                                    List<ServerInfo> list = loader.fetchList(AdManager.getInstance().sessionId);
                                    // A null or empty reply counts as failure and produces a fixed
                                    // error, so onEntriesParsed never runs with zero entries on
                                    // this path.
                                    if (list != null && !list.isEmpty()) {
                                        pageListener.onEntriesParsed(list);
                                    } else {
                                        pageListener.onConfigLoaded(AdErrorFactory.create(XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
                                    }
                                } catch (ServiceException exception) {
                                    // A service failure is turned into the same error type the
                                    // asynchronous path delivers, so both paths report failure the
                                    // same way.
                                    pageListener.onConfigLoaded(exception.toErrorInfo());
                                }
                            } else {
                                // The loader reports through pageListener when its result arrives.
                                // This method does not wait for it, so the lines below can run
                                // before any entries exist.
                                loader.fetch(0, pageListener);
                            }
                        } else {
                            // Cached entries go through the same merge, reporting and scheduling
                            // as fresh ones.
                            pageListener.onEntriesParsed(cached.items);
                        }
                        // Runs on every path, including after a failure and before an asynchronous
                        // fetch finishes. It gets the caller's key list, which may still be null.
                        PageCache.getInstance().fetchPages(keys);
                    }
                }
            });
        }
    }

    /**
     * Builds one map from key strings to ItemKey entries, each holding an adapter class name and
     * two strings, then hands the whole map to AdapterRegistry in one call. Each ad network has
     * its own try block, so a network whose classes are missing at run time is skipped and the
     * rest still register.
     */
    public final void registerComponents() {
        // A plain HashMap, so a key that appears twice keeps only the later ItemKey.
        Map<String, ItemKey> keys = new HashMap<>();
        // Resolving a class literal whose class is absent throws NoClassDefFoundError at that
        // line. Entries added earlier in the same block stay in the map, and only the failing line
        // and those after it in the block are lost.
        try {
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(AdMobInitializer.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(AdMobBannerAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(AdMobInterstitial.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(AdMobNativeLoader.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(RewardedAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(AppOpenAdAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(RewardedInterstitialAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError error) {}
        // Second group with the same pattern. A failure in one group never affects the groups
        // before or after it.
        try {
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(AdMobManager.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(BannerAdAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(InterstitialAdWrapper.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(NativeAdLoader.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(RewardedAdAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(AdMobAppOpenAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(AdMobRewardedInterstitial.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError error) {}
        try {
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(FacebookSdkManager.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(FacebookBannerAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(FacebookInterstitialAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(FacebookNativeAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(RewardedVideoLoader.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(RewardedInterstitialLoader.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError error) {}
        try {
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(AppLovinSdkManager.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(AppLovinBannerAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(AppLovinInterstitialAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(AppLovinRewardedAd.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError error) {}
        try {
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(VungleProvider.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(VungleBannerAd.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(VungleInterstitialAd.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(VungleRewardedAd.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError error) {}
        try {
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(UnityAdsSdk.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(UnityBannerAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(UnityFullscreenAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(UnityRewardedAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError error) {}

        // Another initialization manager with its own adapters, registered as a separate group so
        // that it can be present or absent independently of the group above.
        try {
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(AppLovinInitManager.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(AppLovinInitBannerAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(AppLovinInitInterstitialAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(ApplovinRewardedAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError error) {}

        // Five entries: the init manager plus banner, interstitial, native and reward video
        // adapters.
        try {
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(HuaWeiInitManager.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(HuaWeiBannerAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(HuaWeiInterstitialAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(HuaWeiNativeAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(HuaWeiRewardVideoAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError error) {}

        // Six entries, including an app-open adapter, registered together or cut short at the
        // first class that fails to load.
        try {
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(PangleSdkAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(PangleBannerAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(PangleNativeAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(PangleInterstitialAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(PangleRewardAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(PangleAppOpenAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError error) {}

        // Two interstitial-type classes and a native provider are registered here alongside the
        // init manager and banner adapter.
        try {
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(InMobiSdkManager.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(InMobiBannerAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(NativeAdProvider.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(InMobiInterstitialAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(InterstitialAdProvider.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError error) {}

        // The only group that includes a splash adapter. Its class names come from two different
        // packages but are still handled as one group.
        try {
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(MBridgeSdkManager.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(BannerAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(NativeAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(InterstitialAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(RewardVideoAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            keys.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), new ItemKey(SplashAdapter.class.getName(), XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError error) {}

        // Called once with whatever entries survived, even if every group failed and the map is
        // empty.
        AdapterRegistry.registerAdapters(keys);
    }
}
