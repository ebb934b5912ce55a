// Stand-in for Meta Audience Network's NativeAdBase (com.facebook.ads): not the real SDK; see README "Stand-ins".
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Native ad. A load succeeds on a later main-looper turn with plain words for its texts and no remote
 * images (the icon and AdChoices images have no URL). Registering views fills the media view with a
 * grey box saying "Ad" and the icon view with a solid colour, logs the impression once the registered
 * view is attached to a window, and reports taps on the clickable views as clicks (nothing is opened).
 */
public abstract class NativeAdBase implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    private NativeAdListener listener;
    private boolean loaded;
    private boolean destroyed;
    private boolean impressionLogged;
    private View registeredView;
    private List<View> clickableViews = Collections.emptyList();
    private View.OnAttachStateChangeListener attachListener;

    NativeAdBase(Context context, String placementId) {
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        main.post(() -> {
            if (destroyed) {
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onMediaDownloaded(this);
            }
            if (listener != null && !destroyed) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public String getAdvertiserName() {
        return loaded ? "Ad" : null;
    }

    public String getAdBodyText() {
        return loaded ? "Ad" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Ad" : null;
    }

    public String getSponsoredTranslation() {
        return loaded ? "Sponsored" : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    public Image getAdIcon() {
        return loaded ? new Image(null) : null;
    }

    public Image getAdChoicesIcon() {
        return loaded ? new Image(null) : null;
    }

    void register(View view, MediaView mediaView, ImageView adIconView, List<View> clickViews) {
        if (!loaded || destroyed || view == null) {
            return;
        }
        unregisterView();
        if (mediaView != null) {
            mediaView.showPlaceholder();
        }
        if (adIconView != null) {
            adIconView.setImageDrawable(new ColorDrawable(Color.GRAY));
        }
        registeredView = view;
        clickableViews = new ArrayList<>(clickViews != null ? clickViews : Collections.singletonList(view));
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> {
                if (listener != null && !destroyed) {
                    listener.onAdClicked(this);
                }
            });
        }
        if (view.isAttachedToWindow()) {
            logImpression();
        } else {
            attachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    logImpression();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            };
            view.addOnAttachStateChangeListener(attachListener);
        }
    }

    private void logImpression() {
        if (impressionLogged) {
            return;
        }
        impressionLogged = true;
        main.post(() -> {
            if (listener != null && !destroyed) {
                listener.onLoggingImpression(this);
            }
        });
    }

    public void unregisterView() {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(null);
        }
        clickableViews = Collections.emptyList();
        if (registeredView != null && attachListener != null) {
            registeredView.removeOnAttachStateChangeListener(attachListener);
        }
        attachListener = null;
        registeredView = null;
    }

    @Override
    public void destroy() {
        unregisterView();
        destroyed = true;
        loaded = false;
        listener = null;
    }

    /** A remote image of the ad. The stand-in's images are drawn locally, so they have no URL. */
    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /** Settings of one native ad load. */
    public static final class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        NativeAdLoadConfigBuilder() {
        }

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        /** The stand-in takes part in no bidding: the payload is not used. */
        public NativeAdLoadConfigBuilder withBid(String bidPayload) {
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    /** A built set of native ad load settings. */
    public static final class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
