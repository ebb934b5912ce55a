/*
 * Starts the AppLovin SDK and keeps its start-up state in static flags shared by all callers. Both
 * entry points, initialize and initializeWithUnit, first run the same installer check, which can
 * stop start-up with a toast. They then refresh the SDK extra parameter from config and claim the
 * start under lock. startSdk builds the settings, records timing events and hands off to the SDK.
 * Its completion callback, onSdkInitialized, sets the completion flags, clears initializing, and
 * notifies the listener and AppContext.
 */
package app.ads.max;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.List;

import app.ads.codec.XorCodec;
import app.cache.AppContext;
import app.cache.XorDecoder;
import app.analytics.events.EventTracker;
import app.config2.AdConfig3;
import app.config2.ConfigBase;
import app.cache.model2.AdsSdkBase;
import app.config3.AppInfoUtil;

public final class AppLovinInitializer extends AdsSdkBase {

    /**
     * Guards the check-and-set of the start-up flags so two concurrent callers cannot both pass
     * the checks and start the SDK.
     */
    public final Object lock = new Object();
    /**
     * Created lazily by the synchronized getInstance, so all callers share one instance.
     */
    public static AppLovinInitializer instance;
    /**
     * Set only when the SDK finished starting without initialization ad units; once true,
     * initialize reports success at once and initializeWithUnit returns.
     */
    public static volatile boolean sdkInitialized = false;
    /**
     * Set when the SDK finished starting with a non-empty ad unit list; initializeWithUnit reads
     * it to decide whether to start again.
     */
    public static volatile boolean initializedWithAdUnits = false;
    /**
     * True from the moment a caller claims the start until onSdkInitialized runs; while set,
     * initialize reports failure and initializeWithUnit does nothing.
     */
    public static volatile boolean initializing = false;
    public String unitLabel = "";
    public String placementLabel = "";

