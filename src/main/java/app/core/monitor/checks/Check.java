package app.core.monitor.checks;

import android.os.Bundle;

/**
 * A rule for one event code: {@link #matches} says whether it applies to an event, and
 * {@link #check} whether that event may be reported.
 */
public interface Check {
    boolean matches(int eventCode, Bundle bundle);

    boolean check();
}
