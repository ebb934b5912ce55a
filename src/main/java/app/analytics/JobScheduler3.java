/*
 * Runs deferred work on an in-process handler thread or through WorkManager, depending on the
 * delay. Short delays post a TaskJob that carries the data. Longer delays enqueue a unique
 * OperationWorker job that needs a network connection.
 */
package app.analytics;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.run.OperationWorker;

import java.util.concurrent.TimeUnit;

import app.config3.AppInfoUtil;

public class JobScheduler3 {
    public static Handler handler;

    static {
        HandlerThread handlerThread = new HandlerThread("ut");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public static void schedule(Data data, long delay) {
        // 900000 ms is 15 minutes, so a 60000 ms delay runs on the handler and a 1800000 ms delay
        // goes to WorkManager. Clearing the handler first drops any job still pending there.
        if (delay < 900000L) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new TaskJob("eHandler", data), delay);
        } else {
            Constraints constraints = (new Constraints.Builder())
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(false)
                    .setRequiresCharging(false)
                    .setRequiresStorageNotLow(false)
                    .build();

            try {
                // The earlier "tJob" is cancelled before the new request is enqueued under the
                // same unique name.
                WorkManager.getInstance(AppInfoUtil.application).cancelUniqueWork("tJob");
                OneTimeWorkRequest workRequest = (new OneTimeWorkRequest.Builder(OperationWorker.class))
                        .setInputData(data)
                        .setConstraints(constraints)
                        .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                        .build();
                WorkManager.getInstance(AppInfoUtil.application).enqueueUniqueWork("tJob", ExistingWorkPolicy.KEEP, workRequest);
            } catch (Exception e) {
                // Scheduling errors are reported as event 84037493 with the exception message
                // instead of being thrown.
                Bundle bundle3 = new Bundle();
                bundle3.putString("name_s", "eWorkmanagerError");
                bundle3.putString("text_s", e.getMessage());
                TagReporter.reportEvent(84037493, bundle3, true, true);
            }

        }
    }
}