    static {
        XorCodec.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Config string last applied by updateExtraParameters. It starts null and the read value is
     * never null, so the first call always rebuilds; later calls rebuild only when the string
     * changes.
     */
    public volatile String lastExtraParams;

    public static synchronized AppLovinInitializer getInstance() {
        if (instance == null) {
            instance = new AppLovinInitializer();
        }
        return instance;
    }

    /**
     * Starts the SDK with the ad unit ids from AdConfig3. The listener gets success at once if the
     * SDK is already running and failure if a start is in progress; otherwise the result arrives
     * through onSdkInitialized. When the installer check blocks start-up, the listener gets no
     * call at all.
     */
    @Override
    public final void initialize(Context ctx, InitCallback2 listener) {
        byte[] appliedKey = new byte[]{};

        byte[] object = new byte[]{};

        // Initialization is skipped (with a notice) only when no value is configured and the installer matches
        boolean blockInit = false;
        // An empty installer package also lets start-up proceed. Otherwise the installer is tested
        // against two substrings and then one exact value, in that order.
        if (!TextUtils.isEmpty(readValue(ctx, XorCodec.xorDecode(object, appliedKey))) ||
                TextUtils.isEmpty(AppInfoUtil.getInstallerPackage())) {
            blockInit = false;
        } else {
            byte[] object2 = new byte[]{};

            byte[] appliedKey2 = new byte[]{};

            if (AppInfoUtil.getInstallerPackage().contains(XorCodec.xorDecode(object2, appliedKey2))) {
                blockInit = true;
            } else {
                byte[] object3 = new byte[]{};

                byte[] appliedKey3 = new byte[]{};

                if (AppInfoUtil.getInstallerPackage().contains(XorCodec.xorDecode(object3, appliedKey3))) {
                    blockInit = true;
                } else {
                    byte[] object4 = new byte[]{};

                    byte[] appliedKey4 = new byte[]{};

                    blockInit = XorCodec.xorDecode(object4, appliedKey4).equals(AppInfoUtil.getInstallerPackage());
                }
            }
        }
        // The notice is posted through AppContext and the method returns before any flag is
        // touched, so a later call runs the check again.
        if (blockInit) {
            AppContext.getInstance().post(() -> Toast.makeText(ctx, XorCodec.xorDecode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show());
            return;
        }
        // The extra parameter is refreshed before the start is claimed, so it is updated even when
        // the SDK is already running.
        updateExtraParameters();
        synchronized (lock) {
            if (sdkInitialized) {
                listener.onSuccess();
                return;
            } else if (initializing) {
                listener.onFailure(XorCodec.xorDecode(new byte[]{}, new byte[]{}));
                return;
            }
            // Claimed inside the lock; only onSdkInitialized or the early exit in
            // initializeWithUnit clear it.
            initializing = true;
        }
        // The list may be null or empty. startSdk then passes no initialization ad units, and
        // onSdkInitialized sets sdkInitialized rather than initializedWithAdUnits.
        List<String> list = AdConfig3.getInstance().getValues();
        startSdk(ctx, list, listener);
    }

    /**
     * Variant used when an ad unit is about to load. It runs the same check and parameter refresh,
     * takes no callback, and returns silently if a start is in progress or the SDK started without
     * units.
     */
    public final void initializeWithUnit(String adUnit) {
        byte[] appliedKey = new byte[]{};

        byte[] object = new byte[]{};

        // Initialization is skipped (with a notice) only when no value is configured and the installer matches
        boolean blockInit = false;
        if (!TextUtils.isEmpty(readValue(AppContext.getContext(), XorCodec.xorDecode(object, appliedKey))) ||
                TextUtils.isEmpty(AppInfoUtil.getInstallerPackage())) {
            blockInit = false;
        } else {
            byte[] object2 = new byte[]{};

            byte[] appliedKey2 = new byte[]{};

            if (AppInfoUtil.getInstallerPackage().contains(XorCodec.xorDecode(object2, appliedKey2))) {
                blockInit = true;
            } else {
                byte[] object3 = new byte[]{};

                byte[] appliedKey3 = new byte[]{};

                if (AppInfoUtil.getInstallerPackage().contains(XorCodec.xorDecode(object3, appliedKey3))) {
                    blockInit = true;
                } else {
                    byte[] object4 = new byte[]{};

                    byte[] appliedKey4 = new byte[]{};

                    blockInit = XorCodec.xorDecode(object4, appliedKey4).equals(AppInfoUtil.getInstallerPackage());
                }
            }
        }
        if (blockInit) {
            AppContext.getInstance().post(() -> Toast.makeText(AppContext.getContext(), XorCodec.xorDecode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show());
            return;
        }
        updateExtraParameters();
        synchronized (lock) {
            if (initializing || sdkInitialized) {
                return;
            }
            initializing = true;
        }
        List<String> list = AdConfig3.getInstance().getValues();
        // When the config list contains adUnit and the SDK has not yet started with units, the
        // claim is released and nothing starts. In every other case, including a null list, the
        // SDK starts with no ad unit ids.
        if (!(list == null || !list.contains(adUnit) || initializedWithAdUnits)) {
            initializing = false;
        } else {
            startSdk(AppContext.getContext(), null, null);
        }
    }

    /**
     * Decoded provider name, used as the label of the timing events and returned by
     * AppLovinNativeAdItem.getAppId.
     */
    public final String getProviderName() {
        byte[] appliedKey = new byte[]{};

        byte[] object = new byte[]{};

        return XorCodec.xorDecode(object, appliedKey);
    }

    /**
     * Decoded value returned by AppLovinNativeAdItem.prepareAdapter.
     */
    public final String getMediationVersion() {
        byte[] appliedKey = new byte[]{};

        byte[] object = new byte[]{};

        return XorCodec.xorDecode(object, appliedKey);
    }

    /**
     * Settings are built on the application context, while ctx is used only by initializeSdk.
     * Sound is muted when AdConfig3.isOn() is true, and ad unit ids are passed only for a
     * non-empty list. Any exception is caught and dropped, so the listener hears nothing in that
     * case.
     */
    public final void startSdk(Context ctx, final List<String> adUnits, final InitCallback2 listener) {
        try {
            Context applicationContext = AppContext.getContext();
            AppLovinSdkSettings settings = new AppLovinSdkSettings(applicationContext);
            settings.setVerboseLogging(false);
            settings.setMuted(AdConfig3.getInstance().isOn());
            boolean withAdUnits = adUnits != null && adUnits.size() > 0;
            if (withAdUnits) {
                settings.setInitializationAdUnitIds(adUnits);
            } else {
                settings.setInitializationAdUnitIds(null);
            }
            AppLovinSdk sdk = AppLovinSdk.getInstance(settings, applicationContext);
            sdk.setMediationProvider(XorCodec.xorDecode(new byte[]{}, new byte[]{}));
            // AppContext records the start, and trackedTime is read again just after so
            // onSdkInitialized can measure load time. The scheduled event carries the time elapsed
            // since AppContext.startTime.
            AppContext.getInstance().markInitStart(SystemClock.elapsedRealtime());
            final long trackedTime = SystemClock.elapsedRealtime();
            EventTracker.getInstance().scheduleEvent(AppContext.getInstance().trigger,
                    getProviderName(), AppContext.getInstance().offsetTime,
                    trackedTime - AppContext.getInstance().startTime);
            AppLovinSdk.initializeSdk(ctx, config -> {
                onSdkInitialized(trackedTime, adUnits, listener, config);
            });
        } catch (Exception e) {
        }
    }

    /**
     * Example: if trackedTime is 1000 ms and the callback runs at 1350 ms, duration is 350 and the
     * immediate event also carries 350 plus offsetTime. The completion flag chosen depends on
     * whether units were passed to startSdk.
     */
    public void onSdkInitialized(long trackedTime, List<String> adUnits, InitCallback2 listener, AppLovinSdkConfiguration config) {
        long endLoadTime = SystemClock.elapsedRealtime();
        long duration = endLoadTime - trackedTime;
        EventTracker.getInstance().reportImmediately(AppContext.getInstance().trigger, getProviderName(),
                duration, duration + AppContext.getInstance().offsetTime);
        if (adUnits == null || adUnits.isEmpty()) {
            sdkInitialized = true;
        } else {
            initializedWithAdUnits = true;
        }
        initializing = false;
        // initializeWithUnit passes a null listener, so only initialize receives this success
        // call.
        if (listener != null) {
            listener.onSuccess();
        }
        AppContext.getInstance().notifySdkReady();
    }

    /**
     * For each of eight ad formats whose marker the config string lacks, appends that format's
     * label and a suffix. The result, minus its last character, is set as an SDK extra parameter.
     */
    public final void updateExtraParameters() {
        ConfigBase pref = AdConfig3.getInstance();
        // The key is a decoded prefix joined with AdConfig3.keySuffix; a missing value reads as
        // the empty string.
        String ex = pref.getString(XorDecoder.xorDecode(new byte[]{}, new byte[]{}) + AdConfig3.keySuffix, "");
        // Turns null into the empty string so the equals check and the contains calls below never
        // see null.
        if (TextUtils.isEmpty(ex)) ex = "";
        if (ex.equals(lastExtraParams)) return;
        lastExtraParams = ex;
        StringBuilder sb = new StringBuilder();

        if (!ex.contains(XorCodec.xorDecode(new byte[]{}, new byte[]{}))) {
            byte[] appliedKey = new byte[]{};

            byte[] object = new byte[]{};

            // For example, a config string with none of the markers yields all eight labels, each
            // followed by its suffix, in the order written here.
            sb.append(MaxAdFormat.MREC.getLabel()).append(XorCodec.xorDecode(object, appliedKey));
        }
        if (!ex.contains(XorCodec.xorDecode(new byte[]{}, new byte[]{}))) {
            byte[] appliedKey2 = new byte[]{};

            byte[] object2 = new byte[]{};

            sb.append(MaxAdFormat.BANNER.getLabel()).append(XorCodec.xorDecode(object2, appliedKey2));
        }

        if (!ex.contains(XorCodec.xorDecode(new byte[]{}, new byte[]{}))) {
            byte[] appliedKey3 = new byte[]{};
            byte[] object3 = new byte[]{};
            sb.append(MaxAdFormat.LEADER.getLabel()).append(XorCodec.xorDecode(object3, appliedKey3));
        }

        if (!ex.contains(XorCodec.xorDecode(new byte[]{}, new byte[]{}))) {
            byte[] appliedKey4 = new byte[]{};

            byte[] object4 = new byte[]{};

            sb.append(MaxAdFormat.INTERSTITIAL.getLabel()).append(XorCodec.xorDecode(object4, appliedKey4));
        }

        if (!ex.contains(XorCodec.xorDecode(new byte[]{}, new byte[]{}))) {
            byte[] appliedKey5 = new byte[]{};

            byte[] object5 = new byte[]{};

            sb.append(MaxAdFormat.REWARDED.getLabel()).append(XorCodec.xorDecode(object5, appliedKey5));
        }

        if (!ex.contains(XorCodec.xorDecode(new byte[]{}, new byte[]{}))) {
            byte[] appliedKey6 = new byte[]{};

            byte[] object6 = new byte[]{};

            sb.append(MaxAdFormat.REWARDED_INTERSTITIAL.getLabel()).append(XorCodec.xorDecode(object6, appliedKey6));
        }

        if (!ex.contains(XorCodec.xorDecode(new byte[]{}, new byte[]{}))) {
            byte[] appliedKey7 = new byte[]{};

            byte[] object7 = new byte[]{};

            sb.append(MaxAdFormat.NATIVE.getLabel()).append(XorCodec.xorDecode(object7, appliedKey7));
        }

        if (!ex.contains(XorCodec.xorDecode(new byte[]{}, new byte[]{}))) {
            byte[] appliedKey8 = new byte[]{};

            byte[] object8 = new byte[]{};

            sb.append(MaxAdFormat.CROSS_PROMO.getLabel()).append(XorCodec.xorDecode(object8, appliedKey8));
        }

        // A length of 1 or less would leave nothing after the separator is dropped, so no
        // parameter is set.
        if (sb.length() > 1) {
            // drop the trailing separator
            sb.deleteCharAt(sb.length() - 1);
            Context ctx = AppContext.getContext();
            AppLovinSdk.getInstance(ctx).getSettings().setExtraParameter(XorCodec.xorDecode(new byte[]{}, new byte[]{}), sb.toString());
        }
    }
}
