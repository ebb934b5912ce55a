/*
 * Creates two shared executors once, at class load: a background pool and a single-thread executor
 * that runs tasks one at a time in submission order.
 */
package app.analytics;

import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHolder {

    public static final int maxPoolSize;
    public static final ExecutorService backgroundExecutor;


    public static final int corePoolSize;

    public static final ExecutorService serialExecutor;

    static {
        int runtime = Runtime.getRuntime().availableProcessors();
        corePoolSize = runtime + 1;
        maxPoolSize = (runtime * 2) + 1;
        Executors.newSingleThreadExecutor();

        String javaRuntimeName = System.getProperty("java.runtime.name");

        boolean isAndroid = false;
        // java.runtime.name is checked case-insensitively for "android"; on other runtimes an
        // unbounded cached thread pool is used instead.
        if (javaRuntimeName != null && javaRuntimeName.toLowerCase(Locale.US).contains("android")) {
          isAndroid = true;
        }
        ExecutorService se;
        if (!isAndroid) {
            se = Executors.newCachedThreadPool();
        } else {
            // On 4 cores corePoolSize is 5 and maxPoolSize is 9; the LinkedBlockingQueue has no
            // capacity limit, and allowing core timeout lets even core threads end after 10 idle
            // seconds.
            BlockingQueue queue = new LinkedBlockingQueue();
            long keepAliveTime = 10L;
            ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS, queue);
            executor.allowCoreThreadTimeOut(true);
            se = executor;
        }
        backgroundExecutor = se;
        serialExecutor = Executors.newSingleThreadExecutor();
    }
}
