package com.evtetor.weather;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.evtetor.weather.base.AppLifeObserver;
import com.evtetor.weather.notify.WeatherService;
import com.evtetor.weather.splash.SplashActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.tencent.mmkv.MMKV;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import app.keepalive.DelayProvider;
import app.keepalive.ForegroundTracker;
import app.keepalive.IdleTaskHandler;
import app.keepalive.Launcher;

import ads.placement.AddCityNativeAd;
import ads.placement.AdditionalPlacementAd;
import ads.placement.AlertBannerAd;
import ads.placement.AlertInterstitialAd;
import ads.placement.AppOpenAd2;
import ads.placement.BadWeatherInterstitialAd;
import ads.placement.CityManagementBannerAd;
import ads.placement.DailyInterstitialAd;
import ads.placement.EverydayWeatherBannerAd;
import ads.placement.ExtraPlacementAd;
import ads.placement.HighValueInterstitialAd;
import ads.placement.HomepageBannerAd;
import ads.placement.HoursBannerAd;
import ads.placement.HumidityInterstitialAd;
import ads.placement.ImportingCityBannerAd;
import ads.placement.ImportingCityInterstitialAd;
import ads.placement.LifeInterstitialAd;
import ads.placement.OpenInterstitialAd;
import ads.placement.PrecipInterstitialAd;
import ads.placement.QuitNativeAd;
import ads.placement.RadarBannerAd;
import ads.placement.RadarInterstitialAd;
import ads.placement.ServiceBannerAd;
import ads.placement.SevereWeatherBannerAd;
import ads.placement.SignInBannerAd;
import ads.placement.SignInInterstitialAd;
import ads.placement.UviInterstitialAd;
import ads.placement.WindInterstitialAd;
import app.registry.ObjectRegistry;
import app.listeners.AppGlobals;
import app.listeners.MmkvHolder;
import app.listeners.SuspendBlockRunner;
import app.listeners.PeriodicTask;
import app.listeners.PeriodicTasks;
import app.identity.CloseDialogMonitor;
import app.monitor.MessageExecutor;
import app.identity.ScreenStateMonitor;
import app.identity.TimeChangeMonitor;
import app.remote.FetchCompleteListener;
import app.remote.RefreshCallback;
import app.remote.RefreshStarter;
import app.sync.StartupSyncBlock;
import app.store.Deliverer;
import app.store.Settings2;
import app.store.StoreConfig;
import app.store.StoreSession;
import app.store.env.StoreEnvironment;
import app.store.model.StoreItem;
import app.weather.ui.AppProcessHelper;
import app.weather.ui.CityListPresenceListener;
import app.weather.ui.XorCipher;
import app.hook.message.MessageFilterCallback;
import app.subs.hook.MessageHookRegistry;
import app.hook.message.ActivityScenesTracker;
import app.subs.ui.TrialStatusKt;
import app.weather.UnitSettings;
import app.weather.city.CityEntry;
import app.outline.Outlines;
import launch.report.LaunchReportConfig;
import launch.report.LaunchReporter;
import app.host.HostConfig;
import store.refresh.StoreRefresher;
import store.sdk.StoreSdk;
import store.sdk.StoreSessionImpl;
import store.state.StoreState;
import store.state.StoreStateCache;
import store.track.RefreshKeys;
import store.track.StoreTracker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import ads.core.AdManager;
import ads.core.AdPreloader;
import ads.core.AdSdkManager;
import ads.core.AdStatsReporter;
import ads.core.AdUtils;
import ads.core.RewardedAdManager;
import ads.core.setup.AdSdkSetup;
import app.cache.AppContext;
import app.cache.model2.Expirable;
import app.util.AppUtils;
import app.analytics.events.AdjustRevenueTracker;
import app.billing.BillingManager;
import app.config3.AppInfoUtil;
import app.info.state.SdkState;
import app.info.store.PersistHelper;
import app.persist.TagStore;
import app.tracking.BroadcastActions;
import app.tracking.TrackingCallback;
import app.tracking.TrackingConfig;
import app.tracking.TrackingSdk;
import app.tracking.state.TrackingState;
import app.tracking.state.flags.UpgradeFlags;
import app.analytics.ConfigBridge;
import app.analytics.PendingQueue;
import app.analytics.NetworkMonitor;
import app.analytics.UrlProvider;
import app.analytics.SyncScheduler;
import app.analytics.LocalRetReceiver;
import app.analytics.StateInitTask;
import app.analytics.ActivityLifecycleTracker;
import app.analytics.LifecycleCallbacks;
import app.analytics.CachedValueProvider;
import app.analytics.CacheTableSchema;
import app.analytics.ActionReceiver;
import app.analytics.CloudInitTask;
import app.analytics.MessageTableSchema;
import app.analytics.AppStateManager;
import app.analytics.SessionTracker;
import app.analytics.EndpointStore;
import app.analytics.StartupHook;
import app.analytics.TableOpenHelper;

