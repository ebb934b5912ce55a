package app.analytics;

import android.os.Bundle;

import androidx.work.Data;

/**
 * A scheduled config-fetch run (JobScheduler3): reports which way it ran ("eHandler" or
 * "eWorkmanager") with the schedule data, then runs StartEventTask on the calling thread.
 */
public class TaskJob implements Runnable {

    public final String runner;
    public final Data data;

    public TaskJob(String runner, Data data) {
        this.runner = runner;
        this.data = data;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", runner);
        if (data != null) {
            bundle.putLong("schedule_time_l", data.getLong("schedule_time_l", 0L));
            bundle.putString("from_source_s", data.getString("from_source_s"));
        }
        TagReporter.reportEvent(84037493, bundle, true, true);
        try {
            new StartEventTask(data).call();
        } catch (Exception e) {
            Bundle error = new Bundle();
            error.putString("name_s", runner + "Error");
            error.putString("text_s", e.getMessage());
            TagReporter.reportEvent(84037493, error, true, true);
        }
    }
}
