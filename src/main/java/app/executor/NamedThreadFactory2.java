/*
 * Builds threads whose names join the given prefix, a decoded string and a counter kept per
 * factory. With prefix "p", a factory names its threads p…1, p…2 and so on.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.cache.XorDecoder;

public class NamedThreadFactory2 implements ThreadFactory {

    public final AtomicInteger threadCount;
    public final String namePrefix;

    public NamedThreadFactory2(TaskExecutor taskExecutor2, String name) {
        this.namePrefix = name;
        threadCount = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // getAndIncrement hands each thread a distinct number even when two pool threads are
        // created at the same time.
        return new Thread(runnable,namePrefix+XorDecoder.xorDecode(new byte[]{}, new byte[]{})+threadCount.getAndIncrement());
    }
}
