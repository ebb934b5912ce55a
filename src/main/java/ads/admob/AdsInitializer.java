/*
 * Starts the Google Mobile Ads SDK once per process, unless a metadata and installer check
 * matches, in which case a toast is shown and nothing starts. Two volatile flags guarded by a lock
 * record progress: a second caller gets success if startup has finished and failure if it is still
 * running. The SDK call is posted through AppContext, and its completion handler reports timing to
 * EventTracker, applies the mute setting, sets the flag and notifies the callback and AppContext.
 * A failed startup leaves both flags false, so a later call tries again.
 */
package ads.admob;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;

import java.util.Map;

import app.cache.AppContext;
import app.analytics.events.EventTracker;
import app.config2.AdConfig3;
import app.cache.model2.AdsSdkBase;
import app.config3.AppInfoUtil;

/**
 * Initialises the Google Mobile Ads SDK once.
 * Thread-safe singleton pattern.
 */
public final class AdsInitializer extends AdsSdkBase {

    /**
     * True from the moment a caller claims startup until the SDK completion handler runs, whatever
     * its outcome.
     */
    public static volatile boolean initializing;
    /**
     * Set only after at least one adapter reports READY; never reset afterwards.
     */
    public static volatile boolean initialized;
    public static AdsInitializer instance;
    /**
     * Makes checking and claiming the two flags one atomic step across threads.
     */
    public final Object lock = new Object();

    static {
        ByteXorDecoder.decode(new byte[]{
        }, new byte[]{
        });
    }

    /**
     * Lazily creates the single instance; the method-level synchronization stops two threads from
     * each creating one.
     */
    public static synchronized AdsInitializer getInstance() {
        if (instance == null) {
            instance = new AdsInitializer();
        }
        return instance;
    }

    @Override
    public void initialize(Context context, InitCallback2 callback) {
        // Skip initialisation and show a notice when the metadata and installer checks match
        String expected = ByteXorDecoder.decode(new byte[]{
        }, new byte[]{
        });
        // A null result from readMetadata is harmless here because equals on the expected value
        // simply returns false.
        String actual = readMetadata(context, ByteXorDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        // The isEmpty test comes before the contains and equals calls, so a null or empty
        // installer package short-circuits to false before anything is called on it.
        boolean shouldBlock = expected.equals(actual)
                && !TextUtils.isEmpty(AppInfoUtil.getInstallerPackage())
                && (AppInfoUtil.getInstallerPackage().contains(ByteXorDecoder.decode(new byte[]{
        }, new byte[]{
        })) || AppInfoUtil.getInstallerPackage().contains(ByteXorDecoder.decode(new byte[]{
        }, new byte[]{
        }))
                || ByteXorDecoder.decode(new byte[]{
        }, new byte[]{
        }).equals(AppInfoUtil.getInstallerPackage()));

        if (shouldBlock) {
            AppContext.getInstance().post(
                    () -> Toast.makeText(context, ByteXorDecoder.decode(new byte[]{
                    }, new byte[]{
                    }), Toast.LENGTH_LONG).show()
            );
            // The return comes before the lock block, so neither flag changes and the callback, if
            // any, gets no result.
            return;
        }

        synchronized (lock) {
            if (initialized) {
                if (callback != null) {
                    callback.onSuccess();
                }
                return;
            }
            // A concurrent caller is not queued; it gets an immediate failure while the first
            // startup is still running.
            if (initializing) {
                notifyFailure(callback);
                return;
            }
            initializing = true;
        }

        RequestConfiguration config = new RequestConfiguration.Builder().build();
        MobileAds.setRequestConfiguration(config);

        AppContext.getInstance().markInitStart(SystemClock.elapsedRealtime());
        // Start of the SDK request, measured on the monotonic clock; the completion handler
        // subtracts it to get the request duration.
        long realtime = SystemClock.elapsedRealtime();

        // The last argument is the time since AppContext's start time, measured when startup
        // begins.
        EventTracker.getInstance().scheduleEvent(
                AppContext.getInstance().trigger,
                getPlatformName(),
                AppContext.getInstance().offsetTime,
                realtime - AppContext.getInstance().startTime
        );

        AppContext.getInstance().post(() -> {
            MobileAds.initialize(context, status -> {
                // Cleared before adapters are examined, so a failed startup can be retried by a
                // later initialize call.
                initializing = false;
                // Initialisation counts as successful once any adapter reports READY
                boolean success = false;

                Map<String, AdapterStatus> adapterStatusMap = status.getAdapterStatusMap();
                for (String key : adapterStatusMap.keySet()) {
                    AdapterStatus adapterStatus = adapterStatusMap.get(key);
                    if (adapterStatus != null && adapterStatus.getInitializationState()
                            == AdapterStatus.State.READY) {
                        success = true;
                        break;
                    }
                }

                long requestDuration = SystemClock.elapsedRealtime() - realtime;
                // No adapter is READY, so the failure is reported with -1 in place of the total
                // duration.
                if (!success) {
                    notifyFailure(callback);
                    EventTracker.getInstance().reportImmediately(
                            AppContext.getInstance().trigger,
                            getPlatformName(),
                            requestDuration,
                            -1L
                    );
                    return;
                }

                // For success, the total reported is the request duration plus AppContext's
                // offset; for example, 300 ms with an offset of 1200 gives 1500.
                EventTracker.getInstance().reportImmediately(
                        AppContext.getInstance().trigger,
                        getPlatformName(),
                        requestDuration,
                        requestDuration + AppContext.getInstance().offsetTime
                );

                // The AdConfig3 flag decides whether the SDK plays ad audio muted.
                boolean muteApp = AdConfig3.getInstance().isEnabled();
                MobileAds.setAppMuted(muteApp);

                // The flag is set before the callback runs, so code reacting to onSuccess already
                // sees the SDK as started.
                initialized = true;
                if (callback != null) {
                    callback.onSuccess();
                }
                AppContext.getInstance().notifySdkReady();
            });
        });
    }

    public void notifyFailure(InitCallback2 callback) {
        if (callback != null) {
            callback.onFailure(ByteXorDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * The flags are read without the lock; if two calls race, the second reaches the locked check
     * in initialize and, having no callback, gets nothing.
     */
    public void initializeIfNeeded() {
        if (!initializing && !initialized) {
            initialize(AppContext.getContext(), null);
        }
    }

    public String getPlatformName() {
        return ByteXorDecoder.decode(new byte[]{
        }, new byte[]{
        });
    }

    public String getSdkVersion() {
        return ByteXorDecoder.decode(new byte[]{
        }, new byte[]{
        });
    }
}
