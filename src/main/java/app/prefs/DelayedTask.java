/*
 * Pairs a task with a delay that DelayedRunnable.run waits out.
 */
package app.prefs;

public final class DelayedTask extends DelayedRunnable {
    public final long delay;
    public final Runnable task;

    public DelayedTask(ExecutorHolder threadPoolx, Runnable task) {
        // The delay is always zero, so run sleeps 0 ms and then executes the task at once.
        this.delay = 0L;
        this.task = task;
    }
}