public final class App extends Application implements Deliverer {

   public static final App instance = null;

   public static final AppLifeObserver lifeObserver = new AppLifeObserver();

   public static final boolean isReady() {
      return TrialStatusKt.hasAccess();
   }

   public static final void onSplashTimestamp() {
      SplashActivity.onTimestamp(System.currentTimeMillis());
   }

   @Override
   public void attachBaseContext(Context base) {
      super.attachBaseContext(base);
      AppGlobals.app = this;
   }

   public final void initAds() {
      FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
      HashMap<String, Object> placements = ObjectRegistry.entries;
      AdSdkManager sdkManager = AdSdkManager.INSTANCE;
      sdkManager.adInfo = "";
      AdUtils.putAdInfo(placements, sdkManager);

      Map<String, Object> map3 = ObjectRegistry.entries;
      if (map3 != null) {
         map3.put(
            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
            String.format(
               XorCipher.xorDecode(new byte[]{}, new byte[]{}),
               java.lang.Boolean.TRUE,
               100, 100, 100
            )
         );
      }

      Map<String, Object> map5 = ObjectRegistry.entries;
      if (map5 != null) {
         map5.put(
            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
            String.format(
               XorCipher.xorDecode(new byte[]{}, new byte[]{}),
               java.lang.Boolean.TRUE,
               100, 100, 100
            )
         );
      }

      Map<String, Object> map7 = ObjectRegistry.entries;
      if (map7 != null) {
         map7.put(
            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
            1
         );
         map7.put(
            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
            1
         );
         map7.put(
            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
            1
         );
         map7.put(
            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
            1
         );
         map7.put(
            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
            1
         );
         map7.put(
            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
            1
         );
         map7.put(
            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
            1
         );
         map7.put(
            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
            1
         );
         map7.put(
            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
            1
         );
         for (Class<?> clazz : AppUtils.findSubclasses(AdStatsReporter.class)) {
            try {
               ((AdStatsReporter) clazz.newInstance()).putStats(map7);
            } catch (Exception ignored) {
            }
         }
      }

      AdUtils.putEvent(ObjectRegistry.entries, XorCipher.xorDecode(new byte[]{}, new byte[]{}), true, "", 1500L, 500L);
      AdUtils.putEvent(ObjectRegistry.entries, XorCipher.xorDecode(new byte[]{}, new byte[]{}), true, "", 1500L, 500L);
      AdUtils.putEvent(ObjectRegistry.entries, XorCipher.xorDecode(new byte[]{}, new byte[]{}), true, "", 1500L, 500L);
      new AddCityNativeAd().register(ObjectRegistry.entries);
      new CityManagementBannerAd().register(ObjectRegistry.entries);
      new EverydayWeatherBannerAd().register(ObjectRegistry.entries);
      new HighValueInterstitialAd().register(ObjectRegistry.entries);

      Map<String, Object> map14 = ObjectRegistry.entries;
      if (map14 != null) {
         map14.put(
            XorCipher.xorDecode(new byte[]{}, new byte[]{}),
            String.format(
               XorCipher.xorDecode(new byte[]{}, new byte[]{}),
               1,
               "wm_highvalue_inter",
               XorCipher.xorDecode(new byte[]{}, new byte[]{}),
               XorCipher.xorDecode(new byte[]{}, new byte[]{})
            )
         );
         map14.put(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
      }

      new HomepageBannerAd().register(ObjectRegistry.entries);
      new HoursBannerAd().register(ObjectRegistry.entries);
      new ImportingCityBannerAd().register(ObjectRegistry.entries);
      new ImportingCityInterstitialAd().register(ObjectRegistry.entries);
      new AppOpenAd2().register(ObjectRegistry.entries);
      new OpenInterstitialAd().register(ObjectRegistry.entries);
      new QuitNativeAd().register(ObjectRegistry.entries);
      new RadarBannerAd().register(ObjectRegistry.entries);
      new SevereWeatherBannerAd().register(ObjectRegistry.entries);
      new AlertInterstitialAd().register(ObjectRegistry.entries);
      new AlertBannerAd().register(ObjectRegistry.entries);
      new ServiceBannerAd().register(ObjectRegistry.entries);
      new SignInBannerAd().register(ObjectRegistry.entries);
      new SignInInterstitialAd().register(ObjectRegistry.entries);
      new BadWeatherInterstitialAd().register(ObjectRegistry.entries);
      new RadarInterstitialAd().register(ObjectRegistry.entries);
      new DailyInterstitialAd().register(ObjectRegistry.entries);
      new HumidityInterstitialAd().register(ObjectRegistry.entries);
      new LifeInterstitialAd().register(ObjectRegistry.entries);
      new PrecipInterstitialAd().register(ObjectRegistry.entries);
      new UviInterstitialAd().register(ObjectRegistry.entries);
      new WindInterstitialAd().register(ObjectRegistry.entries);
      new ExtraPlacementAd().register(ObjectRegistry.entries);
      new AdditionalPlacementAd().register(ObjectRegistry.entries);

      remoteConfig.setDefaultsAsync(ObjectRegistry.entries);

      String[] fallbackKeys = {};
      String string = XorCipher.xorDecode(new byte[]{}, new byte[]{});
      String string2 = XorCipher.xorDecode(new byte[]{}, new byte[]{});
      String string3 = XorCipher.xorDecode(new byte[]{}, new byte[]{});
      Expirable readyCheck = App::isReady;
      AdSdkSetup.init(this);
      AdManager.fallbackKeys = Arrays.asList(fallbackKeys);
      if (!TextUtils.isEmpty(string3)) {
         RewardedAdManager.ensureInstance();
         RewardedAdManager.placementId = string3;
      }
      if (!TextUtils.isEmpty(string)) {
         AdjustRevenueTracker.getInstance().revenueToken = string;
      }
      if (!TextUtils.isEmpty(null)) {
         AdjustRevenueTracker tracker = AdjustRevenueTracker.getInstance();
         String suffix;
         String prefix;
         if (AdjustRevenueTracker.getInstance().allowedEvents == null) {
            suffix = XorCipher.xorDecode(new byte[]{}, new byte[]{});
            prefix = null;
         } else {
            prefix = AdjustRevenueTracker.getInstance().allowedEvents;
            suffix = ((String) null).concat(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
         }
         tracker.allowedEvents = prefix.concat(suffix);
         AdPreloader.getInstance().adKey = null;
      }

      if (!TextUtils.isEmpty(string2)) {
         AdjustRevenueTracker.getInstance().purchaseToken = string2;
      }
      if (!TextUtils.isEmpty(null)) {
         AdjustRevenueTracker.getInstance().inAppToken = null;
      }
      if (!TextUtils.isEmpty(null)) {
         AdjustRevenueTracker.getInstance().adRevenueToken = null;
      }
      if (AppContext.getContext() == null) {
         throw new NullPointerException();
      }
      AppContext.expirable = readyCheck;

      ProcessLifecycleOwner.get().getLifecycle().addObserver(lifeObserver);
   }

   @Override
   public void onCreate() {
      super.onCreate();
      AppProcessHelper.application = this;
      Collection<Integer> types = null;

      // Wraps the callback of ActivityThread's main handler with MessageFilterCallback.
      try {
         Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
         Method currentThreadMethod = null;
         try {
            currentThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread");
         } catch (Exception ignored) {
         }
         Object activityThread = null;
         if (currentThreadMethod != null) {
            try {
               currentThreadMethod.setAccessible(true);
            } catch (SecurityException ignored) {
            }
            try {
               activityThread = currentThreadMethod.invoke(null);
            } catch (Exception ignored) {
               activityThread = null;
            }
         }

         if (activityThread != null) {
            Field handlerField = null;
            try {
               handlerField = activityThread.getClass().getDeclaredField("");
            } catch (Exception ignored) {
            }
            Object handlerObject = null;
            if (handlerField != null) {
               try {
                  handlerField.setAccessible(true);
               } catch (SecurityException ignored) {
               }
               try {
                  handlerObject = handlerField.get(activityThread);
               } catch (Exception ignored) {
                  handlerObject = null;
               }
            }

            Handler handler = null;
            if (handlerObject instanceof Handler) {
               handler = (Handler) handlerObject;
            }

            if (handler != null) {
               Field callbackField = Handler.class.getDeclaredField("mCallback");
               callbackField.setAccessible(true);
               Object callbackObject = callbackField.get(handler);
               Handler.Callback callback = null;
               if (callbackObject instanceof Handler.Callback) {
                  callback = (Handler.Callback) callbackObject;
               }
               callbackField.set(handler, new MessageFilterCallback(callback));
            }
         }
      } catch (Throwable ignored) {
      }

      MMKV.initialize(this);
      MMKV mmkv = MMKV.mmkvWithID("", MMKV.SINGLE_PROCESS_MODE);
      MmkvHolder.store = mmkv;

      // Reading these singletons runs their static initialisation.
      MessageExecutor messageExecutor = MessageExecutor.INSTANCE;
      ScreenStateMonitor screenStateMonitor = ScreenStateMonitor.INSTANCE;
      CloseDialogMonitor closeDialogMonitor = CloseDialogMonitor.INSTANCE;
      TimeChangeMonitor timeChangeMonitor = TimeChangeMonitor.INSTANCE;
      MessageHookRegistry messageHookRegistry = MessageHookRegistry.INSTANCE;
      ActivityScenesTracker activityScenesTracker = ActivityScenesTracker.INSTANCE;

      HostConfig.host = XorCipher.xorDecode(new byte[]{}, new byte[]{});
      String eventUrl = HostConfig.eventUrlPrefix + HostConfig.host + HostConfig.eventUrlSuffix;
      String configUrl = HostConfig.configUrlPrefix + HostConfig.host + HostConfig.configUrlSuffix;
      String baseUrl = HostConfig.baseUrlPrefix + HostConfig.host;
      trackingInit:
      {
         synchronized (TrackingSdk.class) {
            if (TrackingSdk.initStarted) {
               break trackingInit;
            }
            TrackingSdk.initStarted = true;
         }
         TextUtils.isEmpty(configUrl);
         HostConfig.applyBaseUrl(baseUrl);
         AppInfoUtil.application = this;
         AppInfoUtil.packageName = getPackageName();
         PersistHelper.init(eventUrl, configUrl);
         TagStore.init();
         PendingQueue.tables.add(new MessageTableSchema());
         PendingQueue.tables.add(new CacheTableSchema());
         PendingQueue.helper = new TableOpenHelper(PendingQueue.tables);
         TrackingState trackingState = TrackingState.Holder.INSTANCE;
         EndpointStore.baseUrl = baseUrl;
         HostConfig.baseUrl = baseUrl;
         UpgradeFlags.upgraded = false;
         int versionCode = AppInfoUtil.getVersionCode();
         int storedVersion = AppInfoUtil.application.getSharedPreferences("", 0).getInt("", 0);
         if (storedVersion >= 0 && storedVersion <= versionCode) {
            if (storedVersion == 0) {
               UpgradeFlags.firstLaunch = true;
            }
            if (storedVersion != 0 && storedVersion != versionCode) {
               UpgradeFlags.upgraded = true;
            }
            AppInfoUtil.application.getSharedPreferences("", 0).edit().putInt("", versionCode).apply();
         }
         if (AppInfoUtil.isProcessVerified()) {
            ArrayList<String> actions = new ArrayList<>();
            actions.add(BroadcastActions.PRIMARY);
            actions.add(BroadcastActions.SECONDARY);
            ActionReceiver.registerActions(actions);
         }
         ActivityLifecycleTracker.registerCallbacks(AppInfoUtil.application);
         StartupHook.run();
         AppStateManager stateManager = AppStateManager.Holder.INSTANCE;
         stateInit:
         {
            synchronized (AppStateManager.class) {
               if (stateManager.initialized) {
                  break stateInit;
               }
               stateManager.prepare();
               SdkState.ready.compareAndSet(false, true);
               stateManager.initialized = true;
               try {
                  stateManager.valueProvider = new CachedValueProvider(new UrlProvider());
               } catch (Exception e) {
                  throw new RuntimeException(e);
               }
               SyncScheduler scheduler = stateManager.scheduler;
               StateInitTask initTask = new StateInitTask(stateManager);
               scheduler.handler.post(initTask);
            }
            AppInfoUtil.application.registerActivityLifecycleCallbacks(new SessionTracker());
         }
         if (!TextUtils.isEmpty(baseUrl)) {
            if (baseUrl.startsWith(AppInfoUtil.swapNibbles(new byte[]{}))) {
               String message = AppInfoUtil.swapNibbles(new byte[]{});
               throw new IllegalArgumentException(message);
            }
            TrackingConfig trackingConfig = new TrackingConfig(baseUrl);
            if (ConfigBridge.started.compareAndSet(false, true)) {
               ConfigBridge.config = trackingConfig;
               boolean verified = AppInfoUtil.isProcessVerified();
               AppInfoUtil.application.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
               new Thread(new CloudInitTask(verified)).start();
               NetworkMonitor.start();
               if (AppInfoUtil.isProcessVerified()) {
                  ActionReceiver.registerReceiver(new LocalRetReceiver());
               }
            }
            ConfigBridge.fetch(new TrackingCallback(), null);
         }
         TrackingSdk.initFinished = true;
      }

      StoreConfig storeConfig = new StoreConfig(StoreEnvironment.INSTANCE, XorCipher.xorDecode(new byte[]{}, new byte[]{}));
      storeConfig.settings = new AppSettings();
      storeConfig.deliverer = this;
      if (StoreSdk.config == null && storeConfig.environment != null && storeConfig.key.length() != 0) {
         Settings2 settings = storeConfig.settings;
         if (settings != null) {
            types = settings.getTypes();
         }
         if (types != null && !types.isEmpty()) {
            if (storeConfig.name.length() != 0) {
               StringsKt.startsWith(storeConfig.name, XorCipher.xorDecode(new byte[]{}, new byte[]{}), false);
            }
            StoreState storeState = new StoreState();
            if (AppInfoUtil.storeState == null) {
               AppInfoUtil.storeState = storeState;
            }
            StoreSdk.config = storeConfig;
            StoreTracker tracker = StoreTracker.INSTANCE;
            Bundle bundle = new Bundle();
            bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
               XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
               XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            String nameKey = XorCipher.xorDecode(new byte[]{}, new byte[]{});
            StoreConfig activeConfig = StoreSdk.config;
            bundle.putString(nameKey, activeConfig == null ? null : activeConfig.name);
            tracker.track(bundle);
            if (AppInfoUtil.isProcessVerified()) {
               Context context = AppInfoUtil.application;
               SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + StoreRefresher.prefsSuffix, 0);
               long lastCheck = preferences.getLong(StoreRefresher.lastCheckKey, 0L);
               long now = System.currentTimeMillis();
               long since = lastCheck == 0L ? TagStore.getLong("xspk_first_use_a_l_time", 0L) : lastCheck;
               int intervalDays = ConfigBridge.getInt(RefreshKeys.intervalDaysKey, 15);
               boolean refreshDue;
               if (now - since > (intervalDays < 1 ? 1 : intervalDays) * 86400000L) {
                  preferences.edit().putLong(StoreRefresher.lastCheckKey, now).apply();
                  StoreItem item = StoreStateCache.INSTANCE.current();
                  refreshDue = item != null && item.type == 11;
               } else {
                  preferences.edit().putLong(StoreRefresher.lastCheckKey, now).apply();
                  refreshDue = false;
               }
               if (refreshDue) {
                  StoreSession session = StoreSession.Companion.create(AppInfoUtil.application, 11);
                  if (session != null) {
                     StoreSessionImpl sessionImpl = (StoreSessionImpl) session;
                     sessionImpl.listener = null;
                     sessionImpl.start();
                  }
               }
            }
         }
      }

      UnitSettings unitSettings = UnitSettings.instance;
      Outlines.putUnit("", 17, UnitSettings.unitsById, 17);
      Outlines.putUnit("", 18, UnitSettings.unitsById, 18);
      Outlines.putUnit("", 10, UnitSettings.unitsById, 10);
      Outlines.putUnit("mile/h", 9, UnitSettings.unitsById, 9);
      Outlines.putUnit("", 7, UnitSettings.unitsById, 7);
      Outlines.putUnit("", 12, UnitSettings.unitsById, 12);
      Outlines.putUnit("", 15, UnitSettings.unitsById, 15);
      Outlines.putUnit("", 11, UnitSettings.unitsById, 11);
      Outlines.putUnit("mile", 2, UnitSettings.unitsById, 2);
      Outlines.putUnit("", 6, UnitSettings.unitsById, 6);
      Outlines.putUnit("", 37, UnitSettings.unitsById, 37);
      Outlines.putUnit("", 38, UnitSettings.unitsById, 38);
      Outlines.putUnit("", 39, UnitSettings.unitsById, 39);
      Outlines.putUnit("", 40, UnitSettings.unitsById, 40);
      Outlines.putUnit("", 1, UnitSettings.unitsById, 1);
      Outlines.putUnit("mm", 3, UnitSettings.unitsById, 3);
      MutableLiveData<CityEntry> temperature = UnitSettings.temperatureUnit;
      int temperatureId = MmkvHolder.store.getInt("sk_unit_temperature", 18);
      temperature.setValue(UnitSettings.unitsById.get(temperatureId));
      MutableLiveData<CityEntry> windSpeed = UnitSettings.windSpeedUnit;
      int windSpeedId = MmkvHolder.store.getInt("sk_unit_wind_speed", 10);
      windSpeed.setValue(UnitSettings.unitsById.get(windSpeedId));
      MutableLiveData<CityEntry> airPressure = UnitSettings.airPressureUnit;
      int airPressureId = MmkvHolder.store.getInt("sk_unit_air_pressuer", 12);
      airPressure.setValue(UnitSettings.unitsById.get(airPressureId));
      MutableLiveData<CityEntry> distance = UnitSettings.distanceUnit;
      int distanceId = MmkvHolder.store.getInt("sk_unit_distance", 2);
      distance.setValue(UnitSettings.unitsById.get(distanceId));
      MutableLiveData<CityEntry> time = UnitSettings.timeUnit;
      int timeId = MmkvHolder.store.getInt("sk_unit_time", 38);
      time.setValue(UnitSettings.unitsById.get(timeId));
      MutableLiveData<CityEntry> date = UnitSettings.dateUnit;
      int dateId = MmkvHolder.store.getInt("sk_unit_date", 39);
      date.setValue(UnitSettings.unitsById.get(dateId));
      MutableLiveData<CityEntry> rainfall = UnitSettings.rainfallUnit;
      int rainfallId = MmkvHolder.store.getInt("sk_unit_rainfall", 1);
      rainfall.setValue(UnitSettings.unitsById.get(rainfallId));
      UnitSettings.unknownUnit.setValue(new CityEntry("unknown", -1));

      UnitBlock unitBlock = UnitBlock.INSTANCE;
      Map<String, Object> remoteDefaults = new LinkedHashMap<>();
      remoteDefaults.put("vega_r_cfg", "");
      // The interned key doubles as a process-wide lock so this setup runs only once.
      String onceKey = "init_fb_config".intern();
      synchronized (onceKey) {
         if (!AppGlobals.cache.containsKey(onceKey)) {
            AppGlobals.cache.put(onceKey, Unit.INSTANCE);
            boolean settingsApplied;
            try {
               FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
               settingsBuilder.setMinimumFetchIntervalInSeconds(900L);
               FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
               FirebaseApp.initializeApp(AppGlobals.getApp());
               FirebaseRemoteConfig firebaseConfig = FirebaseRemoteConfig.getInstance();
               firebaseConfig.setConfigSettingsAsync(configSettings);
               settingsApplied = true;
            } catch (Throwable e) {
               settingsApplied = false;
            }
            if (settingsApplied) {
               try {
                  HashMap<String, Object> defaults = new HashMap<>();
                  HashMap<String, Object> extraDefaults = new HashMap<>();
                  extraDefaults.isEmpty();
                  defaults.putAll(extraDefaults);
                  Map<String, Object> mergedDefaults = MapsKt.toMutableMap(defaults);
                  ((HashMap<String, Object>) mergedDefaults).putAll(remoteDefaults);
                  FirebaseRemoteConfig.getInstance().setDefaultsAsync(mergedDefaults);
                  FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(FetchCompleteListener.INSTANCE);
                  PeriodicTask refreshTask = new PeriodicTask(1800000L, new RefreshCallback(unitBlock));
                  RefreshStarter refreshStarter = new RefreshStarter(refreshTask, null);
                  BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendBlockRunner(refreshStarter, null));
                  PeriodicTasks periodicTasks = PeriodicTasks.INSTANCE;
                  PeriodicTasks.active.add(refreshTask);
               } catch (Throwable ignored) {
               }
            }
         }
      }
      FirebaseApp.initializeApp(AppGlobals.getApp());
      StartupSyncBlock startupSync = new StartupSyncBlock(null);
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendBlockRunner(startupSync, null));

