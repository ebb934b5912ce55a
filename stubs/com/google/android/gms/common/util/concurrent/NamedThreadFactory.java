// Stand-in for Google Play services' NamedThreadFactory (com.google.android.gms.common.util.concurrent): not the real library; see README "Stand-ins".
package com.google.android.gms.common.util.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Makes threads that all carry the given name. */
public class NamedThreadFactory implements ThreadFactory {

    private final String name;
    private final ThreadFactory threadFactory = Executors.defaultThreadFactory();

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = threadFactory.newThread(runnable);
        thread.setName(name);
        return thread;
    }
}
