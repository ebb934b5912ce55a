/*
 * Remembers the resumed activity through a weak reference, so holding it does not keep a finished
 * activity alive; a resume replaces it, and a pause or destroy of that same activity clears it.
 */
package app.billing.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity currently in front, registered once with the application after billing setup.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static volatile ActivityTracker instance;

    public boolean registered;
    /**
     * Starts as an empty reference, so getCurrentActivity answers null before the first resume
     * instead of failing.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);

    /** The resumed activity, or null when none is in front. */
    @Nullable
    public Activity getCurrentActivity() {
        return current.get();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Identity check: only the activity held is cleared, so a pause of some other activity
        // leaves the resumed one in place.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Same identity check as on pause.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
