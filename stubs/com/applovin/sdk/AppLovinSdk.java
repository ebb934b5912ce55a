// Stand-in for AppLovin SDK's AppLovinSdk (com.applovin.sdk): not the real SDK; see README "Stand-ins".
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * The AppLovin SDK entry point. One instance per process. Initialisation always succeeds: the listener is called on a
 * later main-looper turn, and from then on isInitialized() is true. The ad service answers every load on a later
 * main-looper turn with a placeholder ad; nothing talks to a network.
 */
public final class AppLovinSdk {

    public static final String VERSION = "11.5.3";

    private static AppLovinSdk instance;

    private final AppLovinSdkSettings settings;
    private final AppLovinAdService adService = new AdService();
    private final AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration() {
    };
    private volatile boolean initialized;
    private volatile String mediationProvider;
    private volatile String bidToken = "";

    private AppLovinSdk(AppLovinSdkSettings settings) {
        this.settings = settings;
    }

    public static AppLovinSdk getInstance(Context context) {
        return getInstance(null, context);
    }

    /** The settings count only for the call that creates the instance. */
    public static synchronized AppLovinSdk getInstance(AppLovinSdkSettings settings, Context context) {
        if (context == null) {
            throw new IllegalArgumentException("No context specified");
        }
        if (instance == null) {
            instance = new AppLovinSdk(settings != null ? settings : new AppLovinSdkSettings(context));
        }
        return instance;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        getInstance(context).initialize(listener);
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    private void initialize(SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!initialized) {
                bidToken = UUID.randomUUID().toString();
                initialized = true;
            }
            if (listener != null) {
                listener.onSdkInitialized(configuration);
            }
        });
    }

    /** Called once the SDK has finished initialising. */
    public interface SdkInitializationListener {

        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    /** Answers each load with a new placeholder ad on a later main-looper turn. */
    private final class AdService implements AppLovinAdService {

        @Override
        public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
            deliver(listener);
        }

        @Override
        public void loadNextAdForAdToken(String adToken, AppLovinAdLoadListener listener) {
            deliver(listener);
        }

        /** Empty until the SDK is initialised, as no token can be made before. */
        @Override
        public String getBidToken() {
            return bidToken;
        }

        private void deliver(AppLovinAdLoadListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.adReceived(new PlaceholderAd());
                }
            });
        }
    }

    /** A loaded placeholder ad. */
    private static final class PlaceholderAd implements AppLovinAd {

        @Override
        public AppLovinAdType getType() {
            return AppLovinAdType.REGULAR;
        }
    }
}
