// Stand-in for Google Mobile Ads' UnifiedNativeAdMapper (com.google.android.gms.ads.mediation): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A mediation adapter's native ad: the adapter sets the assets and is told about clicks, impressions and the
 * views the ad is shown in. The event methods do nothing unless overridden.
 */
public abstract class UnifiedNativeAdMapper {

    private String headline;
    private String body;
    private String callToAction;
    private String advertiser;
    private String price;
    private String store;
    private Double starRating;
    private NativeAd.Image icon;
    private List<NativeAd.Image> images = new ArrayList<>();
    private Bundle extras = new Bundle();

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public void setIcon(NativeAd.Image icon) {
        this.icon = icon;
    }

    public void setImages(List<NativeAd.Image> images) {
        this.images = images;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void handleClick(View view) {
    }

    public void recordImpression() {
    }

    public void trackViews(View containerView, Map<String, View> clickableAssetViews,
            Map<String, View> nonClickableAssetViews) {
    }
}
