/*
 * Delivers a load's outcome to its Callback once: success and failure each proceed only if the
 * shared timedOut flag is clear, set it, and post notifyLoaded or notifyError, so whichever of
 * timeout, success or failure comes first wins and later ones are dropped.
 */
package ads.banner.loader;

import app.ads.AdLoadTask;
import app.cache.AppContext;
import app.cache.model2.Details;

public final class LoadResultHandler extends AdLoadTask {
    public AdTimeoutHandler timeoutHandler;

    @Override
    public final void complete() {
        // Clearing the handler makes any later result on this task a no-op.
        timeoutHandler = null;
    }

    @Override
    public final void onLoadSuccess() {
        final AdTimeoutHandler sender = timeoutHandler;
        if (sender != null && !sender.timedOut) {
            sender.timedOut = true;
            Callback callback = (Callback) sender;
            callback.adLoader.loader.getCachedEntry();
            AppContext.getInstance().post(() -> callback.notifyLoaded());
        }
        timeoutHandler = null;
    }

    @Override
    public final void onLoadFailed(Details error) {
        final AdTimeoutHandler sender = timeoutHandler;
        if (sender != null && !sender.timedOut) {
            sender.timedOut = true;
            Callback callback = (Callback) sender;
            AppContext.getInstance().post(() -> callback.notifyError(error));
        }
        timeoutHandler = null;
    }
}
