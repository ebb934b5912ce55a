/*
 * Creates one shared thread pool when the class loads, with threads named through
 * NamedThreadFactory.
 */
package app.billing.executor;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import static app.billing.XorStrings.xorDecode;

public final class ExecutorHolder {
    public static final Executor executor;

    static {
        String threadName = xorDecode(new byte[]{}, new byte[]{});
        // Because the LinkedBlockingQueue is unbounded, the pool stays at its two core threads;
        // extra threads start only when the queue is full. DiscardPolicy silently drops any task
        // the executor rejects.
        executor = new ThreadPoolExecutor(2, 20, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(threadName), new ThreadPoolExecutor.DiscardPolicy());
    }

}
