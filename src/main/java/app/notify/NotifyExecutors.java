/*
 * Derives thread-pool sizes from the CPU count and holds one Handler bound to the main looper, so
 * notification work can be posted back to the UI thread. The static block runs once, on first
 * class load, and picks a pool type from a system property.
 */
package app.notify;

import android.os.Handler;
import android.os.Looper;

import app.weather.ui.XorCipher;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

/**
 * Thread pool sizes and the main-thread Handler for notification work.
 */
public final class NotifyExecutors {

    public static final NotifyExecutors INSTANCE = new NotifyExecutors();

    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    public static final int corePoolSize = cpuCount + 1;
    /**
     * With 4 processors the core size is 5 and the maximum is 9.
     */
    public static final int maximumPoolSize = (cpuCount * 2) + 1;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        String property = System.getProperty(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        // The property is lowercased with Locale.US before the substring test, so letter case in
        // the value does not matter. A missing property selects the cached pool.
        boolean useThreadPool = property != null &&
                StringsKt.contains(property.toLowerCase(Locale.US), XorCipher.xorDecode(new byte[]{}, new byte[]{}), false);

        // The executors are created here but not kept.
        if (useThreadPool) {
            // The queue is unbounded, so ThreadPoolExecutor never starts threads beyond the core
            // size. Because core timeout is allowed, even core threads end after one idle second.
            ThreadPoolExecutor pool = new ThreadPoolExecutor(
                    corePoolSize, maximumPoolSize, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
            pool.allowCoreThreadTimeOut(true);
        } else {
            Executors.newCachedThreadPool();
        }

        Executors.newSingleThreadScheduledExecutor();
    }
}
