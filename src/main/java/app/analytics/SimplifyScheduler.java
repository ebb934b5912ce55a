/*
 * Base for a report queue with its own HandlerThread, named by getBody, and a SimplifyHandler on
 * it. Callers post work through scheduleTrigger, scheduleFlush and scheduleUrgentFlush. The
 * handler fills pending, batches and retryQueue, and uploadBatch sends batches from the highest
 * index down through HttpHelper. running marks an upload in progress.
 */
package app.analytics;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.http.HttpHelper;
import app.http.Result;
import app.report.ReportItem;
import app.support.KeyBuilder;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SimplifyScheduler extends ConfigSource {
    public Handler handler;

    public final List<ReportItem> pending = KeyBuilder.newList();

    public final List<List<ReportItem>> batches = KeyBuilder.newList();

    public final List<ReportItem> retryQueue = KeyBuilder.newList();

    public final AtomicBoolean running = new AtomicBoolean(false);

    public SimplifyScheduler() {
        HandlerThread thr = new HandlerThread(getBody());
        thr.start();
        // getLooper blocks until the started thread has prepared its looper.
        Looper looper = thr.getLooper();

        handler = new SimplifyHandler(this, looper);
    }

    public void scheduleTrigger(String trigger, long delay) {
        Message msg = handler.obtainMessage();
        msg.what = 11;
        // Removing queued 11s before sending leaves only the newest trigger. The freshly obtained
        // message is not queued yet, so it is not removed.
        handler.removeMessages(11);

        Bundle bd = new Bundle();
        bd.putString("b_simplify_trigger", trigger);
        msg.setData(bd);
        handler.sendMessageDelayed(msg, delay);
    }

    // Uploads batches from the given index down to 0; stops and reports at the first failure or after index 0
    public final void uploadBatch(List<List<ReportItem>> rpis, int index, CachedValueProvider remoteConfig, int validTimeAmt, SimplifyCallback callback) {
        // Recursion depth is index + 1. Example: index 2 sends batches 2, 1 and 0 and then reports
        // (0, 0); a failure at batch 1 reports (code, 1). A null or empty batch ends the run
        // without a callback. The callback must be a FlushTask.Callback.
        List<ReportItem> rpis_1 = rpis.get(index);
        if (rpis_1 != null && rpis_1.size() > 0) {
            Result result = HttpHelper.execute(new ReportRequest(rpis_1, getTag(), "", 1, remoteConfig), new RequestFactory());

            if (result.code == 0) {
                if (index > 0) {
                    uploadBatch(rpis, index - 1, remoteConfig, validTimeAmt, callback);
                } else {
                    FlushTask.Callback cls = (FlushTask.Callback) callback;
                    cls.onResult(result.code, index);
                }
            } else {
                FlushTask.Callback cls = (FlushTask.Callback) callback;
                cls.onResult(result.code, index);
            }
        }
    }

    public final void scheduleFlush() {
        Message msg = handler.obtainMessage();
        msg.what = 2;
        // Each call cancels a queued save and restarts the 1 s delay, so a burst of calls leads to
        // one save.
        handler.removeMessages(2);
        handler.sendMessageDelayed(msg, 1000);
    }

    public final void scheduleUrgentFlush() {
        // The same debounce applies to the upload, with a 500 ms delay.
        handler.removeMessages(3);

        Message msg = handler.obtainMessage();
        msg.what = 3;
        handler.sendMessageDelayed(msg, 500);
    }

    public abstract String getTag();

    public interface SimplifyCallback {
    }
}
