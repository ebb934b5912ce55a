// Stand-in for Google Mobile Ads' AdChoicesView (com.google.android.gms.ads.nativead): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/** Container for the AdChoices icon of a native ad. */
public final class AdChoicesView extends FrameLayout {

    public AdChoicesView(Context context) {
        super(context);
    }
}
