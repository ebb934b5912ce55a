/*
 * Runnable base that sleeps for a delay and then runs a wrapped task.
 */
package app.prefs;

public abstract class DelayedRunnable implements Runnable {
    @Override
    public void run() {
        // The cast means only DelayedTask can be run this way; any other subclass throws
        // ClassCastException here.
        DelayedTask that = (DelayedTask) this;
        try {
            // An interrupt cuts the sleep short, and the task still runs afterwards.
            Thread.sleep(that.delay);
        } catch (InterruptedException ignored) {
        }
        that.task.run();

    }
}
