// Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads;

import android.content.Context;

/** An AdMob banner view; see BaseAdView for the stand-in's behaviour. */
public final class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
