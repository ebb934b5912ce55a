/*
 * Same forwarding as the primary variant: ResultCallback errors go to the listener's
 * onConfigLoaded, and a parsed ConfigCache's profiles go to onEntriesParsed.
 */
package app.net.response;

import app.cache.model.ConfigCache;
import app.cache.remote.ConfigListener;
import app.error.AdError2;

public class SecondaryResultCallback extends ResultCallback {
    public final ConfigListener callback;

    public SecondaryResultCallback(RemoteApi owner, String tag, boolean isSecondary, ConfigListener callback) {
        super(tag, isSecondary);
        this.callback = callback;
    }

    @Override
    public void onError(AdError2 err) {
        this.callback.onConfigLoaded(err);
    }

    @Override
    public void onSuccess(ConfigCache entry) {
        this.callback.onEntriesParsed(entry.profiles);
    }
}
