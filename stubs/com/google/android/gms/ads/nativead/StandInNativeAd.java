// Part of the Google Mobile Ads stand-in (com.google.android.gms.ads.nativead), not a class of the real SDK: the
// placeholder native ad that AdLoader delivers. See README "Stand-ins".
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAds;

import java.util.Collections;
import java.util.List;

/**
 * Headline "Ad", body "Sponsored", call to action "Open"; icon and one 16:9 image are solid colours (no URI); no
 * advertiser, price, store or star rating; the media is a still image. The impression (AdListener.onAdImpression,
 * then a zero-value paid event, on a later main-looper turn) is reported once: when the ad is shown in a
 * NativeAdView that is in a window, or by recordImpression(). Clicks on its asset views, or performClick(), report
 * AdListener.onAdClicked on a later main-looper turn. Nothing is reported after destroy().
 */
public final class StandInNativeAd extends NativeAd {

    private static final float MEDIA_ASPECT_RATIO = 16f / 9f;

    private volatile AdListener adListener;
    private volatile OnPaidEventListener onPaidEventListener;
    private final ResponseInfo responseInfo = StandInAds.newResponseInfo();
    private final MediaContent mediaContent = StandInAds.newMediaContent(MEDIA_ASPECT_RATIO);
    private final Image icon = new PlaceholderImage();
    private final List<Image> images = Collections.singletonList(new PlaceholderImage());
    private final Bundle extras = new Bundle();
    private boolean impressionRecorded;
    private volatile boolean destroyed;

    public StandInNativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public String getHeadline() {
        return "Ad";
    }

    @Override
    public String getBody() {
        return "Sponsored";
    }

    @Override
    public String getCallToAction() {
        return "Open";
    }

    @Override
    public String getAdvertiser() {
        return null;
    }

    @Override
    public String getPrice() {
        return null;
    }

    @Override
    public String getStore() {
        return null;
    }

    @Override
    public Double getStarRating() {
        return null;
    }

    @Override
    public Image getIcon() {
        return icon;
    }

    @Override
    public List<Image> getImages() {
        return images;
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }

    @Override
    public MediaContent getMediaContent() {
        return mediaContent;
    }

    @Override
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    @Override
    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    @Override
    public void performClick(Bundle clickData) {
        reportClick();
    }

    @Override
    public boolean recordImpression(Bundle impressionData) {
        return reportImpression();
    }

    @Override
    public void destroy() {
        destroyed = true;
        adListener = null;
        onPaidEventListener = null;
    }

    void reportClick() {
        StandInAds.post(() -> {
            AdListener l = adListener;
            if (!destroyed && l != null) {
                l.onAdClicked();
            }
        });
    }

    /** Reports the impression unless already done; returns whether this call reported it. */
    boolean reportImpression() {
        synchronized (this) {
            if (destroyed || impressionRecorded) {
                return false;
            }
            impressionRecorded = true;
        }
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
        return true;
    }

    private static final class PlaceholderImage extends Image {

        private final Drawable drawable = StandInAds.newPlaceholderDrawable();

        @Override
        public Drawable getDrawable() {
            return drawable;
        }

        @Override
        public Uri getUri() {
            return null;
        }

        @Override
        public double getScale() {
            return 1.0;
        }
    }
}
