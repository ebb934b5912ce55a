package app.listeners;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The periodic tasks the app has started.
 */
public final class PeriodicTasks {
    public static final PeriodicTasks INSTANCE = new PeriodicTasks();

    public static final List<PeriodicTask> active = new CopyOnWriteArrayList<>();

    private PeriodicTasks() {
    }
}