      initAds();
      BillingManager billingManager = BillingManager.getInstance(this);
      billingManager.initialize(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
      billingManager.setListener(new CityListPresenceListener());

      if ((Boolean) AppProcessHelper.processCheck.getValue()) {
         LaunchReportConfig.Builder builder = new LaunchReportConfig.Builder();
         builder.autoStart = true;
         builder.logEnabled = true;
         LaunchReportConfig config = new LaunchReportConfig(builder);
         if (!LaunchReporter.started) {
            LaunchReporter.startTime = System.currentTimeMillis();
            this.registerActivityLifecycleCallbacks(ForegroundTracker.INSTANCE);
            DelayProvider.init(this);
            Launcher.launchDelayedReport(config.toString());
            LaunchReporter.context = this.getApplicationContext();
            LaunchReporter.started = true;
            LaunchReporter.autoStart = config.autoStart;
            LaunchReporter.logEnabled = config.logEnabled;
            SystemClock.elapsedRealtime();
            Looper.myQueue().addIdleHandler(new IdleTaskHandler());
         }
      }
      WeatherService.Companion.launch(this, 101);

      String firstUseKey = XorCipher.xorDecode(new byte[]{}, new byte[]{});
      if (MmkvHolder.store.getLong(firstUseKey, 0L) == 0L) {
         String key = XorCipher.xorDecode(new byte[]{}, new byte[]{});
         long currentTime = System.currentTimeMillis();
         MmkvHolder.store.putLong(key, currentTime);
         String readKey = XorCipher.xorDecode(new byte[]{}, new byte[]{});
         MmkvHolder.store.getLong(readKey, 0L);
      }
   }

   @Override
   public void show(Context ctx, Integer type, String notificationId) {
      // Default implementation for Deliverer interface
   }

   public static final class AppSettings implements Settings2 {
      @Override
      public String getAppId() {
         return XorCipher.xorDecode(new byte[]{}, new byte[]{});
      }

      @Override
      public List<Integer> getTypes() {
         return CollectionsKt.listOf(11);
      }

      @Override
      public Integer getVersion() {
         return 1;
      }

      @Override
      public Bundle getExtras() {
         return null;
      }
   }
}
