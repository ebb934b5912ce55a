/*
 * Builds an EventParams record from subclass answers at construction, reports the start through
 * begin, and reports an outcome at most once through complete or completeWithDetails. begin arms a
 * main-thread timeout that calls complete if no outcome arrives first. The finished flag and the
 * removal of the pending message keep these two paths from both reporting.
 */
package app.cache.model2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.Map;

import app.cache.XorDecoder;
import app.config2.AdConfig2;
import app.analytics.events.EventParams;
import app.analytics.events.EventPayload;

public abstract class RequestTracker {

    public final EventParams request;
    // reports the request as finished once the timeout message arrives
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                complete(Integer.parseInt(XorDecoder.xorDecode(new byte[]{}, new byte[]{})),
                        XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
        }
    };
    public volatile Token session;
    public Map<String, Object> params;
    public boolean finished = false;

    /**
     * These abstract calls run from the base constructor, before any subclass field initializers,
     * so overrides must not rely on subclass instance state. The order fills sessionId,
     * packageName, container and flag, then action.
     */
    public RequestTracker() {
        request = new EventParams();
        request.sessionId = getAppId();
        request.packageName = getUserAgent();
        request.container = getPlatform();
        request.flag = getNetworkName();
        prepareAdapter();
        request.action = getSessionType();
    }

    public abstract boolean isEnabled();

    public abstract String getAppId();

    public abstract String getPlatform();

    public abstract String getNetworkName();

    public abstract String getSessionType();

    public abstract String getUserAgent();

    public abstract String prepareAdapter();

    public abstract void prepare();

    public abstract void applyParams(Map<String, Object> params);

    public void begin() {
        //set timeout
        timeoutHandler.sendEmptyMessageDelayed(0, AdConfig2.getInstance().getRetryTimeout());
        request.endTime = SystemClock.elapsedRealtime();
        new EventPayload.EventBuilder().trackAction(request);
    }

    public void complete(int errorId, String message) {
        if (finished) {
            return;
        }
        finished = true;
        // Cancels the pending timeout so it cannot later report a second outcome; the finished
        // check above also covers a timeout message that is already being handled.
        timeoutHandler.removeMessages(0);
        SystemClock.elapsedRealtime();
        new EventPayload.EventBuilder().trackFailure(request, errorId, message);
    }

    public void completeWithDetails(int errorId, String message, String details, String index) {
        if (finished) {
            return;
        }
        finished = true;
        timeoutHandler.removeMessages(0);
        SystemClock.elapsedRealtime();
        // Overwrites packageName and flag, which the constructor set, before the failure is
        // reported.
        request.packageName = details;
        request.flag = index;
        new EventPayload.EventBuilder().trackFailure(request, errorId, message);
    }
}
