/*
 * Owns a HandlerThread "xd_tn" with a SyncHandler on it, plus three ChannelEntry lists and a
 * running flag for the handler to use. The first instance also sets up EventCounter on the same
 * looper and loads saved counters from a file. A sync request posts message 3 after 500 ms when
 * online, or message 2 after 1 s when offline. scheduleNext posts message 6 after a delay chosen
 * by the stored session total.
 */
package app.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.codec.NetworkUtils;
import app.config3.AppInfoUtil;
import app.support.KeyBuilder;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SyncScheduler {
    public Handler handler;

    public final List<ChannelEntry> queue = KeyBuilder.newList();
    public final List<ChannelEntry> sendingQueue = KeyBuilder.newList();
    public final List<ChannelEntry> flushQueue = KeyBuilder.newList();

    public final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Key per process: the process name plus "_xd_sn".
     */
    public static final String sessionKey = AppInfoUtil.getProcessName() + "_xd_sn";

    public SyncScheduler() {
        HandlerThread thr = new HandlerThread("xd_tn");
        thr.start();
        Looper looper = thr.getLooper();

        handler = new SyncHandler(this, looper);


        Context context = AppInfoUtil.application;
        // 记录事件计数信息
        if (!EventCounter.flushScheduled) {
            // flushScheduled is static, so only the first instance creates the counter handler and
            // loads the file; later instances share them.
            EventCounter.flushScheduled = true;
            EventCounter.handler = new Handler(looper, new EventCounter(context));
            FileInputStream fis = null;

            try {
                // A missing file throws FileNotFoundException, an IOException, and the counters
                // stay empty.
                fis = context.openFileInput(EventCounter.storeFileName);
                if (fis != null) {
                    EventCounter.counters.load(fis);
                }
            } catch (IOException ioe) {
            } catch (IllegalArgumentException ila2) {
                // A load error whose message mentions an invalid Unicode sequence deletes the
                // file, so later starts don't hit it again. Other argument errors leave the file
                // in place.
                if (ila2.getMessage() !=null && ila2.getMessage().contains("Invalid Unicode sequence")) {
                    context.deleteFile(EventCounter.storeFileName);
                }
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    public void requestSync() {
        // While a sync is running, nothing new is scheduled.
        if (running.get()) {
            return;
        }

        Context context = AppInfoUtil.application;
        boolean netOk = NetworkUtils.isNetworkAvailable(context);
        if (netOk) {
            scheduleUrgent();
        } else {
            scheduleRetry();
        }
    }

    public final void scheduleUrgent() {
        // A new request cancels any queued 3, so repeated calls produce one run 500 ms after the
        // last.
        handler.removeMessages(3);

        Message msg = handler.obtainMessage();
        msg.what = 3;
        handler.sendMessageDelayed(msg, 500);
    }

    public final void scheduleRetry() {
        Message msg = handler.obtainMessage();
        msg.what = 2;
        handler.removeMessages(2);
        handler.sendMessageDelayed(msg, 1000);
    }

    public final void maybeScheduleCheck() {
        // Time since the stored "skllct" value. A negative difference also triggers, as does a
        // missing value: with stored 0, elapsed equals now, which is above 1800000, so a check is
        // posted 3 s later.
        long val = System.currentTimeMillis() - PrefsStore.getPreferences().getLong("skllct", 0L);
        if (val > 1800000 || val < 0) {
            if (null == EventCounter.handler) {
                return;
            }

            EventCounter.handler.removeMessages(3);
            EventCounter.handler.sendEmptyMessageDelayed(3, 3000);
        }
    }

    /**
     * Time of the latest scheduleNext call.
     */
    public static long lastRunTime = 0;
    public void scheduleNext() {
        lastRunTime = System.currentTimeMillis();
        // The longer the stored session total, the longer the delay
        long interval = SessionClock.getStoredTotal();
        // Example: a total of 90000 ms is under 300000, so message 6 comes after 60 s. Totals of
        // 7200000 ms or more wait 20 minutes.
        if (interval < 60*1000) {
            handler.sendMessageDelayed(handler.obtainMessage(6), 15*1000);
        } else if (interval < 5*60*1000) {
            handler.sendMessageDelayed(handler.obtainMessage(6), 60*1000);
        } else if (interval < 120*60*1000) {
            handler.sendMessageDelayed(handler.obtainMessage(6), 5*60*1000);
        } else {
            handler.sendMessageDelayed(handler.obtainMessage(6), 20*60*1000);
        }
    }

    public interface SyncCallback {
    }
}
