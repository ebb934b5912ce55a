/*
 * Base type for queued work: run() only forwards to the subclass's execute().
 */
package app.executor;

public abstract class Task2 implements Runnable {

    @Override
    public void run() {
        execute();
    }

    public abstract void execute();
}
