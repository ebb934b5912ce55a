/*
 * Holds process-wide counters and PendingIntent flag values for the notification code. The flags
 * are computed lazily on first read. Notification ids come from a synchronized increment of a
 * shared field.
 */
package app.notify;

import android.app.PendingIntent;

import app.weather.ui.XorCipher;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;

/**
 * Counters + PendingIntent flags shared across the notification stack.
 */
public final class NotifyIds {

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Starts at 60000. As an AtomicInteger it can be incremented from any thread without a lock.
     */
    public static AtomicInteger requestCounter = new AtomicInteger(60000);

    public static final Lazy pendingFlagsLazy = LazyKt.lazy(
            new Function0<Integer>() {
                @Override
                public Integer invoke() {
                    // Produces immutable PendingIntents whose extras are replaced when a matching
                    // one already exists.
                    return PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
                }
            }
    );

    public static final Lazy mutableFlagsLazy = LazyKt.lazy(
            new Function0<Integer>() {
                @Override
                public Integer invoke() {
                    return PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
                }
            }
    );

    /**
     * Last notification id handed out by nextId().
     */
    public static volatile int lastId = 9001;

    /**
     * Returns the next notification id.
     */
    public static final synchronized int nextId() {
        // The lock makes read, increment and return a single step, so concurrent callers get
        // distinct ids. Starting from 9001, the first call returns 9002.
        lastId++;
        return lastId;
    }

    /**
     * Reads the lazy value, which runs the initializer on the first call only.
     */
    public static final int getPendingFlags() {
        return ((Number) pendingFlagsLazy.getValue()).intValue();
    }
}
