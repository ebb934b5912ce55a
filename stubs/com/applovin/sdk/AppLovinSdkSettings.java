// Stand-in for AppLovin SDK's AppLovinSdkSettings (com.applovin.sdk): not the real SDK; see README "Stand-ins".
package com.applovin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Settings of an AppLovinSdk instance; kept, not acted on (nothing here talks to a server). */
public class AppLovinSdkSettings {

    private final Map<String, String> extraParameters = new HashMap<>();
    private final List<String> initializationAdUnitIds = new ArrayList<>();
    private boolean verboseLogging;
    private boolean muted;

    public AppLovinSdkSettings(Context context) {
    }

    public void setInitializationAdUnitIds(List<String> adUnitIds) {
        synchronized (initializationAdUnitIds) {
            initializationAdUnitIds.clear();
            if (adUnitIds != null) {
                initializationAdUnitIds.addAll(adUnitIds);
            }
        }
    }

    public void setVerboseLogging(boolean enabled) {
        verboseLogging = enabled;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setExtraParameter(String key, String value) {
        synchronized (extraParameters) {
            extraParameters.put(key, value);
        }
    }
}
