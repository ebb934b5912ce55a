/*
 * Runs on its own "auth" thread; at start it registers one HandlerHolder for the application and
 * dispatches INIT. dispatch() walks the shared static task list and claims each holder not yet
 * marked ready. While activation is pending, it sends message 1 with arg1 0 to that holder's
 * RetryHandler, creating the holder's "auth_req" thread on first use. Message 1 with a
 * LifecycleEvent in obj runs dispatch again for later events.
 */
package app.analytics;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

import app.config3.AppInfoUtil;

public class AuthHandler extends Handler {
    public static final ArrayList<HandlerHolder> tasks = new ArrayList<>();

    public AuthHandler(Looper looper) {
        super(looper);
        // Queues the setup on this handler's own looper, so the holder is added on the auth thread
        // rather than on the caller's.
        sendEmptyMessage(0);
    }

    public static AuthHandler create() {
        HandlerThread thread = new HandlerThread("auth");
        thread.start();
        return new AuthHandler(thread.getLooper());
    }

    public final void dispatch(LifecycleEvent event) {
        for (HandlerHolder holder : tasks) {
            if (holder.ready
                    || (!event.forced
                    && holder.ready)) {
                continue;
            }
            holder.ready = true;
            // With no activation pending the claim is released, so a later event can try this
            // holder again.
            if (!ActivationState.isActivationPending()) {
                holder.ready = false;
                continue;
            }
            synchronized (holder.lock) {
                if (holder.handler == null) {
                    HandlerThread thread = new HandlerThread("auth_req");
                    thread.start();
                    holder.handler = new RetryHandler(holder, thread.getLooper());
                }
                // Removing queued type-1 messages first folds repeated dispatches into a single
                // pending request.
                holder.handler.removeMessages(1);
                Message msg = holder.handler.obtainMessage(1);
                msg.arg1 = 0;
                holder.handler.sendMessage(msg);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                tasks.add(new HandlerHolder(AppInfoUtil.application));
                dispatch(LifecycleEvent.INIT);
                break;
            case 1:
                LifecycleEvent event = (LifecycleEvent)msg.obj;
                if (event != null) {
                    dispatch(event);
                }
                break;
        }
    }
}
