package app.events;

import android.os.Bundle;

import app.analytics.ConfigBridge;
import app.codec.FeatureGate;
import app.config3.AppInfoUtil;
import app.module.Modules;
import app.strings.XorDecoder;

public final class EventLogger {

    public static final String eventTag = XorDecoder.xor(new byte[]{}, new byte[]{});
    public static final String eventAction = XorDecoder.xor(new byte[]{}, new byte[]{});

    public static final EventLogger INSTANCE;

    static {
        XorDecoder.xor(new byte[]{}, new byte[]{});
        XorDecoder.xor(new byte[]{}, new byte[]{});
        XorDecoder.xor(new byte[]{}, new byte[]{});
        XorDecoder.xor(new byte[]{}, new byte[]{});
        XorDecoder.xor(new byte[]{}, new byte[]{});
        XorDecoder.xor(new byte[]{}, new byte[]{});
        XorDecoder.xor(new byte[]{}, new byte[]{});
        XorDecoder.xor(new byte[]{}, new byte[]{});
        XorDecoder.xor(new byte[]{}, new byte[]{});
        XorDecoder.xor(new byte[]{}, new byte[]{});
        XorDecoder.xor(new byte[]{}, new byte[]{});
        XorDecoder.xor(new byte[]{}, new byte[]{});
        XorDecoder.xor(new byte[]{}, new byte[]{});
        XorDecoder.xor(new byte[]{}, new byte[]{});
        XorDecoder.xor(new byte[]{}, new byte[]{});
        XorDecoder.xor(new byte[]{}, new byte[]{});
        XorDecoder.xor(new byte[]{}, new byte[]{});
        XorDecoder.xor(new byte[]{}, new byte[]{});
        XorDecoder.xor(new byte[]{}, new byte[]{});
        XorDecoder.xor(new byte[]{}, new byte[]{});
        INSTANCE = new EventLogger();
    }

    public final void logEvent(Bundle bundle) {
        int v = ConfigBridge.getInt(eventTag, 1);
        if (FeatureGate.isEnabled(AppInfoUtil.application, v)) {
            Modules.getEventHubService(eventAction).sendEvent(84058229, bundle);
        }
    }
}
