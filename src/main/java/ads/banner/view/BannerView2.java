package ads.banner.view;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.mediation.MediationEventListener;
import ads.mediation.MediationLoadListener;
import app.ads.core.StringDecoder;
import app.analytics.events.EventParams;
import app.analytics.events.EventPayload;
import app.cache.AppContext;
import app.cache.model2.Binding;
import app.cache.model2.Details;
import app.cache.model2.ParamFactory;
import app.cache.model2.RequestTracker;
import app.util.AppUtils;

/**
 * A view that displays loaded banner ads and reports their events.
 */
public final class BannerView2 extends FrameLayout {

    /**
     * Loads and manages new banner content.
     */
    public volatile BannerInstanceLoader loader;
    /**
     * Current banner content being displayed.
     */
    public volatile BannerAdContent currentAd;
    /**
     * Listener for load events.
     */
    public volatile BannerLoadListener loadListener;
    /**
     * Listener for display events.
     */
    public volatile BannerEventListener eventListener;
    /**
     * Binding of the most recently loaded ad.
     */
    public volatile Binding trackInfo;
    /**
     * The primary unit ID for this banner.
     */
    public volatile String unitId;
    /**
     * The unit ID reported when the banner is shown.
     */
    public volatile String showUnitId;

    /**
     * Tracks whether the view is attached to the window.
     */
    public volatile boolean attached = false;
    /**
     * Tracks whether an impression has been recorded.
     */
    public volatile boolean impressionSent = false;
    /**
     * Tracks the view's visibility state.
     */
    public int visibility = View.VISIBLE;

    public final BannerViewListener adListener = new BannerViewListener() {

        /**
         * Notifies the event listener that the content is ready.
         */
        @Override
        public void onContentLoaded(BannerAdContent content) {
            if (eventListener != null) {
                ((MediationEventListener) eventListener).onAdReady(Binding.wrapRequest(content));
            }
        }

        /**
         * Shows the newly loaded content, or reports a failure if there is none.
         */
        @Override
        public void onLoadAttempt() {
            trackInfo = loader.getCachedEntry();
            synchronized (loader.lock) {
                if (currentAd != null) {
                    currentAd.prepare();
                }

                // Get new content if available
                BannerAdContent content = trackInfo != null && (trackInfo.tracker instanceof BannerAdContent) ?
                        (BannerAdContent) trackInfo.tracker : null;
                impressionSent = false;
                if (content == null) {
                    onContentFailed(ParamFactory.ofKindAndValue(StringDecoder.xorDecode(new byte[]{}, new byte[]{}), "", ""));
                    return;
                }

                currentAd = content;
                currentAd.eventHandler = new BannerEventHandler(adListener, currentAd);

                if (!attached || visibility != View.VISIBLE || getVisibility() != View.VISIBLE) {
                    currentAd.onHidden();
                    if (loadListener != null) {
                        ((MediationLoadListener) loadListener).onLoadSuccess();
                    }
                    return;
                }

                if (loadListener != null) {
                    ((MediationLoadListener) loadListener).onLoadSuccess();
                }
                reportLoadComplete();

                View newContentView = currentAd.getContentView();
                final int depthToRetain = indexOfChild(newContentView);

                if (depthToRetain < 0) {
                    // Replace all views
                    removeAllViews();
                    final LayoutParams fitContainer = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    fitContainer.gravity = Gravity.CENTER;

                    if (newContentView.getParent() != null && newContentView.getParent() != BannerView2.this) {
                        ((ViewGroup) newContentView.getParent()).removeView(newContentView);
                    }
                    newContentView.setLayoutParams(fitContainer);
                    addView(newContentView, fitContainer);
                } else {
                    // Remove views above the new content
                    for (int i = depthToRetain - 1; i >= 0; i--) {
                        removeViewAt(i);
                    }
                }

                if (!attached || visibility != View.VISIBLE || getVisibility() != View.VISIBLE) {
                    return;
                }

                currentAd.onShown();
                if (!impressionSent) {
                    markImpressionSent(BannerView2.this, trackInfo);
                }
            }
        }

        /**
         * Handles content display events.
         * Notifies the mediation event listener.
         */
        @Override
        public void onContentShown(BannerAdContent content) {
            if (eventListener != null) {
                ((MediationEventListener) eventListener).onAdShown(Binding.wrapRequest(content));
            }
        }

        /**
         * Handles content load failures.
         * Posts the failure to the load listener.
         */
        @Override
        public void onContentFailed(Details err) {
            AppContext.getInstance().post(() -> {
                if (loadListener != null) {
                    ((MediationLoadListener) loadListener).onLoadFailed(err);
                }
            });
        }
    };

