// Stand-in for Meta Audience Network's NativeAdLayout (com.facebook.ads): not the real SDK; see README "Stand-ins".
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame a native ad's views are put in. */
public class NativeAdLayout extends FrameLayout {

    public NativeAdLayout(Context context) {
        super(context);
    }
}
