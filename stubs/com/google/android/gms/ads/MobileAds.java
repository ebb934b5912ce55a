// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

/**
 * SDK entry point. initialize() succeeds: the listener is called on a later main-looper turn with one adapter
 * (the SDK itself) READY. getVersion() is the SDK version this stand-in follows (22.6.0).
 */
public class MobileAds {

    private static final String SDK_ADAPTER = "com.google.android.gms.ads.MobileAds";

    private static volatile RequestConfiguration requestConfiguration;
    private static volatile boolean appMuted;

    private MobileAds() {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        StandInAds.post(() -> {
            if (listener != null) {
                listener.onInitializationComplete(readyStatus());
            }
        });
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }

    public static VersionInfo getVersion() {
        return new VersionInfo(22, 6, 0);
    }

    private static InitializationStatus readyStatus() {
        final AdapterStatus ready = () -> AdapterStatus.State.READY;
        final Map<String, AdapterStatus> map = Collections.singletonMap(SDK_ADAPTER, ready);
        return () -> map;
    }
}
