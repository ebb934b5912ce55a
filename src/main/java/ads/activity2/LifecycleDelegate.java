/*
 * Forwards each Activity lifecycle callback to one LifecycleListener picked in onCreate. It picks
 * a WebActivity when the launching intent carries a string extra equal to a decoded value, and a
 * NativeAdActivity otherwise. onCreate must come first, because every other method calls through
 * delegate, which is null until then.
 */
package ads.activity2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.core.StringDecoder;
import ads.overlay.WebActivity;

public class LifecycleDelegate implements LifecycleListener {
    /**
     * Set only in onCreate. If any other callback arrives first, this is still null and the
     * forwarding call throws.
     */
    public LifecycleListener delegate;

    @Override // ads.activity2.LifecycleListener
    public void onStart(Activity activity) {
        this.delegate.onStart(activity);
    }

    @Override // ads.activity2.LifecycleListener
    public void onStop(Activity activity) {
        this.delegate.onStop(activity);
    }

    @Override // ads.activity2.LifecycleListener
    public void onSaveInstanceState(@NonNull Bundle bundle, Activity activity) {
        this.delegate.onSaveInstanceState(bundle, activity);
    }

    @Override // ads.activity2.LifecycleListener
    public void onRestart(Activity activity) {
        this.delegate.onRestart(activity);
    }

    @Override // ads.activity2.LifecycleListener
    public void onPostCreate(@NonNull Bundle bundle, Activity activity) {
        this.delegate.onPostCreate(bundle, activity);
    }

    @Override // ads.activity2.LifecycleListener
    public void onCreate(@Nullable Bundle bundle, Activity activity) {
        // A missing intent short-circuits to NativeAdActivity before getStringExtra runs. A
        // missing extra gives null, and equals on null is false, so that case also falls to
        // NativeAdActivity.
        if (activity.getIntent() == null || !StringDecoder.xorDecode(new byte[]{}, new byte[]{}).equals(activity.getIntent().getStringExtra(StringDecoder.xorDecode(new byte[]{}, new byte[]{})))) {
            this.delegate = new NativeAdActivity();
        } else {
            this.delegate = new WebActivity();
        }
        // The new delegate gets the same onCreate call, so its setup runs with the original
        // bundle.
        this.delegate.onCreate(bundle, activity);
    }

    @Override // ads.activity2.LifecycleListener
    public void onDestroy(Activity activity) {
        this.delegate.onDestroy(activity);
    }

    @Override // ads.activity2.LifecycleListener
    public void onNewIntent(Intent intent, Activity activity) {
        this.delegate.onNewIntent(intent, activity);
    }

    @Override // ads.activity2.LifecycleListener
    public void onPause(Activity activity) {
        this.delegate.onPause(activity);
    }

    @Override // ads.activity2.LifecycleListener
    public void onResume(Activity activity) {
        this.delegate.onResume(activity);
    }
}
