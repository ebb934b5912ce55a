package app.cache;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.UUID;

import com.evtetor.weather.DefensesPunishmentActivity;

import app.cache.model2.AdsSdkBase;
import app.cache.model2.ConfigHolder;
import app.cache.model2.Expirable;
import app.config2.AdConfig2;
import app.config2.AdConfigManager;
import app.util.ClassInstantiator;

/**
 * Process-wide holder the ad code works from: the application context and the activity in
 * front, the main-thread handler, the ad-free gate, the start-up timing of the ad SDKs and the
 * activity that hosts the app's own full-screen ads.
 */
public final class AppContext {

    public static volatile AppContext instance;

    /**
     * Ad-free gate: while it answers true no ad is loaded or shown. App sets it (VIP access).
     */
    public static volatile Expirable expirable;

    public static volatile ConfigHolder settings;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final String sessionId = UUID.randomUUID().toString();

    /**
     * Key the SDK start-up events are reported under; the session id unless set otherwise.
     */
    public volatile String trigger = sessionId;

    /**
     * elapsedRealtime of the start of the ad set-up.
     */
    public volatile long startTime;

    /**
     * Time from startTime to the start of an SDK's initialisation (see markInitStart).
     */
    public volatile long offsetTime;

    public volatile long initStartTime;

    public volatile boolean sdkReady;

    /**
     * Page the app's own web ad falls back to; none unless set.
     */
    public volatile String fallbackUrl;

    public volatile Context appContext;

    public volatile WeakReference<Activity> currentActivity;

    public boolean callbacksRegistered;

    private AppContext() {
    }

    public static AppContext getInstance() {
        if (instance == null) {
            synchronized (AppContext.class) {
                if (instance == null) {
                    instance = new AppContext();
                }
            }
        }
        return instance;
    }

    /**
     * The application context given to attach, or null before it.
     */
    public static Context getContext() {
        return getInstance().appContext;
    }

    /**
     * Keeps the application context and, once, follows the app's activities so that the one in
     * front is known.
     */
    public final void attach(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        this.appContext = app != null ? app : context;
        if (context instanceof Activity) {
            bindActivity((Activity) context);
        }
        synchronized (this) {
            if (callbacksRegistered || !(this.appContext instanceof Application)) {
                return;
            }
            callbacksRegistered = true;
        }
        ((Application) this.appContext).registerActivityLifecycleCallbacks(new ActivityTracker(this));
    }

    /**
     * The context the next ad load works with: an activity becomes the current one, any other
     * context only fills in a missing application context.
     */
    public final void setContext(Context context) {
        if (context instanceof Activity) {
            bindActivity((Activity) context);
        } else if (context != null && this.appContext == null) {
            attach(context);
        }
    }

    public final void bindActivity(Activity activity) {
        this.currentActivity = activity == null ? null : new WeakReference<>(activity);
    }

    /**
     * The activity in front, or null when none is alive.
     */
    public final Activity getCurrentActivity() {
        WeakReference<Activity> ref = this.currentActivity;
        Activity activity = ref == null ? null : ref.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    /**
     * Runs the task on the main thread.
     */
    public final void post(Runnable task) {
        handler.post(task);
    }

    /**
     * An SDK starts initialising at time (elapsedRealtime).
     */
    public final void markInitStart(long time) {
        this.initStartTime = time;
        this.offsetTime = time - this.startTime;
    }

    public final void notifySdkReady() {
        this.sdkReady = true;
    }

    public final String getSessionId() {
        return sessionId;
    }

    /**
     * Default time an ad load may take, in milliseconds.
     */
    public final Long getLoadTimeout() {
        return Long.valueOf(AdConfig2.getInstance().getTimeoutMillis());
    }

    /**
     * The mediation the ad config selects ("" when none).
     */
    public final String getCurrentPosition() {
        String mode = AdConfigManager.getInstance().mode;
        return mode == null ? "" : mode;
    }

    /**
     * The activity that shows the app's own full-screen ads.
     */
    public final Class<?> getAdActivityClass() {
        return DefensesPunishmentActivity.class;
    }

    /**
     * Starts the ad SDK registered (ValueStore) for the current mediation and reports to
     * callback.
     */
    public final void initialize(Context context, AdsSdkBase.InitCallback2 callback) {
        attach(context);
        String position = getCurrentPosition();
        AdsSdkBase sdk = ClassInstantiator.createItem(ValueStore.lookupValue(position));
        if (sdk == null) {
            if (callback != null) {
                callback.onFailure("no ad sdk registered for " + position);
            }
            return;
        }
        sdk.initialize(context, callback);
    }

    /**
     * Keeps AppContext.currentActivity on the activity in front.
     */
    public static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        public final AppContext owner;

        public ActivityTracker(AppContext owner) {
            this.owner = owner;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            owner.bindActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            owner.bindActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            WeakReference<Activity> ref = owner.currentActivity;
            if (ref != null && ref.get() == activity) {
                owner.bindActivity(null);
            }
        }
    }
}
