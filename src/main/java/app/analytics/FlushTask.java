/*
 * Runs one batch upload through SimplifyScheduler.sendBatch and settles the scheduler's state in
 * its callback. On status 0 the batch list is simply cleared. On any other status, the groups up
 * to and including failedIndex go back to the retry queue, and a retry message is scheduled. In
 * both cases the running flag is reset so another flush can start.
 */
package app.analytics;

import android.os.Message;

import java.util.Collection;
import java.util.List;

public class FlushTask implements Runnable {

    public final SimplifyScheduler queue;
    public final List items;
    public final CachedValueProvider callback;
    public final int batchSize;

    public FlushTask(SimplifyScheduler queue, List items, CachedValueProvider callback, int batchSize) {
        this.queue = queue;
        this.items = items;
        this.callback = callback;
        this.batchSize = batchSize;
    }

    @Override
    public void run() {
        queue.sendBatch(
                items,
                items.size() - 1,
                callback,
                batchSize,
                new SimplifyScheduler.SimplifyCallback() {
                    @Override
                    public void onComplete(int status, int failedIndex) {
                        if (status == 0) {
                            items.clear();
                            queue.running.set(false);
                        } else {
                            // Each element of items is itself a collection; with failedIndex 2,
                            // the first three groups are requeued.
                            for (int i = 0; i <= failedIndex; i++) {
                                queue.retryQueue.addAll((Collection) items.get(i));
                            }
                            items.clear();
                            queue.running.set(false);
                            Message msg = queue.handler.obtainMessage();
                            msg.what = 10;
                            // Dropping pending what-10 messages first keeps repeated failures from
                            // stacking retries from this path; the new one fires after 200 ms.
                            queue.handler.removeMessages(10);
                            queue.handler.sendMessageDelayed(msg, 200L);
                        }
                    }
                }
        );
    }
}
