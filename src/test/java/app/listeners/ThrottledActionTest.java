/*
 * Checks ThrottledAction against Robolectric's SystemClock, which ShadowSystemClock moves forward
 * by hand so the test never waits.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** An action throttled to once an interval runs again only when the interval has passed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThrottledActionTest {
    @Test
    public void runsAtMostOnceAnInterval() {
        AtomicInteger runs = new AtomicInteger();
        ThrottledAction action = new ThrottledAction(1000, () -> {
            runs.incrementAndGet();
            return Unit.INSTANCE;
        });
        // Moving the clock 1000 ms first makes the first call due; the second call at the same
        // instant does nothing.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        action.runIfDue();
        action.runIfDue();
        assertEquals(1, runs.get());
        // Counted from the last run: at +999 ms the action is still throttled, and at exactly
        // +1000 ms it runs again, so the interval bound is inclusive.
        ShadowSystemClock.advanceBy(Duration.ofMillis(999));
        action.runIfDue();
        assertEquals(1, runs.get());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        action.runIfDue();
        assertEquals(2, runs.get());
    }
}
