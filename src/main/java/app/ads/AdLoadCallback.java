/*
 * Load-result callback: either an error with its Details or notice that an ad loaded.
 */
package app.ads;

import app.cache.model2.Details;

public interface AdLoadCallback {
    void onError(Details bundle);

    void onAdLoaded();
}
