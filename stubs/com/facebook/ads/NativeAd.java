// Stand-in for Meta Audience Network's NativeAd (com.facebook.ads): not the real SDK; see README "Stand-ins".
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/** Native ad with a media view; see {@link NativeAdBase} for what the stand-in does. */
public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView) {
        register(view, mediaView, adIconView, null);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView,
                                           List<View> clickableViews) {
        register(view, mediaView, adIconView, clickableViews);
    }
}
