// Stand-in for Pangle's PAGMediaView (com.bytedance.sdk.openadsdk.api.nativeAd): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Shows a native ad's main image or video: in the stand-in, a grey box saying "Ad". */
public class PAGMediaView extends FrameLayout {

    PAGMediaView(Context context) {
        super(context);
        TextView box = new TextView(context);
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.DKGRAY);
        box.setBackgroundColor(Color.LTGRAY);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
