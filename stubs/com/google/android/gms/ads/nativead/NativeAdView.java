// Stand-in for Google Mobile Ads' NativeAdView (com.google.android.gms.ads.nativead): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The view a native ad is shown in. setNativeAd() fills the media view with the ad's media and makes the asset
 * views clickable (a click reports the ad's AdListener.onAdClicked). The ad's impression is reported once this
 * view, with its ad set, is in a window. See StandInNativeAd.
 */
public class NativeAdView extends FrameLayout {

    private NativeAd nativeAd;
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View advertiserView;
    private View iconView;
    private View imageView;
    private MediaView mediaView;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    /** No AdChoices view is set through this stand-in, so there is none. */
    public AdChoicesView getAdChoicesView() {
        return null;
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        if (ad == null) {
            return;
        }
        if (mediaView != null) {
            mediaView.setMediaContent(ad.getMediaContent());
        }
        setAssetClickListeners(v -> {
            NativeAd current = nativeAd;
            if (current instanceof StandInNativeAd) {
                ((StandInNativeAd) current).reportClick();
            }
        });
        reportImpressionIfShown();
    }

    /** Detaches the ad: later clicks on the asset views report nothing. */
    public void destroy() {
        nativeAd = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpressionIfShown();
    }

    private void reportImpressionIfShown() {
        NativeAd ad = nativeAd;
        if (ad instanceof StandInNativeAd && isAttachedToWindow()) {
            ((StandInNativeAd) ad).reportImpression();
        }
    }

    private void setAssetClickListeners(OnClickListener listener) {
        View[] assets = {headlineView, bodyView, callToActionView, advertiserView, iconView, imageView, mediaView};
        for (View asset : assets) {
            if (asset != null) {
                asset.setOnClickListener(listener);
            }
        }
    }
}
