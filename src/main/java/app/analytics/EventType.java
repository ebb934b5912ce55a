/*
 * Lists sync trigger kinds. Each has an urgent flag, sent as source_s by EventLogger.logCounts,
 * and a retryable flag.
 */
package app.analytics;

public enum EventType {
    USER_TAGS_UPDATED(true, true),
    MANUAL_CHECK_APP_UPDATE(true, false),
    MANUAL_SYNC(true, false),
    INIT(false, false),
    TRY_TICK(false, false),
    NETWORK_CHANGED(false, false),
    APP_FOREGROUND(false, false),
    APP_BACKGROUND(false, false),
    FAST_SYNC(false, true);

    public boolean urgent;
    public boolean retryable;

    private EventType(boolean urgent, boolean retryable) {
        this.urgent = urgent;
        this.retryable = retryable;
    }
}
