/*
 * WorkManager worker that hands its input Data to a TaskJob tagged "eWorkmanager", runs it on the
 * worker's thread and reports success once run returns.
 */
package androidx.work.run;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.analytics.TaskJob;

public class OperationWorker extends Worker {

    public OperationWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data inputData = getInputData();
        new TaskJob("eWorkmanager", inputData).run();
        return Result.success();
    }

}
