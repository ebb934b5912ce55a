/*
 * Counts named events in a process-wide Properties table and saves that table to a private file,
 * driven by messages on the shared static handler, which must be assigned before any message
 * arrives. Message 1 adds one to the counter named by msg.obj and schedules a save, message 2
 * stores the table to storeFileName, and message 3 reports each positive counter through
 * EventClient, records a timestamp, clears the table and queues message 2 so the empty table is
 * written. All three steps run in queue order on the handler's thread.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.config3.AppInfoUtil;
import app.events.EventClient;

import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Properties;

public class EventCounter implements Handler.Callback {
    public static Handler handler;
    /**
     * Static, so every EventCounter instance shares it; keys are "count_" plus an event name and
     * values are decimal strings.
     */
    public static final Properties counters = new Properties();
    public static boolean flushScheduled;
    
    /**
     * Prefixing the process name gives each process its own counter file.
     */
    public static final String storeFileName = AppInfoUtil.getProcessName() + "_ocl_fs";
    
    /**
     * Reset to 0 only after a successful store, so after a failed write the count keeps growing
     * and soon forces an immediate flush.
     */
    public int pendingCount;  // number of recent increments not yet flushed to disk
    public final Context context;

    public EventCounter(Context context) {
        this.context = context;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {  // increment counter
            // For msg.obj "login" the key is "count_login"; message 3 strips the prefix again to
            // report "login".
            String eventKey = "count_" + (String) msg.obj;
            int count = 0;
            try {
                // A stored value that is not a number counts as 0, so this increment writes "1".
                count = Integer.parseInt(counters.getProperty(eventKey, "0"));
            } catch (NumberFormatException e) {
                count = 0;
            }
            counters.setProperty(eventKey, String.valueOf(count + 1));
            pendingCount++;

            // Removing the queued flush before queuing a new one coalesces a burst: each of the
            // first nine pending increments pushes the single save to 3 s after the latest one.
            handler.removeMessages(2);  // remove any pending timer-based flush
            // Trace: with pendingCount 9 the delayed path runs; the tenth increment makes it 10
            // and the save jumps to the front of the queue.
            if (pendingCount < 10) {
                handler.sendEmptyMessageDelayed(2, 3000L);  // wait 3s before flushing in case of burst
            } else {
                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(2));  // force flush now
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
        if (msg.what == 2) {  // persist counters to disk and reset the pending increment count
            FileOutputStream fos = null;
            try {
                // Mode 0 is MODE_PRIVATE without append, so each flush replaces the whole file
                // with the current table.
                fos = this.context.openFileOutput(storeFileName, 0);
                if (fos != null) {
                    counters.store(fos, null);
                    pendingCount = 0;
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception closeError) {
                    }
                }
            } catch (AssertionError e) {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception closeError) {
                    }
                }
            } catch (Exception e) {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception closeError) {
                    }
                }
            } catch (Throwable th) {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception closeError) {
                    }
                }
                // Errors other than Exception and AssertionError are rethrown once the stream is
                // closed.
                throw th;
            }
            return false;
        }
        if (msg.what == 3) {  // report aggregated counters as events
            Enumeration keys = counters.keys();
            while (keys.hasMoreElements()) {
                String storedKey = (String) keys.nextElement();
                if (storedKey.startsWith("count_")) {
                    // substring(6) drops the six-character "count_" prefix.
                    String eventName = storedKey.substring(6);
                    int count = 0;
                    try {
                        count = Integer.parseInt(counters.getProperty(storedKey, "0"));
                    } catch (NumberFormatException e) {
                        count = 0;
                    }
                    // Counters at 0, or with unparseable values, produce no event.
                    if (count > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("event_name_s", eventName);
                        bundle.putInt("event_count_l", count);
                        try {
                            Thread.sleep(1L);  // brief delay before each event
                        } catch (InterruptedException e) {
                        }
                        EventClient.forTag("OCL").report(67297397, bundle);
                    }
                }
            }

            long timestamp = System.currentTimeMillis();
            SharedPreferences.Editor editor = PrefsStore.getEditor();
            editor.putLong("skllct", timestamp);
            editor.apply();

            // Clearing happens only after every counter has been reported; the queued message 2
            // then overwrites the file with the empty table so the stored copy matches memory.
            counters.clear();
            handler.sendEmptyMessage(2);  // persist reset data
        }
        return false;
    }
}
