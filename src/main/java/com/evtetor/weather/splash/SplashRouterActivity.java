/*
 * Runs a splash-ad sequence and then, instead of starting a fixed screen, builds a fresh Intent
 * with the launch extras and hands it to IntentRouter.routeIntent before finishing. onCreate
 * records startTime, requests an ad with a timeout of at least 2 s and starts a
 * SplashRouterLauncher coroutine with the same id and timeout. onAdRequestFinished feeds
 * checkLaunchFlag, whose show-ad callbacks call routeAfterDelay. That method and the delayed
 * runnables share startTime and the main-thread handler, so routing never happens sooner than 2 s
 * after onCreate. onCreate also picks one analytics source event from the Route read off the
 * launching Intent, or from a string extra when no known route is found.
 */
package com.evtetor.weather.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import app.analytics.ConfigBridge;
import ads.core.AdListener2;
import ads.core.api.AdManager;
import ads.core.ErrorListener;

import app.weather.ui.XorCipher;
import app.ui.base.BaseActivity;
import app.ui.binding3.SplashBinding;
import app.weather.router.IntentRouter;
import app.weather.router.Route;
import app.splash.SplashRouterLauncher;
import app.splash.SplashViewModel;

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

/**
 * Splash screen that shows the launch ad and then hands the launch extras to
 * {@link IntentRouter#routeIntent} instead of opening MainActivity directly.
 */
@SuppressLint("CustomSplashScreen")
public final class SplashRouterActivity extends BaseActivity {

    static {
        System.currentTimeMillis();
    }

    private static final SplashRouterActivity instance = null;
    private SplashBinding binding;
    /**
     * Extras of the most recent launching Intent; onNewIntent overwrites them.
     */
    private Bundle launchExtras;
    /**
     * Base time for every 2 s minimum; set in onCreate before the ad request.
     */
    private long startTime;
    /**
     * Main-looper handler so delayed routing and ad display run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Defaults to true when the key is absent; false once checkLaunchFlag has stored false.
     */
    private boolean isNewUser() {
        MMKV mmkv = MmkvHolder.store;
        return mmkv.getBoolean("isEnterMain", true);
    }

    /**
     * Listener with empty callbacks, used only for the ad request in onCreate.
     */
    private static final class EmptyCallback extends ErrorListener {
        @Override public void onSuccess(String adInfo) {}
        @Override public void onFailure(String fallReason) {}
    }

