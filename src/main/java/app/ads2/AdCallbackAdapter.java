/*
 * Forwards ad events to the owning AdController, reading its volatile loadCallback and listener at
 * call time, so setters called later still take effect. Load results go to loadCallback. Display
 * events go to listener under other method names, e.g. onAdOpened calls onAdImpression and
 * onAdClicked calls onAdReady.
 */
package app.ads2;

import app.cache.AppContext;
import app.cache.model2.Binding;
import app.cache.model2.Details;

public class AdCallbackAdapter implements AdCallback {
    public final AdController controller;
    public AdCallbackAdapter(AdController controller) {
        this.controller = controller;
    }

    public void onAdLoaded() {
        if(controller.loadCallback != null) {
            controller.loadCallback.onAdLoaded();
        }
    }

    public void onAdFailed(Details details) {
        if(controller.loadCallback != null) {
            controller.loadCallback.onError(details);
        }
    }

    public void onAdOpened(Binding binding) {
        if(controller.listener != null) {
            controller.listener.onAdImpression(binding);
        }
    }

    public void onAdImpression(Binding binding) {
        if(controller.listener != null) {
            controller.listener.onAdClicked(binding);
        }
    }

    public void onAdClicked(Binding binding) {
        if(controller.listener != null) {
            controller.listener.onAdReady(binding);
        }
    }

    public void onAdClosed(Binding binding) {
        if(controller.listener != null) {
            controller.listener.onAdExpired(binding);
        }
    }

    public void onAdError(Details details) {
        // Only the listener call is posted; recordError below runs at once on the calling thread.
        AppContext.getInstance().post(() -> {
            if(controller.listener != null) {
                controller.listener.onAdError(details);
            }
        });
        controller.loader.recordError(details);
    }
}
