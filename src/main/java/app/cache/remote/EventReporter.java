package app.cache.remote;

import app.analytics.report.AdRecord;
import app.analytics.report.AnalyticsReporter;
import app.error.AdError2;
import app.error.AdErrorFactory;

/**
 * Reports the outcome of one ad config request: onResult/onData hand the result on, and the
 * request's record (reporter) is sent to the analytics with its state.
 */
public abstract class EventReporter {

    public final AdRecord reporter = new AdRecord();

    public abstract void onResult(AdError2 error);

    public abstract void onData(Object data);

    /**
     * The request got no usable answer (code: the HTTP status, or -200 when it threw).
     */
    public final void sendEvent(String code) {
        AdError2 error = AdErrorFactory.create(code);
        onResult(error);
        submitEvent(code, error.getDetail());
    }

    /**
     * Sends the record with the request's final state and message, and the time it took.
     */
    public final void submitEvent(String state, String message) {
        reporter.state = state;
        reporter.errorMessage = message;
        reporter.durationMs = System.currentTimeMillis() - reporter.createdAt;
        AnalyticsReporter.getInstance().reportAdLoad(reporter);
    }
}
