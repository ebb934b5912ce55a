/*
 * Abstract base offering show, plus a Listener interface with callbacks for view, details, load,
 * failure and close events.
 */
package app.cache.model2;

import android.view.View;

public abstract class Presenter {

    public abstract void show();

    public interface Listener {

        void onViewReady(View view);

        void onDetailsReady(Details details);

        void onLoaded();

        void onFailed();

        void onClosed();
    }
}
