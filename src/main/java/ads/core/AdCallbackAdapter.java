/*
 * Relays mediation ad events to an AdListener2 together with the key given at construction. Each
 * event is forwarded only when a listener was supplied. The manager argument is accepted but not
 * kept.
 */
package ads.core;

import ads.mediation.AdEventListener;

public class AdCallbackAdapter implements AdEventListener {
    public final AdListener2 listener;
    public final String key;

    public AdCallbackAdapter(RewardedAdManager manager, AdListener2 listener, String key) {
        this.listener = listener;
        this.key = key;
    }

    @Override
    public void onAdShown() {
        AdListener2 listener = this.listener;
        if (listener != null) {
            listener.onError(this.key);
        }
    }

    @Override
    public void onAdFailed() {
        AdListener2 listener = this.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdClicked() {
        AdListener2 listener = this.listener;
        if (listener != null) {
            listener.onAdClicked();
        }
    }
}
