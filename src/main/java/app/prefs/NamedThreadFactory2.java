/*
 * Creates threads named from a prefix, a decoded separator and a running counter, so threads from
 * each pool can be told apart.
 */
package app.prefs;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.billing.XorStrings;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final AtomicInteger threadNumber;
    public final String namePrefix;

    public NamedThreadFactory2(ExecutorHolder threadPoolx, String namePrefix) {
        this.namePrefix = namePrefix;
        // Starts at 1; getAndIncrement is atomic, so concurrent calls on one factory never reuse a
        // number.
        threadNumber = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, namePrefix + XorStrings.xorDecode(new byte[]{}, new byte[]{}) + threadNumber.getAndIncrement());
    }
}
