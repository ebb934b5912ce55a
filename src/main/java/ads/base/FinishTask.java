/*
 * Runnable that, when run, passes the stored callback to the owner's onAdLoaded, so the call can
 * be queued for later.
 */
package ads.base;

public class FinishTask implements Runnable {

    public final AdLoader2.LoadCallback listener;
    public final AdLoader2 owner;

    public FinishTask(AdLoader2 owner, AdLoader2.LoadCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.onAdLoaded(listener);
    }
}
