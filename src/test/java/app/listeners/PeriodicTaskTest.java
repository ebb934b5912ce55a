/*
 * Checks PeriodicTask's timing by launching its run in a GlobalScope coroutine, counting how often
 * the action fires and cancelling the job.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import org.junit.Test;

/** A periodic task repeats its action once an interval, first after one interval, and stops with its coroutine. */
public class PeriodicTaskTest {
    @Test
    public void repeatsUntilCancelled() throws InterruptedException {
        AtomicInteger runs = new AtomicInteger();
        PeriodicTask task = new PeriodicTask(100, () -> {
            runs.incrementAndGet();
            return Unit.INSTANCE;
        });
        Job job = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> task.run(continuation));
        // At 50 ms the 100 ms interval has not passed yet, so no run has happened; by 350 ms at
        // least two runs are due.
        Thread.sleep(50);
        assertEquals(0, runs.get());
        Thread.sleep(300);
        assertTrue(runs.get() >= 2);
        job.cancel(null);
        // The 50 ms wait lets cancellation take effect before the count is read; it must then stay
        // the same for 250 ms.
        Thread.sleep(50);
        int atCancel = runs.get();
        Thread.sleep(250);
        assertEquals(atCancel, runs.get());
    }
}
