/*
 * Holds the four switches that EventPayload's builder checks before sending bundles, and forwards
 * those bundles to one static module route. The constructor reads the current remote config JSON
 * through loadConfig. The flags therefore reflect the config at construction time and change only
 * if loadConfig or applyConfig runs again.
 */
package app.analytics.events;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import app.cache.AppContext;
import app.cache.XorDecoder;
import app.codec.FeatureGate;
import app.config2.AdConfigManager;
import app.module.ModuleRoute;

public final class SamplingConfig implements EventLogger {
    /**
     * Created once at class load and shared by every instance and by EventBuilder.trackRevenue.
     */
    public static final ModuleRoute logger;

    /**
     * These initial values survive only when both parses in loadConfig fail; a successful
     * applyConfig overwrites all four.
     */
    public boolean trackingEnabled = true;
    public boolean firstSampleEnabled = true;
    public boolean secondSampleEnabled = false;
    public boolean thirdSampleEnabled = false;

    static {
        XorDecoder.xorDecode(new byte[] {}, new byte[] {});
        logger = ModuleRoute.forModule(XorDecoder.xorDecode(new byte[] {}, new byte[] {}));
    }

    public SamplingConfig() {
        loadConfig();
    }

    @Override
    public final void logEvent(Bundle bundle) {
        logger.dispatchFromString("", bundle);
    }

    // Each sample rate is clamped to 0..100 before it is checked by FeatureGate.
    public final void applyConfig(JSONObject json) {
        // optBoolean and optInt return false and 0 for a missing key, so an empty config turns
        // tracking off and passes rate 0 to each gate.
        trackingEnabled = json.optBoolean(XorDecoder.xorDecode(new byte[] {}, new byte[] {}));

        int rate1 = json.optInt(XorDecoder.xorDecode(new byte[] {}, new byte[] {}));
        // For example, 150 becomes 100, -5 becomes 0, and 40 stays 40.
        firstSampleEnabled = FeatureGate.isAllowed(AppContext.getContext(), rate1 > 100 ? 100 : (rate1 < 0 ? 0 : rate1));

        int rate2 = json.optInt(XorDecoder.xorDecode(new byte[] {}, new byte[] {}));
        secondSampleEnabled = FeatureGate.isAllowed(AppContext.getContext(), rate2 > 100 ? 100 : (rate2 < 0 ? 0 : rate2));

        int rate3 = json.optInt(XorDecoder.xorDecode(new byte[] {}, new byte[] {}));
        thirdSampleEnabled = FeatureGate.isAllowed(AppContext.getContext(), rate3 > 100 ? 100 : (rate3 < 0 ? 0 : rate3));
    }

    // Falls back to the built-in default config when the remote one cannot be parsed.
    public final void loadConfig() {
        String payload = AdConfigManager.getConfig().configJson;
        try {
            applyConfig(new JSONObject(payload));
        } catch (JSONException e) {
            try {
                applyConfig(new JSONObject(XorDecoder.xorDecode(new byte[] {}, new byte[] {})));
            } catch (JSONException e1) {
                // Only the JSONObject constructors throw here, so when the fallback also fails,
                // all four flags keep the values they had before this call.
                e1.printStackTrace();
            }
        }
    }
}
