package app.hook.message;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.listeners.AppGlobals;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the state of each of the app's activities, so that the out-of-app scenes
 * are not shown while one of them is on screen. Reading INSTANCE registers it.
 */
public final class ActivityScenesTracker implements Application.ActivityLifecycleCallbacks {

    public static final ActivityScenesTracker INSTANCE = new ActivityScenesTracker();

    public static final Map<Activity, TrackedActivityState> states =
            Collections.synchronizedMap(new WeakHashMap<Activity, TrackedActivityState>());

    static {
        AppGlobals.getApp().registerActivityLifecycleCallbacks(INSTANCE);
    }

    private ActivityScenesTracker() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        states.put(activity, TrackedActivityState.INACTIVE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        states.put(activity, TrackedActivityState.ACTIVE);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        states.put(activity, TrackedActivityState.ACTIVE);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        states.put(activity, TrackedActivityState.INACTIVE);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        states.remove(activity);
    }

    /** ACTIVE from start to stop (on screen), INACTIVE otherwise. */
    public enum TrackedActivityState {
        ACTIVE, INACTIVE
    }
}
