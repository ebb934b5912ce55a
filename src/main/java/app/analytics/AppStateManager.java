/*
 * Holds process-wide analytics state, reached through a lazily created singleton, and routes
 * system signals to the trackers it owns. init() records the safe-mode status in preferences and
 * RemoteStatus, and stores version and first-run markers. When reporting is allowed, it starts a
 * delayed process-start task and arms the screen tracker's schedule. ScreenStateReceiver and
 * onBackgroundChange then pass screen-on, connectivity and background signals to the sync
 * scheduler, the stats reporter and the two simplify schedulers, and each trigger uses the same
 * 500 ms delay. deflate() is a standalone raw-compression helper.
 */
package app.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import app.config3.AppInfoUtil;
import app.core.BundleHandler;
import app.tracking.BroadcastActions;
import config.manager.SafeModeChecker;

public class AppStateManager {


    /**
     * Holder idiom: INSTANCE is built the first time SingletonHolder is touched, and JVM class
     * initialization runs that only once.
     */
    public static class SingletonHolder {

        public static final AppStateManager INSTANCE = new AppStateManager();
    }

    public boolean initialized = false;

    /**
     * Compared with FileStoreUtil.getSavedMode(); BundleSanitizer.shouldReport also treats mode 0
     * as accept-all.
     */
    public static final int REPORT_STRATEGY_DEBUG = 0; // report all events

    /**
     * Delay in milliseconds that every trigger call in this class passes.
     */
    private static final long REPORT_DELAY = 500;

    public CachedValueProvider sessionRecorder;
    public List<BundleHandler> listeners;

    /**
     * ScreenStateReceiver uses these trackers through its enclosing instance, so they belong to
     * whichever manager created the receiver.
     */
    public final SyncScheduler screenTracker = new SyncScheduler();
    public final StatsReporter networkTracker = new StatsReporter();
    public StoreSpec foregroundTracker = new StoreSpec();
    public ClientTracker backgroundTracker = new ClientTracker();
    public EmptyMarker sessionState = new EmptyMarker();
    public AppStateManager() {
        listeners = new ArrayList<>();
    }

    /**
     * Call init() to initialize AppStateManager object.
     */
    public final void init() {
        // Safe mode turns reporting off. The flag is written to preferences and to RemoteStatus
        // under the RemoteStatus class lock, so code that locks on that class sees enabled and
        // ready change together.
        boolean enabled = !SafeModeChecker.isSafeMode();
        synchronized (RemoteStatus.class) {
            PrefsStore.putBoolean("ksiou", enabled);
            RemoteStatus.enabled = enabled;
            RemoteStatus.ready = true;
        }

        // If it is an upgrade, save the current version.
        int version = AppInfoUtil.getVersionCodeNow();
        // Only raises the stored version: if stored 40 and current 42, 42 is written; if stored 42
        // and current 40, 42 stays.
        if (PrefsStore.getPrefs().getInt("kscvl", 0) < version) {
            PrefsStore.putInt("kscvl", version);
        }

        if (AppInfoUtil.isProcessVerified()) {
            if (SafeModeChecker.isSafeMode() || SafeModeChecker.safeModeForced) {
                // A missing key reads as -1, so the marker is written on the first safe-mode start
                // in a verified process and left alone afterwards.
                boolean hasRecord = PrefsStore.getPrefs().getInt("ksafls", -1) != -1;
                if (!hasRecord) {
                    PrefsStore.putInt("ksafls", 1);
                }
            }
        }

        // spff marks that this block has run once. The kspplt reset can happen only on that first
        // run, and only in a verified process in safe mode.
        if (!PrefsStore.getPrefs().getBoolean("spff", false)) {
            if (SafeModeChecker.isSafeMode() && AppInfoUtil.isProcessVerified()) {
                SharedPreferences.Editor edit = PrefsStore.edit();
                edit.putLong("kspplt", 0L);
                edit.apply();
            }

            SharedPreferences.Editor edit2 = PrefsStore.edit();
            edit2.putBoolean("spff", true);
            edit2.apply();
        }

        boolean shouldInit = false;
        // Verified and unverified processes consult different switches to decide whether the
        // start-up task runs.
        if (AppInfoUtil.isProcessVerified()) {
            shouldInit = SafeModeChecker.isVerifiedReportEnabled();
        } else {
            shouldInit = SafeModeChecker.isReportEnabled();
        }

        // The start-up task runs 2000 ms later on bolts' background executor.
        if (shouldInit) {
            bolts.Task.delay(2000L).continueWith(new ProcessStartTask(this), bolts.Task.BACKGROUND_EXECUTOR, null);
        }

        // The verified process arms the screen tracker whether or not the start-up task was
        // scheduled.
        if (AppInfoUtil.isProcessVerified()) {
            screenTracker.scheduleNext();
        }

        if (SafeModeChecker.isSafeMode()) {
            // Errors from computing or storing the day start are swallowed so init() still
            // completes.
            try {
                PrefsStore.putLong("kshfd", FileStoreUtil.getDayStartMillis());
            } catch (Exception e) {
            }
        }

    }

