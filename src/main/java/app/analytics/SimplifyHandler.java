/*
 * Processes messages for a SimplifyScheduler on that scheduler's looper thread. Message 1 queues a
 * report item and schedules a save or upload. Message 2 saves pending to the store named by
 * getTitle. Message 3 merges pending with saved items, splits them into batches of 100 and starts
 * a FlushTask. Message 10 saves the retry queue, and message 11 turns a trigger into a scheduled
 * upload or save.
 */
package app.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.codec.NetworkUtils;
import app.config3.AppInfoUtil;
import app.report.ReportItem;

import java.util.ArrayList;
import java.util.List;

public class SimplifyHandler extends Handler {
    public final SimplifyScheduler owner;

    public SimplifyHandler(SimplifyScheduler owner, Looper looper) {
        super(looper);

        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                ReportItem rpi = (ReportItem) msg.getData().getSerializable("b_simplify_data");
                if (rpi != null) {
                    // Once more than 800 items are held, the oldest is dropped before adding, so
                    // at most 801 remain. Example: 801 items drop to 800, then the add makes 801.
                    if (owner.pending.size() > 800) {
                        owner.pending.remove(0);
                    }
                    owner.pending.add(rpi);
                }

                AppStateManager stats = AppStateManager.SingletonHolder.INSTANCE;
                // Scheduling needs a session recorder and no upload running. With a network it
                // picks the 500 ms upload; without one, the 1 s save.
                if (stats != null && stats.sessionRecorder != null && !owner.running.get()) {
                    Context context = AppInfoUtil.application;
                    boolean ok = NetworkUtils.isNetworkAvailable(context);
                    if (ok) {
                        owner.scheduleUrgentFlush();
                    } else {
                        owner.scheduleFlush();
                    }
                }
                break;
            }
            case 2: {
                // pending is cleared only when saving succeeds, so items survive a failed write.
                if (FileStoreUtil.saveList(owner.pending, owner.getTitle())) {
                    owner.pending.clear();
                }
                break;
            }
            case 3: {
                List<ReportItem> temp = new ArrayList<>();
                temp.addAll(owner.pending);
                // Saved items follow the in-memory ones.
                temp.addAll(FileStoreUtil.loadList(owner.getTitle()));

                // Split into batches of at most 100 items
                int count = Double.valueOf(Math.ceil(temp.size() * 1.0 / 100.0)).intValue();
                int index = 0;
                while (index < count) {
                    int start = 100 * index;
                    int end = 100 * (index + 1);
                    List<ReportItem> temp1 = new ArrayList<>();
                    // The last batch stops at the list's end instead of at start + 100.
                    if (end >= temp.size()) {
                        for (int i = start; i < temp.size(); i++) {
                            temp1.add(temp.get(i));
                        }

                        owner.batches.add(temp1);
                    } else {
                        for (int i = start; i < end; i++) {
                            temp1.add(temp.get(i));
                        }

                        owner.batches.add(temp1);
                    }

                    index++;
                }

                temp.clear();
                owner.pending.clear();

                // New batches are appended to owner.batches, which this case never clears.
                List<List<ReportItem>> batches = owner.batches;
                if (batches != null && batches.size() > 0) {
                    List<List<ReportItem>> toBeUpload = owner.batches;
                    CachedValueProvider remoteConfig = AppStateManager.SingletonHolder.INSTANCE.sessionRecorder;
                    int validTimeAmt = owner.getCode();

                    // running is set before the task is submitted, so a later message 3 won't
                    // start a second upload. While one runs, the batches wait in the list.
                    if (!owner.running.get()) {
                        owner.running.set(true);
                        BackgroundExecutor.threadPool.execute(new FlushTask(owner, toBeUpload, remoteConfig, validTimeAmt));
                    }
                }
                break;
            }
            case 10: {
                if (FileStoreUtil.saveList(owner.retryQueue, owner.getTitle())) {
                    owner.retryQueue.clear();
                }
                break;
            }
            case 11: {
                // While an upload runs, triggers are dropped.
                if (owner.running.get()) {
                    break;
                }

                Context context = AppInfoUtil.application;
                boolean netOk = NetworkUtils.isNetworkAvailable(context);
                if (netOk) {
                    String trigger = msg.getData().getString("b_simplify_trigger");
                    // Online with no trigger string, nothing is scheduled. Offline, the save is
                    // scheduled regardless of the trigger.
                    if (trigger != null) {
                        owner.scheduleUrgentFlush();
                    }
                } else {
                    owner.scheduleFlush();
                }
                break;
            }
        }
    }
}
