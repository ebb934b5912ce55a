// Stand-in for Google Mobile Ads' AdManagerAdView (com.google.android.gms.ads.admanager): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.BaseAdView;

/** An Ad Manager banner view; see BaseAdView for the stand-in's behaviour. */
public final class AdManagerAdView extends BaseAdView {

    public AdManagerAdView(Context context) {
        super(context);
    }
}
