/*
 * Receives the events of one shown BannerAd; closeSent lets AdEventReporter.onClose post
 * onImpression at most once per listener.
 */
package ads.banner.loader;

import app.cache.model2.Binding;
import app.cache.model2.Details;

public abstract class BannerShowListener {
    public boolean closeSent;

    public abstract void onError(Details error);

    public abstract void onExpired(Binding impression);

    public abstract void onImpression(Binding impression);

    public abstract void onReady(Binding impression);
}
