/*
 * Builds two bounded thread pools, one for worker tasks and one for background tasks. Both are
 * sized to the processor count capped at four, and both are created in the constructor and exposed
 * as final fields.
 */
package app.prefs;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.billing.XorStrings;

public final class ExecutorHolder {
    public static volatile ExecutorHolder instance;

    static {
        // decoded value is not kept
        XorStrings.xorDecode(new byte[]{}, new byte[]{});
        instance = null;
    }

    public final ExecutorService workerExecutor;
    public final ExecutorService backgroundExecutor;

    public ExecutorHolder() {
        super();
        // With 8 processors this gives 4 core and 4 maximum threads; with 2 processors it gives 2.
        final int cores = Math.min(Runtime.getRuntime().availableProcessors(), 4);
        // The queue holds 128 waiting tasks. Because core equals max, no extra threads start when
        // it is full, and DiscardOldestPolicy then drops the oldest queued task without notice to
        // admit the new one.
        workerExecutor = new ThreadPoolExecutor(cores, cores, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(128),
                new NamedThreadFactory2(this, XorStrings.xorDecode(new byte[]{}, new byte[]{})),
                new ThreadPoolExecutor.DiscardOldestPolicy());

        // Lets idle core threads exit after 30 seconds, so an idle pool keeps no threads; if this
        // call fails, the error is ignored and the threads stay alive.
        try {
            ((ThreadPoolExecutor) this.workerExecutor).allowCoreThreadTimeOut(true);
        } catch (NoSuchMethodError | Exception ignored) {
        }

        // the returned executor is not kept
        Executors.newSingleThreadExecutor();

        // Same size, queue and overflow rule as the worker pool, but with its own named thread
        // factory.
        backgroundExecutor = new ThreadPoolExecutor(cores, cores, 30L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(128),
                new NamedThreadFactory2(this, XorStrings.xorDecode(new byte[]{}, new byte[]{})),
                new ThreadPoolExecutor.DiscardOldestPolicy());

        try {
            ((ThreadPoolExecutor) this.backgroundExecutor).allowCoreThreadTimeOut(true);
        } catch (NoSuchMethodError | Exception ignored) {
        }
    }

}
