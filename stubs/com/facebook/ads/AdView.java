// Stand-in for Meta Audience Network's AdView (com.facebook.ads): not the real SDK; see README "Stand-ins".
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Banner. A load puts a grey box with the word "Ad" in it on a later main-looper turn and reports it
 * loaded; the impression is logged once the loaded banner is attached to a window; a tap on the box
 * is reported as a click (nothing is opened).
 */
public class AdView extends RelativeLayout implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final int heightDp;
    private AdListener listener;
    private boolean loaded;
    private boolean impressionLogged;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.heightDp = adSize.heightDp;
    }

    public AdView(Context context, String placementId, String bidPayload) {
        super(context);
        this.heightDp = AdSize.BANNER_HEIGHT_50.heightDp;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        listener = config.listener;
        main.post(() -> {
            if (destroyed) {
                return;
            }
            TextView box = new TextView(getContext());
            box.setText("Ad");
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.DKGRAY);
            box.setBackgroundColor(Color.LTGRAY);
            box.setOnClickListener(v -> {
                if (listener != null && !destroyed) {
                    listener.onAdClicked(this);
                }
            });
            int height = Math.round(heightDp * getResources().getDisplayMetrics().density);
            removeAllViews();
            addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
            logImpressionWhenShown();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        logImpressionWhenShown();
    }

    private void logImpressionWhenShown() {
        if (!loaded || impressionLogged || destroyed || !isAttachedToWindow()) {
            return;
        }
        impressionLogged = true;
        main.post(() -> {
            if (listener != null && !destroyed) {
                listener.onLoggingImpression(this);
            }
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }

    /** Settings of one banner load. */
    public static final class AdViewLoadConfigBuilder {
        private AdListener listener;

        AdViewLoadConfigBuilder() {
        }

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        /** The stand-in takes part in no bidding: the payload is not used. */
        public AdViewLoadConfigBuilder withBid(String bidPayload) {
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }

    /** A built set of banner load settings. */
    public static final class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }
}
