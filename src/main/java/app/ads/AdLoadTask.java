/*
 * Per-load state that AdLoader2.load fills in, plus hooks a subclass implements. AdCallbackBridge
 * or load itself calls onLoadFailed or onLoadSuccess, and then complete.
 */
package app.ads;

import android.annotation.SuppressLint;

import app.cache.XorDecoder;
import app.cache.model2.Details;
import app.cache.model2.RequestTracker;

@SuppressLint({"LongLogTag"})
public abstract class AdLoadTask {

    public volatile String placement;

    public volatile String requestKey;

    public volatile RequestTracker entry;

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public abstract void onLoadFailed(Details bundle);

    public abstract void onLoadSuccess();

    public abstract void complete();
}
