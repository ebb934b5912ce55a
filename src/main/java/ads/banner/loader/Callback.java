/*
 * Connects a load to the BannerAdLoader's current AdLoadCallback: each method reads
 * adLoader.listener at call time, so a callback set after the load started is still reached, and a
 * null one drops the event.
 */
package ads.banner.loader;

import app.ads.AdLoadCallback;
import app.cache.model2.Details;
import app.cache.model2.ParamFactory;
import app.ads.core.StringDecoder;

public class Callback extends AdTimeoutHandler {
    public final BannerAdLoader adLoader;

    public Callback(BannerAdLoader sender) {
        adLoader = sender;
    }

    public void notifyTimeout() {
        final AdLoadCallback loadEvents = adLoader.listener;
        if (loadEvents != null) {
            // The timeout is reported as an error through onError, not through a separate method.
            final Details error = ParamFactory.ofKindAndValue(StringDecoder.xorDecode(new byte[]{}, new byte[]{}), "", "");
            loadEvents.onError(error);
        }
    }

    public void notifyError(Details error) {
        final AdLoadCallback loadEvents = adLoader.listener;
        if (loadEvents != null) {
            loadEvents.onError(error);
        }
    }

    public void notifyLoaded() {
        final AdLoadCallback loadEvents = adLoader.listener;
        if (loadEvents != null) {
            loadEvents.onAdLoaded();
        }
    }
}
