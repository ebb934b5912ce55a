// Stand-in for Mintegral's MBAdChoice (com.mbridge.msdk.widget): not the real SDK; see README "Stand-ins".
package com.mbridge.msdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.mbridge.msdk.out.Campaign;

/** The AdChoices mark of a native ad; here a solid grey square once a campaign is set. */
public class MBAdChoice extends ImageView {

    public MBAdChoice(Context context) {
        super(context);
    }

    public void setCampaign(Campaign campaign) {
        setImageDrawable(campaign == null ? null : new ColorDrawable(Color.GRAY));
    }
}
