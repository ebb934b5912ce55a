// Stand-in for Mintegral's MBMediaView (com.mbridge.msdk.nativex.view): not the real SDK; see README "Stand-ins".
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mbridge.msdk.out.Campaign;

/** The media (image/video) of a native ad; here a solid box with the word "Ad" once a campaign is set. */
public class MBMediaView extends LinearLayout {

    public MBMediaView(Context context) {
        super(context);
    }

    public void setNativeAd(Campaign campaign) {
        removeAllViews();
        if (campaign == null) {
            return;
        }
        TextView box = new TextView(getContext());
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.DKGRAY);
        box.setBackgroundColor(Color.LTGRAY);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
