/*
 * Sends a Bundle to an event hub service, but only when a feature gate allows it. Loading the
 * class first sets eventTag and eventAction from XorCipher.xorDecode, then runs further decode
 * calls and creates the single INSTANCE. logEvent reads an int setting keyed by eventTag, with a
 * fallback of 1. It passes that value with AppInfoUtil.application to FeatureGate.isEnabled. Only
 * on true does it look up the service named by eventAction through Modules and send the bundle
 * under a fixed event id.
 */
package app.events;

import android.os.Bundle;

import app.analytics.ConfigBridge;
import app.codec.FeatureGate;
import app.config3.AppInfoUtil;
import app.module.Modules;
import app.weather.ui.XorCipher;

public final class EventLogger {

    public static final String eventTag = XorCipher.xorDecode(new byte[]{}, new byte[]{});
    public static final String eventAction = XorCipher.xorDecode(new byte[]{}, new byte[]{});

    public static final EventLogger INSTANCE;

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        // Static field initializers run in text order, so eventTag and eventAction are already set
        // when INSTANCE becomes reachable.
        INSTANCE = new EventLogger();
    }

    public final void logEvent(Bundle bundle) {
        int v = ConfigBridge.getInt(eventTag, 1);
        if (FeatureGate.isEnabled(AppInfoUtil.application, v)) {
            // The service is looked up on each call rather than cached, and no lookup happens when
            // the gate returns false.
            Modules.getEventHubService(eventAction).sendEvent(84058229, bundle);
        }
    }
}
