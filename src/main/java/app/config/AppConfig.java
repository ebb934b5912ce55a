/*
 * Holds ad-related flags read from a JSON config, plus an analytics route. isAdsEnabled constructs
 * AppConfig on first use. The constructor parses the config saved in ConfigPrefs and falls back to
 * an embedded default when that fails to parse. parseConfig then sets the static flags from
 * whichever config was read.
 */
package app.config;

import android.app.Application;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import app.config3.AppInfoUtil;
import app.codec.FeatureGate;
import app.billing.XorStrings;
import app.billing.prefs.ConfigPrefs;
import app.module.ModuleRoute;

public final class AppConfig {

    /**
     * Resolved in the last static block; logEvent does nothing while it is null.
     */
    public static final ModuleRoute analytics;
    /**
     * Guards the lazy parse in isAdsEnabled.
     */
    public static boolean analyticsInitialized = false;

    /**
     * Defaults that hold until parseConfig runs; they are kept if both the saved and the embedded
     * config fail to parse.
     */
    public static boolean adsEnabled = true;
    public static boolean showAd1 = true;
    public static boolean showAd2 = false;

    static {
        XorStrings.xorDecode(new byte[]{}, new byte[]{});
    }

    // Obfuscated keys
    public static final String KEY_ENABLED = XorStrings.xorDecode(new byte[]{}, new byte[]{});
    public static final String KEY_PERCENT_1 = XorStrings.xorDecode(new byte[]{}, new byte[]{});
    public static final String KEY_PERCENT_2 = XorStrings.xorDecode(new byte[]{}, new byte[]{});
    public static final String KEY_PERCENT_3 = XorStrings.xorDecode(new byte[]{}, new byte[]{});

    public AppConfig() {
        String configJson;

        configJson = ConfigPrefs.getInstance(AppInfoUtil.application).getString(ConfigPrefs.configKey, "");

        try {
            // Stored JSON that cannot be parsed raises JSONException, which switches to the
            // embedded default.
            parseConfig(new JSONObject(configJson));
        } catch (JSONException e) {
            // If cache is invalid, load default embedded config
            try {
                String defaultConfig = XorStrings.xorDecode(new byte[]{}, new byte[]{});
                parseConfig(new JSONObject(defaultConfig));
            } catch (JSONException ex) {
                // If the default fails too, the flags keep their earlier values.
                ex.printStackTrace();
            }
        }
    }

    public static void parseConfig(JSONObject config) {
        // optBoolean and optInt yield false and 0 for absent keys, so a missing key turns the flag
        // off or gives a percentage of 0.
        adsEnabled = config.optBoolean(KEY_ENABLED);
        int p1 = config.optInt(KEY_PERCENT_1);

        Application app = AppInfoUtil.application;
        // Each percentage is clamped to 0..100 before gating; for example, 150 becomes 100 and -5
        // becomes 0.
        if (p1 > 0x64) p1 = 0x64; // 100
        else if (p1 < 0) p1 = 0;

        showAd1 = FeatureGate.isEnabled(app, p1);

        int p2 = config.optInt(KEY_PERCENT_2);
        app = AppInfoUtil.application;
        if (p2 > 0x64) p2 = 0x64;
        else if (p2 < 0) p2 = 0;

        showAd2 = FeatureGate.isEnabled(app, p2);

        int p3 = config.optInt(KEY_PERCENT_3);
        app = AppInfoUtil.application;
        if (p3 > 0x64) p3 = 0x64;
        else if (p3 < 0) p3 = 0;

        // The result of the third gate is not stored
        FeatureGate.isEnabled(app, p3);
    }

    public static boolean isAdsEnabled() {
        // The flag is set before parsing, so later calls return the stored value without
        // reparsing.
        if (!analyticsInitialized) {
            analyticsInitialized = true;
            new AppConfig();
        }
        return adsEnabled;
    }

    public static void logEvent(int id, Bundle bundle) {
        if (analytics != null) {
            analytics.send(id, bundle);
        }
    }

    static {
        // Static initializers run in textual order, so the fields declared above are already set
        // when this lookup runs.
        analytics = ModuleRoute.forModule(XorStrings.xorDecode(new byte[]{}, new byte[]{}));
    }
}
