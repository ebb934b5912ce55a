package ads.view;

import app.ads.core.StringDecoder;
import app.cache.model2.RequestTracker;

// Represents common ad metadata with a title and default activation behavior
public abstract class TitledAdMetadata extends RequestTracker {

    // Title of the ad item
    public String title;

    @Override
    public String getSessionType() {
        return (title == null) ? StringDecoder.xorDecode(new byte[] {0x4b}, new byte[] {}) : title;

    }

    // Indicates whether the ad is enabled
    @Override
    public final boolean isEnabled() {
        return false;
    }
}
