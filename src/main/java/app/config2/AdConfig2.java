/*
 * Singleton ConfigBase reader exposing two millisecond timeouts read as longs. Each falls back to
 * 60000 when the value is absent or zero, and neither returns less than 5000.
 */
package app.config2;

import app.cache.AppContext;
import app.cache.XorDecoder;

public class AdConfig2 extends ConfigBase {
    public static volatile AdConfig2 instance;

    public AdConfig2() {
        super(AppContext.getContext());
    }

    public static AdConfig2 getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfig2();
                }
            }
        }
        return instance;
    }

    public int getTimeoutMillis() {
        // Example: a configured 2000 yields 5000, and a configured 0 counts as unset and yields
        // 60000.
        return Math.max((int) getLong(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), 60000), 5000);
    }

    public int getRetryTimeout() {
        return Math.max((int) getLong(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), 60000), 5000);
    }
}