    /**
     * cdKey goes into a Bundle and is read back before the mask test. Triggers fire only in mode 0
     * with a non-null sessionState on the singleton, not on this instance.
     */
    public void onBackgroundChange(int cdKey) {
        Bundle bundle = new Bundle();
        bundle.putInt("a_bg_cad_key", cdKey);
        AppStateManager stateManager = SingletonHolder.INSTANCE;
        if (stateManager == null) {
            throw null;
        } else {
            int mode = FileStoreUtil.getSavedMode();
            if (mode == AppStateManager.REPORT_STRATEGY_DEBUG && stateManager.sessionState != null) {
                AppStateManager manager3 = SingletonHolder.INSTANCE;
                SimplifyScheduler foreground = manager3.foregroundTracker;
                SimplifyScheduler background = manager3.backgroundTracker;
                // Only reacts when the 0x800 flag is set.
                if ((bundle.getInt("a_bg_cad_key", 0) & 0x800) == 2048) {
                    // Example: cdKey 0x801 masks to 0x800, which is 2048, so both schedulers get
                    // "back"; cdKey 0x400 masks to 0 and nothing fires.
                    foreground.trigger("back", AppStateManager.REPORT_DELAY);
                    background.trigger("back", AppStateManager.REPORT_DELAY);
                }
            }
        }
    }


    /**
     * Compresses at the best level with nowrap true, so the output is raw DEFLATE with no zlib
     * header or checksum. finish() must run before the buffer is read, or trailing data stays in
     * the deflater. Write errors are swallowed, so a failure returns whatever bytes were produced
     * so far, possibly none. end() releases the Deflater's native memory.
     */
    public final byte[] deflate(byte[] data) {
        int len = data.length;
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION, true);
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DeflaterOutputStream deflaterStream = new DeflaterOutputStream(byteStream, deflater);
        try {
            deflaterStream.write(data, 0, len);
            deflaterStream.finish();
            deflaterStream.flush();
        } catch (Exception e) {
        } finally {
            try {
                deflaterStream.close();
            } catch (IOException ignored) {
            }
            deflater.end();
        }
        return byteStream.toByteArray();
    }
    /**
     * Non-static inner receiver, so it acts on the enclosing manager's trackers; a null intent or
     * action is ignored.
     */
    public class ScreenStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (BroadcastActions.screenOn.equals(action)) {
                screenTracker.requestSync();
                if (AppInfoUtil.isProcessVerified() && SafeModeChecker.isReportEnabled()) {
                    // Builds and sends the message on the background executor: what 12 with bken
                    // "ocl_screen_on" goes to the screen tracker's handler.
                    ExecutorHolder.backgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            SyncScheduler tracker = screenTracker;
                            Message message = tracker.handler.obtainMessage();
                            Bundle bundle = new Bundle();
                            bundle.putString("bken", "ocl_screen_on");
                            message.what = 12;
                            message.setData(bundle);
                            tracker.handler.sendMessage(message);
                        }
                    });
                }

                // Runs on every screen-on, whether or not the report message was posted.
                screenTracker.maybeScheduleCheck();
                networkTracker.scheduleReport();
                foregroundTracker.trigger("screen_on", REPORT_DELAY);
                backgroundTracker.trigger("screen_on", REPORT_DELAY);

            } else if (BroadcastActions.connectivityChange.equals(action)) {
                if (context == null) {
                    return;
                }

                // "connectivity" is the string value of Context.CONNECTIVITY_SERVICE.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivityManager == null) {
                    return;
                }

                NetworkInfo networkInfo = null;
                // getActiveNetworkInfo can throw, for example without the network-state
                // permission; that case is treated like having no network.
                try {
                    networkInfo = connectivityManager.getActiveNetworkInfo();
                } catch (Exception e) {
                }

                if (networkInfo != null && networkInfo.isAvailable()) {
                    screenTracker.requestSync();
                    networkTracker.scheduleReport();
                    foregroundTracker.trigger("well_network", REPORT_DELAY);
                    backgroundTracker.trigger("well_network", REPORT_DELAY);
                }
                // Runs for every connectivity broadcast that reached this point, with or without a
                // usable network.
                screenTracker.maybeScheduleCheck();
            }

        }
    }
}
