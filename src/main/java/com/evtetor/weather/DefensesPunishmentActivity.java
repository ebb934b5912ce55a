package com.evtetor.weather;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ads.activity2.LifecycleDelegate;
import ads.activity2.LifecycleListener;

public final class DefensesPunishmentActivity extends AppCompatActivity {

    /**
     * Null until getActivityDelegate() first runs; read it through that getter.
     */
    @Nullable
    public LifecycleListener activityDelegate;

    /**
     * Creates a LifecycleDelegate on the first call and returns that same one afterward. The check
     * and the assignment are not synchronized, which is why it is marked for the main thread.
     */
    @MainThread
    @NonNull
    public final LifecycleListener getActivityDelegate() {
        if (this.activityDelegate == null) {
            this.activityDelegate = new LifecycleDelegate();
        }
        return this.activityDelegate;
    }


    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling does not run; the delegate's onRestart
        // handles the press.
        getActivityDelegate().onRestart(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityDelegate().onCreate(savedInstanceState,this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.getActivityDelegate().onStop(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.getActivityDelegate().onNewIntent(intent, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.getActivityDelegate().onPause(this);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored Bundle goes to the delegate's onSaveInstanceState.
        this.getActivityDelegate().onSaveInstanceState(savedInstanceState, this);
    }

    @Override
    public void onResume() {
        super.onResume();
       this.getActivityDelegate().onResume(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The Bundle goes to the delegate's onPostCreate after super has written into it.
        this.getActivityDelegate().onPostCreate(outState, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.getActivityDelegate().onDestroy(this);
    }

    @Override
    public void onStop() {
        super.onStop();
       this.getActivityDelegate().onStart(this);
    }


}
