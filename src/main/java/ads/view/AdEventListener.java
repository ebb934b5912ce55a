/*
 * Turns Presenter.Listener callbacks into Runnable tasks for a single AdSession and posts them to
 * AppContext. Each callback locks the session and does nothing once the session is destroyed.
 * Details arriving through onDetailsReady are ignored. The impression path is the only one that
 * changes session state: it calls startImpression, sets loadStarted and posts ImpressionTask only
 * when a renderer exists.
 */
package ads.view;

import android.view.View;

import app.cache.AppContext;
import app.cache.model2.Details;
import app.cache.model2.Presenter;

// Adapter listener for simplified callback handling
public class AdEventListener implements Presenter.Listener {

    public final AdSession session;

    public AdEventListener(AdSession session) {
        this.session = session;
    }

    @Override
    public void onDetailsReady(Details details) {
    }

    @Override
    public void onViewReady(View view) {
        AdSession adInstance = this.session;
        AdImpressionView container = adInstance.view;

        // The view is read before the lock is taken, so a posted task can carry a view that
        // detachView has cleared in the meantime.
        synchronized (adInstance) {

            if (adInstance.destroyed) return;
            AppContext.getInstance().post(new ClickTask(adInstance, container));
        }
    }

    @Override
    public void onLoaded() {
        AdSession adInstance = this.session;
        AdImpressionView container = adInstance.view;

        synchronized (adInstance) {

            if (adInstance.destroyed) return;
            AppContext.getInstance().post(new AdErrorTask(adInstance, container));
        }
    }

    @Override
    public void onClosed() {
        AdSession adInstance = this.session;
        AdImpressionView container = adInstance.view;

        synchronized (adInstance) {
            if (adInstance.destroyed) return;
            AppContext.getInstance().post(new AdFailTask(adInstance, container));
        }
    }

    @Override
    public void onFailed() {
        AdSession adInstance = this.session;
        AdImpressionView adView = adInstance.view;

        synchronized (adInstance) {
            // loadStarted lets this path run once per session; a second call returns here.
            if (adInstance.loadStarted || adInstance.destroyed) return;

            // Runs before loadStarted is set; tracked inside startImpression separately ensures
            // the load event is sent once.
            adInstance.startImpression();
            adInstance.loadStarted = true;

            if (adInstance.destroyed) return;

            // A null renderer posts nothing, and any exception from posting is swallowed.
            try {
                if (adInstance.renderer != null) {
                    AppContext.getInstance().post(new ImpressionTask(adInstance, adView));
                } else return;
            } catch (Exception e) {
                return;
            }
        }
    }
}
