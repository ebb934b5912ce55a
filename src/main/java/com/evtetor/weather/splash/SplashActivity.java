/*
 * Shows a launch ad on a splash screen and then opens MainActivity with the extras the splash was
 * started with. onCreate records the start time and picks an ad id. It asks AdManager for an ad
 * with a timeout of at least 2 s, and starts a SplashLauncher coroutine with the same id, timeout
 * and activity. onAdRequestFinished leads to checkLaunchFlag, which clears the stored first-launch
 * flag if it is set and asks AdManager to show the ad. Its close and load callbacks call
 * navigateToMain, which uses the shared startTime and main-thread handler to keep the splash up
 * until 2 s after onCreate.
 */
package com.evtetor.weather.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.ConfigBridge;
import ads.core.AdListener2;
import ads.core.api.AdManager;
import ads.core.ErrorListener;

import app.weather.ui.XorCipher;
import app.ui.base.BaseActivity;
import app.ui.binding3.SplashBinding;
import app.splash.SplashLauncher;
import app.splash.SplashViewModel;

import com.evtetor.weather.MainActivity;
import com.tencent.mmkv.MMKV;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.startup.AnalyticsEventsKt;
import app.identity.DeviceIdentity;
import app.identity.OptOutCheck;
import app.listeners.AppGlobals;
import app.listeners.MmkvHolder;

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends BaseActivity {

    static {
        System.currentTimeMillis();
    }

    /**
     * Bound to the main looper so delayed checkLaunchFlag and openMainActivity calls run on the UI
     * thread, where startActivity and finish must be called.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set in onCreate just before the ad request; every 2 s minimum is measured from it.
     */
    private long startTime;

    // Launch extras captured from the incoming Intent, forwarded to MainActivity.
    private Bundle launchExtras;
    private SplashBinding binding;

    /**
     * Passed to requestAd in onCreate; both callbacks only read the clock and discard it.
     */
    ErrorListener logListener = new ErrorListener() {
        @Override
        public void onSuccess(String adInfo) {
            System.currentTimeMillis();
        }

        @Override
        public void onFailure(String fallReason) {
            System.currentTimeMillis();
        }
    };

    // No-op timing hook.
    public static void onTimestamp(long ts) {
    }

    private static final SplashActivity instance = null;

    /**
     * The flag defaults to true when the key was never written, so it reads true until
     * checkLaunchFlag stores false.
     */
    private final boolean isNewUser() {
        MMKV kv = MmkvHolder.store;
        return kv.getBoolean("isEnterMain", true);
    }

    /**
     * Both branches show the ad with listeners that behave alike; the first-launch branch also
     * writes the flag first, so any later call takes the else branch.
     */
    public final void checkLaunchFlag() {
        if ( isNewUser()) {
            MMKV kv = MmkvHolder.store;
            // Written before showAd, so the flag is cleared even if the ad never shows.
            kv.putBoolean("isEnterMain", false);
            AdManager adm = AdManager.getInstance();
            String adId = XorCipher.xorDecode(new byte[]{}, new byte[]{});
            adm.showAd(adId, new AdListener2() {

                @Override
                public void onAdClosed(String adInfo) {
                    // A closed ad passes true; navigateToMain applies the same 2 s rule either
                    // way.
                    navigateToMain(true);
                }

                @Override
                public void onError(String error) {
                    // Only hands the time to onTimestamp, which has an empty body; this callback
                    // does not call navigateToMain.
                    long ts = System.currentTimeMillis();
                    onTimestamp(ts);
                }

                @Override
                public void onAdLoaded() {
                    navigateToMain(false);
                }
            });


        } else {
            AdManager adm = AdManager.getInstance();
            String adId = XorCipher.xorDecode(new byte[]{}, new byte[]{});
            adm.showAd(adId, new AdListener2() {
                @Override
                public void onAdClosed(String adInfo) {
                    navigateToMain(true);
                }

                @Override
                public void onError(String error) {
                    long ts = System.currentTimeMillis();
                    onTimestamp(ts);

                }

                @Override
                public void onAdLoaded() {
                    navigateToMain(false);
                }
            });


        }


    }

    // Shows the ad once the splash has been visible for at least 2 s, unless the request did not succeed.
    public static void onAdRequestFinished(SplashActivity activity, boolean loaded) {
        // When the request did not succeed, checkLaunchFlag runs at once with no wait.
        if (!loaded) {
            activity.checkLaunchFlag();
        } else {
            // Example: a request finishing 1200 ms after onCreate waits 2000 - 1200 = 800 ms
            // before checkLaunchFlag.
            long elapsed = System.currentTimeMillis() - activity.startTime;
            if (elapsed < 2000) {
                long delay = 2000 - elapsed;
                activity.handler.postDelayed(() -> activity.checkLaunchFlag(), delay);
            } else {
                activity.checkLaunchFlag();
            }
        }
    }

    // Opens MainActivity once the splash has been visible for at least 2 s.
    // onAdClosed passes canonical=true (ad actually closed).
    private void navigateToMain(boolean canonical) {

        // Example: elapsed 2500 ms opens MainActivity now; elapsed 400 ms posts openMainActivity
        // 1600 ms later.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed < 2000) {
            long delay = 2000 - elapsed;
            handler.postDelayed(() -> openMainActivity(), delay);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            if (launchExtras != null) intent.putExtras(launchExtras);
            startActivity(intent);
            // finish removes the splash so Back from MainActivity does not return to it.
            finish();
        }

    }

    /**
     * Same steps as the immediate branch of navigateToMain; run from the delayed runnable.
     */
    private void openMainActivity() {

        Intent intent = new Intent(this, MainActivity.class);
        if (launchExtras != null) intent.putExtras(launchExtras);
        startActivity(intent);
        finish();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Captured first so any later navigation can forward them; onNewIntent replaces them.
        launchExtras = getIntent().getExtras();

        long timeoutMs = ConfigBridge.getLong("", 6000L);
        // Raises short configured timeouts to 2 s, e.g. 1500 becomes 2000; 6000 is the fallback
        // passed to ConfigBridge.
        if (timeoutMs < 2000) timeoutMs = 2000;
        long timeout = timeoutMs;
        startTime = System.currentTimeMillis();


        String adId ;
        if (isNewUser()) {
            adId = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        } else {
            adId = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        }


        AdManager adm = AdManager.getInstance();
        adm.requestAd(adId, timeout, logListener);

        // Runs on MainScope with the same id and timeout handed to requestAd.
        BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashLauncher(adId, timeout, this, null));


        SplashViewModel viewModel = new ViewModelProvider(this).get(SplashViewModel.class);

        {
            setContentView((this.binding = SplashBinding.inflate(this.getLayoutInflater())).root);
            DeviceIdentity identity = DeviceIdentity.getInstance();
            // OptOutCheck runs on the IO dispatcher inside the identity's own scope, off the UI
            // thread.
            BuildersKt.launch(identity.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new OptOutCheck(identity, this, null));
            // Passes the no-op lambda to AppGlobals.onBackPressed for this activity.
            AppGlobals.onBackPressed(this, SplashActivity.NoOpLambda.INSTANCE);
            AnalyticsEventsKt.sendSourceEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, 4078);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent clears the extras, so navigation would then start MainActivity without
        // any.
        launchExtras = intent != null ? intent.getExtras() : null;
    }

    /**
     * Singleton zero-argument Function0 whose invoke does nothing and returns Unit.
     */
    private static class NoOpLambda extends Lambda implements Function0 {
        public static final NoOpLambda INSTANCE;

        static {
            INSTANCE = new NoOpLambda();
        }

        NoOpLambda() {
            super(0);
        }

        @Override
        public Object invoke() {
            return Unit.INSTANCE;
        }
    }
}
