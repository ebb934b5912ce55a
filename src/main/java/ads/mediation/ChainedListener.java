/*
 * A listener chain: each call does its own work and then passes the same call to the next link,
 * which must itself be a ChainedListener.
 */
package ads.mediation;

import app.executor.TaskExecutor;
import app.ads.core.Tag;

public class ChainedListener implements Tag {

    public final Tag next;

    public ChainedListener(Tag next) {
        this.next = next;
    }

    public void forward(String value) {
        Tag next = this.next;
        if (next != null) {
            ((ChainedListener) next).forward(value);
        }
    }

    public void finish() {
        final AdManager manager = AdManager.getInstance();
        // Each link posts its own preload task before passing the call on, so a chain of two links
        // posts two tasks.
        TaskExecutor.getInstance().post(new PreloadTask(manager));

        Tag next = this.next;
        if (next != null) {
            ((ChainedListener) next).finish();
        }
    }
}
