/*
 * Lists the Activity lifecycle callbacks as plain methods that each also take the host Activity.
 * An implementing class can therefore handle an Activity's lifecycle without extending Activity.
 */
package ads.activity2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LifecycleListener {
    /**
     * The bundle may be null here, unlike the post-create and save-state hooks, which are
     * annotated non-null.
     */
    void onCreate(@Nullable Bundle bundle, Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent, Activity activity);

    void onPause(Activity activity);

    void onPostCreate(@NonNull Bundle bundle, Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onSaveInstanceState(@NonNull Bundle bundle, Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);
}
