/*
 * EventClient that adds durationMs under "duration_l" to a reported bundle when it is zero or
 * more; the default -1 leaves it out.
 */
package app.analytics;

import android.os.Bundle;

import app.events.EventClient;

public final class TimedEvent extends EventClient {
    public long durationMs = -1L;

    public TimedEvent(String tag) {
        super(tag);
    }

    @Override
    public void sendWithDuration(int eventCode, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (this.durationMs >= 0) {
            bundle.putLong("duration_l", this.durationMs);
        }
        report(eventCode, bundle);
    }
}