    static {
        StringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public BannerView2(Context context) {
        super(context);
    }

    /**
     * Notifies the event listener that an ad has been shown.
     */
    void notifyAdShown(Binding bindInfo) {
        if (eventListener != null) {
            ((MediationEventListener) eventListener).onAdShown(bindInfo);
        }
    }

    /**
     * Marks an impression as sent and notifies the event listener.
     */
    public static void markImpressionSent(BannerView2 view, Binding impression) {
        view.impressionSent = true;
        AppContext.getInstance().post(() -> view.notifyAdShown(impression));
    }

    /**
     * Reports load completion to analytics.
     */
    public final void reportLoadComplete() {
        currentAd.request.deviceId = AppUtils.randomId();
        currentAd.request.elapsedTime = SystemClock.elapsedRealtime();
        currentAd.request.source = TextUtils.isEmpty(showUnitId) ? unitId : showUnitId;

        new EventPayload.EventBuilder().trackLoadComplete(currentAd.request);
    }

    /**
     * Returns the tracking info of the loader.
     *
     * @return The tracking info, or null if no unit ID has been set
     */
    public final EventParams getTrackInfo() {
        if (loader != null) {
            return loader.getAdInfo();
        }
        return null;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        attached = false;
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        this.visibility = visibility;
        updateView();
    }

    /**
     * Does nothing.
     *
     * @param noRefresh Unused parameter
     */
    public final void setNoAutoRefresh(boolean noRefresh) {
    }

    /**
     * Sets the event listener for banner callbacks.
     *
     * @param eventListener The listener to receive banner events
     */
    public final void setBannerEventListener(BannerEventListener eventListener) {
        this.eventListener = eventListener;
        if (currentAd != null) {
            currentAd.eventHandler = new BannerEventHandler(adListener, currentAd);
        }
    }

    /**
     * Sets the load listener for load operation callbacks.
     *
     * @param loadCallback The listener to receive load events
     */
    public final void setBannerLoadListener(BannerLoadListener loadCallback) {
        this.loadListener = loadCallback;
    }

    /**
     * Sets the ad unit identifier for display purposes.
     *
     * @param adUnitId The ad unit identifier
     */
    public final void setShowUnitId(String adUnitId) {
        this.showUnitId = adUnitId;
        if (trackInfo != null && (trackInfo.tracker instanceof BannerAdContent)) {
            RequestTracker adTracker = (BannerAdContent) trackInfo.tracker;
            if (adTracker != null) {
                adTracker.request.source = adUnitId;
            }
        }
    }

    /**
     * Sets the ad unit identifier and initializes the loader.
     *
     * @param adUnitId The ad unit identifier
     */
    public final void setUnitId(String adUnitId) {
        this.unitId = adUnitId;
        this.loader = new BannerInstanceLoader(adUnitId);
    }

    @Override
    public final void setVisibility(int visibility) {
        super.setVisibility(visibility);

        this.visibility = visibility;
        updateView();
    }

    /**
     * Updates the view's visibility state and manages content display.
     * Handles view visibility changes, lifecycle events, and content updates.
     */
    public final void updateView() {
        if (loader == null) {
            return;
        }

        // Get and validate current content
        if (currentAd == null) {
            BannerAdContent content = trackInfo != null && (trackInfo.tracker instanceof BannerAdContent) ?
                    (BannerAdContent) trackInfo.tracker : null;
            if (content == null) {
                return;
            }
            currentAd = content;
            currentAd.eventHandler = new BannerEventHandler(adListener, currentAd);
        }

        // Handle visibility changes
        if (!attached || visibility != View.VISIBLE || getVisibility() != View.VISIBLE) {
            currentAd.onHidden();
        }

        // Update view content
        final View view = currentAd.getContentView();
        if (view == null) {
            return;
        }

        synchronized (loader.lock) {
            final int i = indexOfChild(view);
            if (i < 0) {
                // Replace content
                if (view.getParent() != null && view.getParent() != this) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                removeAllViews();
                addView(view);
            } else {
                // Update existing content
                for (int q = i - 1; q >= 0; q--) {
                    removeViewAt(q);
                }
            }

            // Handle becoming visible
            if (!attached || visibility != View.VISIBLE || getVisibility() != View.VISIBLE) {
                return;
            }

            currentAd.onShown();
            if (!impressionSent) {
                Binding ti = trackInfo;
                impressionSent = true;
                AppContext.getInstance().post(() -> notifyAdShown(ti));
            }
        }
    }
}
