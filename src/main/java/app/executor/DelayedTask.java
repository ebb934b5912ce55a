/*
 * Sleeps for delayMillis on whichever pool thread runs it, then runs the wrapped Runnable on that
 * same thread. An interrupt ends the sleep early, and the task still runs.
 */
package app.executor;

/**
 * 在一个工作线程里面睡眠一段时间之后再执行任务
 */
public class DelayedTask extends Task2 {

    public final long delayMillis;
    public final Runnable task;

    public DelayedTask(TaskExecutor taskExecutor, long delayMillis, Runnable task) {
        this.delayMillis = delayMillis;
        this.task = task;
    }

    @Override
    public void execute() {
        try {
            Thread.sleep(delayMillis);
        } catch (InterruptedException ignore) {
        }
        task.run();
    }
}
