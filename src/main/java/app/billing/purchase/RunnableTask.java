/*
 * Adapts a Runnable to a java.util.TimerTask so it can be scheduled on a Timer; run only delegates
 * to it.
 */
package app.billing.purchase;

import java.util.TimerTask;

public final class RunnableTask extends TimerTask {
    public final Runnable runnable;

    public RunnableTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        this.runnable.run();
    }
}
