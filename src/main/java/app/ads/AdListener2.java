/*
 * Lifecycle callbacks for a shown ad; each passes the cached Binding, except errors, which carry a
 * Details.
 */
package app.ads;

import app.cache.model2.Binding;
import app.cache.model2.Details;

public interface AdListener2 {
    void onAdReady(Binding binding);

    void onAdExpired(Binding binding);

    void onAdShown(Binding binding);

    void onAdImpression(Binding binding);

    void onAdError(Details bundle);

    void  onAdClosed(Binding entry);

    void  onAdClicked(Binding entry);
}
