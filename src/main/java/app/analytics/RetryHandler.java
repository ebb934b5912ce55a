/*
 * Handler on a caller-supplied looper that runs a cloud check for a HandlerHolder, with up to
 * three attempts. Message 1 carries the attempt number in arg1. Each attempt sends a
 * CloudCheckPacket, reports the code and the time taken, and on success finishes the task.
 * task.running is cleared on every ending; while a retry is queued it stays set.
 */
package app.analytics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.http.HttpHelper;
import app.http.Result;
import app.support.KeyBuilder;

public class RetryHandler extends Handler {
    public final HandlerHolder task;

    public RetryHandler(HandlerHolder task, Looper looper) {
        super(looper);
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        if (1 == msg.what) {
            int attempt = msg.arg1;
            // From the second attempt on, the check stops early and counts as finished once the
            // activation flag has been stored.
            if (attempt > 0 && !ActivationState.isActivationPending()) {
                task.finish();
                task.running = false;
            } else {
                CloudCheckPacket packet = new CloudCheckPacket(task.data);
                AuthResponseParser parser = new AuthResponseParser(packet);
                long start = System.currentTimeMillis();
                Result result = HttpHelper.execute(packet, parser);
                long elapsed = System.currentTimeMillis() - start;
                // MIN_VALUE stands for a null result, so that case is reported and handled as a
                // failure.
                int code = Integer.MIN_VALUE;
                if (result != null) {
                    code = result.code;
                }
                if (code != 0) {
                    EventReporter.reportCloudResult("" + code, "", "", "", elapsed);
                } else {
                    // Only a success reports the parser's state and detail, each passed through
                    // KeyBuilder.concat with "".
                    EventReporter.reportCloudResult("" + code, "cloud", KeyBuilder.concat(new StringBuilder(), parser.state, ""),
                            KeyBuilder.concat(new StringBuilder(), parser.detail, ""), elapsed);
                }
                if (code == 0) {
                    task.finish();
                    task.running = false;
                } else if (attempt < 2) {
                    // Retry up to two more times, 5 seconds apart
                    Message retry = task.handler.obtainMessage(1);
                    retry.arg1 = attempt + 1;
                    task.handler.sendMessageDelayed(retry, 5000L);
                } else {
                    // Attempts 0, 1 and 2 give at most three requests; after the third fails,
                    // running is cleared without finish.
                    task.running = false;
                }
            }
        }
    }
}
