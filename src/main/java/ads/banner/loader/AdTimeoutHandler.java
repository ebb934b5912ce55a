/*
 * Holds the timedOut flag that decides which of timeout, load success or load failure reports
 * first; the constructor builds a task that, if the flag is still clear, sets it and posts
 * notifyTimeout, which requires this handler to be a Callback.
 */
package ads.banner.loader;

import java.util.TimerTask;

import app.cache.AppContext;

public abstract class AdTimeoutHandler {
    public String sessionId;
    public boolean timedOut = false;

    public AdTimeoutHandler() {
        // Task that reports a timeout unless the load has already finished
        new TimerTask() {
            @Override
            public void run() {
                AdTimeoutHandler handler = AdTimeoutHandler.this;
                if (!handler.timedOut) {
                    handler.timedOut = true;
                    Callback callback = (Callback) handler;
                    AppContext.getInstance().post(() -> callback.notifyTimeout());
                }
            }
        };
    }
}