    // Hands the launch extras to IntentRouter once the splash has been visible for at least 2 s.
    private void routeAfterDelay(boolean canonical) {
        // Example: an ad loaded 900 ms after onCreate posts routeAndFinish 1100 ms later; at 2300
        // ms it routes at once.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed < 2000) {
            long delay = 2000 - elapsed;
            handler.postDelayed(() -> routeAndFinish(), delay);
        } else {
            IntentRouter router = IntentRouter.INSTANCE;
            // A blank Intent, so routeIntent receives only the launch extras, not the original
            // action, data or flags.
            Intent incoming = new Intent();
            if (launchExtras != null) incoming.putExtras(launchExtras);
            router.routeIntent(this, incoming);
            // Finishing after routing keeps the splash out of the back stack.
            finish();
        }
    }

    /**
     * Same steps as the immediate branch of routeAfterDelay; run from the posted runnable.
     */
    private void routeAndFinish() {
        IntentRouter router = IntentRouter.INSTANCE;
        Intent incoming = new Intent();
        if (launchExtras != null) incoming.putExtras(launchExtras);
        router.routeIntent(this, incoming);
        finish();
    }

    // Shows the ad once the splash has been visible for at least 2 s, unless the request did not succeed.
    public static void onAdRequestFinished(SplashRouterActivity activity, boolean loaded) {
        // An unsuccessful request goes straight to checkLaunchFlag; a successful one waits out the
        // rest of the 2 s.
        if (!loaded) {
            activity.checkLaunchFlag();
        } else {
            long elapsed = System.currentTimeMillis() - activity.startTime;
            if (elapsed < 2000) {
                long delay = 2000 - elapsed;
                activity.handler.postDelayed(() -> activity.checkLaunchFlag(), delay);
            } else {
                activity.checkLaunchFlag();
            }
        }
    }

    /**
     * The first-launch branch stores false before showing, so any later call takes the else
     * branch; both branches route on close or load.
     */
    public final void checkLaunchFlag() {
        if (isNewUser()) {
            MMKV slot = MmkvHolder.store;
            slot.putBoolean("isEnterMain", false);
            AdManager ad = AdManager.getInstance();
            String unit = XorCipher.xorDecode(new byte[]{}, new byte[]{});
            ad.showAd(unit, new AdListener2() {
                @Override public void onAdClosed(String adInfo) {
                    routeAfterDelay(true);
                }
                @Override public void onError(String error) {
                    // The time is kept only in a local; this callback does not route, so routing
                    // depends on onAdClosed or onAdLoaded.
                    long ts = System.currentTimeMillis();
                }
                @Override public void onAdLoaded() {
                    routeAfterDelay(false);
                }
            });
        } else {
            AdManager ad2 = AdManager.getInstance();
            String unit2 = XorCipher.xorDecode(new byte[]{}, new byte[]{});
            ad2.showAd(unit2, new AdListener2() {
                @Override public void onAdClosed(String adInfo) {
                    routeAfterDelay(true);
                }
                @Override public void onError(String error) {
                    long ts = System.currentTimeMillis();
                }
                @Override public void onAdLoaded() {
                    routeAfterDelay(false);
                }
            });
        }
    }

    /**
     * Initialised at construction, so it exists before onCreate passes it to requestAd.
     */
    private final ErrorListener logListener = new EmptyCallback();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchExtras = getIntent().getExtras();
        long canVal = ConfigBridge.getLong("", 6000L);
        long timeoutMs = canVal;
        // Clamps short values up, e.g. a configured 1200 becomes 2000; 6000 is the fallback passed
        // to ConfigBridge.
        if (timeoutMs < 2000) timeoutMs = 2000;
        long timeout = timeoutMs;
        startTime = System.currentTimeMillis();
        MMKV slot2 = MmkvHolder.store;
        // Reads the same key and default as isNewUser, so the id choice matches what
        // checkLaunchFlag will see.
        String adId = slot2.getBoolean("isEnterMain", true) ? XorCipher.xorDecode(new byte[]{}, new byte[]{}) : XorCipher.xorDecode(new byte[]{}, new byte[]{});
        AdManager adm = AdManager.getInstance();
        adm.requestAd(adId, timeout, logListener);
        // The coroutine runs on MainScope and gets the same id and timeout as requestAd.
        BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashRouterLauncher(adId, timeout, this, null));
        SplashViewModel viewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        this.binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        DeviceIdentity identity = DeviceIdentity.getInstance();
        // OptOutCheck runs on the IO dispatcher inside the identity's scope.
        BuildersKt.launch(identity.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new OptOutCheck(identity, this, null));
        // Passes the no-op lambda to AppGlobals.onBackPressed for this activity.
        AppGlobals.onBackPressed(this, NoOpLambda.INSTANCE);
        // Read from getIntent, not launchExtras, so it reflects the Intent that created the
        // activity even after onNewIntent.
        Route sourceRoute = IntentRouter.INSTANCE.readRoute(getIntent());
        if (sourceRoute == Route.SCENE) {
            AnalyticsEventsKt.sendSourceEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, 4078);
        } else if (sourceRoute == Route.WIDGET) {
            AnalyticsEventsKt.sendSourceEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, 4078);
        } else {
            // Guards a null getIntent; a missing extra leaves legacySrc null, and Objects.equals
            // compares it without throwing.
            String legacySrc = getIntent() != null ? getIntent().getStringExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{})) : null;
            if (Objects.equals(legacySrc, XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                AnalyticsEventsKt.sendSourceEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, 4078);
            } else {
                AnalyticsEventsKt.sendSourceEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, 4078);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent clears the extras, so routing then gets an Intent with no extras.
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
