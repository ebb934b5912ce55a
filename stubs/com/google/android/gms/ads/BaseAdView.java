// Stand-in for Google Mobile Ads' BaseAdView (com.google.android.gms.ads): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A banner view. loadAd() needs the ad size and ad unit id set first (as the real SDK, else IllegalStateException);
 * it succeeds on a later main-looper turn: the view shows a solid box with the word "Ad" of the ad size, then
 * onAdLoaded. Once the loaded ad is in a window, onAdImpression and a zero-value paid event follow on a later
 * main-looper turn (once per load). A tap on the box reports onAdClicked. Nothing is reported after destroy().
 */
public abstract class BaseAdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private volatile AdListener adListener;
    private volatile OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;
    private boolean impressionDue;
    private boolean destroyed;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /** Response of the last load; null before the first load completes. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        final AdSize size = adSize;
        StandInAds.post(() -> {
            if (destroyed) {
                return;
            }
            showPlaceholder(size);
            responseInfo = StandInAds.newResponseInfo();
            impressionDue = true;
            AdListener l = adListener;
            if (l != null) {
                l.onAdLoaded();
            }
            reportImpressionIfShown();
        });
    }

    public void destroy() {
        destroyed = true;
        impressionDue = false;
        adListener = null;
        onPaidEventListener = null;
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpressionIfShown();
    }

    private void showPlaceholder(AdSize size) {
        removeAllViews();
        View box = StandInAds.newPlaceholderBox(getContext());
        box.setOnClickListener(v -> {
            AdListener l = adListener;
            if (!destroyed && l != null) {
                l.onAdClicked();
            }
        });
        float density = getResources().getDisplayMetrics().density;
        addView(box, new LayoutParams(Math.round(size.widthDp * density), Math.round(size.heightDp * density),
                Gravity.CENTER));
    }

    private void reportImpressionIfShown() {
        if (!impressionDue || destroyed || !isAttachedToWindow()) {
            return;
        }
        impressionDue = false;
        StandInAds.post(() -> {
            if (destroyed) {
                return;
            }
            AdListener l = adListener;
            if (l != null) {
                l.onAdImpression();
            }
            OnPaidEventListener p = onPaidEventListener;
            if (p != null) {
                p.onPaidEvent(StandInAds.zeroAdValue());
            }
        });
    }
}
