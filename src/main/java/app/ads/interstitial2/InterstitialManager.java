/*
 * Exposes an interstitial placement as an AdSession. The app sets a display listener and a load
 * callback, setRequest starts a load, and show displays the cached ad. One anonymous
 * AdEventListener is shared by the loader's load task and by each shown ad's tracker. It forwards
 * load results to loadListener and display events to adListener, reading those volatile fields at
 * call time, so a listener swapped later still gets events. show checks for a current activity, a
 * given activity and a loaded ad before posting the display, and each failure reports an error and
 * logs it through the loader.
 */
package app.ads.interstitial2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.AdListener2;
import app.ads.AdLoadCallback;
import app.ads.AdSession;
import app.ads.core.StringDecoder;
import app.analytics.events.EventParams;
import app.cache.AppContext;
import app.cache.model2.Binding;
import app.cache.model2.Details;
import app.cache.model2.ParamFactory;

public final class InterstitialManager implements AdSession {
    /**
     * Both listeners may be null, and every forward checks them when it runs.
     */
    public volatile AdListener2 adListener;
    public volatile AdLoadCallback loadListener;
    public final InterstitialLoader loader;
    public final AdEventListener eventHandler;

    public InterstitialManager(@NonNull String placement) {
        // Created before the loader field is set, but its methods reach the loader only when
        // called, after construction.
        AdEventListener rt = new AdEventListener() {
            @Override
            public void onAdClicked(@NonNull Binding binding) {
                if (InterstitialManager.this.adListener != null) {
                    InterstitialManager.this.adListener.onAdClicked(binding);
                }

            }

            @Override
            public void onAdImpression(@NonNull Binding binding) {
                if (InterstitialManager.this.adListener != null) {
                    InterstitialManager.this.adListener.onAdImpression(binding);
                }

            }

            @Override
            public void onError(@NonNull Details details) {
                if (InterstitialManager.this.loadListener != null) {
                    InterstitialManager.this.loadListener.onError(details);
                }

            }

            @Override
            public void onAdLoaded() {
                if (InterstitialManager.this.loadListener != null) {
                    InterstitialManager.this.loadListener.onAdLoaded();
                }

            }

            @Override
            public void onAdExpired(@NonNull Binding binding) {
                if (InterstitialManager.this.adListener != null) {
                    InterstitialManager.this.adListener.onAdExpired(binding);
                }

            }

            @Override
            public void onAdShown(@NonNull Binding binding) {
                if (InterstitialManager.this.adListener != null) {
                    InterstitialManager.this.adListener.onAdShown(binding);
                }

            }

            @Override
            public void onAdClosed(@NonNull Binding binding) {
                if (InterstitialManager.this.adListener != null) {
                    InterstitialManager.this.adListener.onAdClosed(binding);
                }

            }

            @Override
            public void onAdError(@NonNull Details details, @Nullable Binding binding) {
                // The app's onAdError is posted, while the failure is logged at once on the
                // calling thread; the binding is not passed on.
                AppContext.getInstance().post(() -> {
                    if (InterstitialManager.this.adListener != null) {
                        InterstitialManager.this.adListener.onAdError(details);
                    }

                });
                InterstitialManager.this.loader.logLoadFailure(details);
            }

            @Override
            public void onLoaderReady() {
                // Called by AdResultCallback on load success, before onAdLoaded is posted.
                InterstitialManager.this.loader.markLoaded();
            }
        };
        this.eventHandler = (AdEventListener)rt;
        this.loader = new InterstitialLoader(placement);
    }

    @Override
    public final void setPlacement(String placement) {
        InterstitialLoader ld = this.loader;
        if (ld != null) {
            // Changes only the cache key; fillAdInfo then reports it as the source instead of the
            // constructor placement.
            ld.cacheKey = placement;
        }

    }

    @Override
    public final String getPlacement() {
        // Returns a value decoded by StringDecoder, independent of the loader's placement and
        // cache key.
        return StringDecoder.xorDecode(new byte[0], new byte[0]);
    }

    @Override
    public final EventParams getAdInfo() {
        InterstitialLoader ld = this.loader;
        return ld != null ? ld.getAdInfo() : null;
    }

    @Override
    public final void setListener(AdListener2 listener) {
        this.adListener = listener;
    }

    @Override
    public final void setLoadCallback(AdLoadCallback callback) {
        this.loadListener = callback;
    }

    @Override
    public final void setRequest(final app.ads.AdRequest2 request) {
        // The cast requires an interstitial AdRequest2. The shared handler becomes the request's
        // listener, so load results come back through loadListener.
        this.loader.loadAd((AdRequest2) request, this.eventHandler);
    }

    @Override
    public void show(@NonNull Activity activity) {
        // The app-wide current activity is checked first; with none, the error goes straight to
        // adListener without being posted.
        Activity currentActivity = AppContext.getInstance().getCurrentActivity();
        if (currentActivity == null) {
            Details error = ParamFactory.ofKindAndValue(StringDecoder.xorDecode(new byte[0], new byte[0]), "", StringDecoder.xorDecode(new byte[0], new byte[0]));
            if (this.adListener != null) {
                this.adListener.onAdError(error);
            }

            this.loader.logLoadFailure(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[0], new byte[0])));
        } else {
            InterstitialLoader ldr = this.loader;
            AdEventListener handler = this.eventHandler;
            // With a null activity argument this block is skipped and the generic error at the end
            // is reported instead.
            if (activity != null) {
                // Holding the loader's lock makes the loaded check and the read of the cached
                // entry one step for threads that also lock it.
                synchronized(this.loader) {
                    Activity localActivity = activity;
                    if (!this.loader.isLoaded()) {
                        Details error = ParamFactory.ofKindAndValue(StringDecoder.xorDecode(new byte[0], new byte[0]), "", StringDecoder.xorDecode(new byte[0], new byte[0]));
                        if (handler != null) {
                            // The Binding wraps null because no ad is loaded.
                            handler.onAdError(error, Binding.wrapRequest(null));
                        }

                        ldr.logLoadFailure(error);
                    } else {
                        // For example, a loaded loader whose cached entry holds a BaseInterstitial
                        // reaches fillAdInfo and the posted showInterstitial; a loaded loader
                        // whose entry is missing or of another type takes the else branch.
                        if (this.loader.cachedEntry != null && this.loader.cachedEntry.placement instanceof BaseInterstitial) {
                            BaseInterstitial cachedAd = (BaseInterstitial)this.loader.cachedEntry.placement;
                            ldr.fillAdInfo(cachedAd);
                            // Posted through AppContext, so showInterstitial runs after this lock
                            // is released.
                            AppContext.getInstance().post(() -> {
                                InterstitialLoader.showInterstitial(cachedAd, localActivity, handler);
                            });
                        } else {
                            ldr.logLoadFailure(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[0], new byte[0])));
                            Details error = ParamFactory.ofKindAndValue(StringDecoder.xorDecode(new byte[0], new byte[0]), "", StringDecoder.xorDecode(new byte[0], new byte[0]));
                            if (handler != null) {
                                handler.onAdError(error, null);
                            }

                        }
                    }

                    // Every path through the locked block returns here, so the fallback below runs
                    // only when activity is null.
                    return;
                }
            }

            if (this.adListener != null) {
                this.adListener.onAdError(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[0], new byte[0])));
            }

            this.loader.logLoadFailure(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[0], new byte[0])));
        }

    }



    static {
        StringDecoder.xorDecode(new byte[0], new byte[0]);
    }


}
