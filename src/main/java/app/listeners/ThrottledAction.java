/*
 * Gates an action so that runIfDue calls it only when at least interval milliseconds of uptime
 * have passed since the last run ended.
 */
package app.listeners;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs an action at most once per interval (measured with {@link SystemClock#uptimeMillis()}).
 */
public final class ThrottledAction {
    public final Function0<Unit> action;
    public final long interval;
    public final AtomicLong lastRunTime;

    public ThrottledAction(long interval, Function0<Unit> action) {
        super();
        this.interval = interval;
        this.action = action;
        this.lastRunTime = new AtomicLong(0L);
    }

    public final synchronized void runIfDue() {
        long now = SystemClock.uptimeMillis();
        if (now - this.lastRunTime.get() >= this.interval) {
            this.action.invoke();
            // The time is taken after the action returns, so the interval counts from the end of a
            // run; if the action throws, nothing is recorded and the next call tries again.
            this.lastRunTime.set(SystemClock.uptimeMillis());
        }
    }
}
