// Stand-in for Meta Audience Network's AdOptionsView (com.facebook.ads): not the real SDK; see README "Stand-ins".
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The AdChoices mark of a native ad: in the stand-in, the plain word "AdChoices". */
public class AdOptionsView extends LinearLayout {

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        TextView mark = new TextView(context);
        mark.setText("AdChoices");
        mark.setTextColor(Color.GRAY);
        addView(mark);
    }
}
