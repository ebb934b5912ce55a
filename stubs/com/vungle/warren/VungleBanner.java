// Stand-in for Vungle's VungleBanner (com.vungle.warren): not the real SDK; see README "Stand-ins".
package com.vungle.warren;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A banner handed out by Banners.getBanner(): a solid box with the word "Ad" in the banner's size. Once attached to
 * a window it reports, on a later main-looper turn, creativeId, onAdStart and onAdViewed (impression). A tap reports
 * onAdClick and onAdLeftApplication. destroyAd() empties the view and, if the ad had started, reports onAdEnd on a
 * later turn.
 */
public class VungleBanner extends RelativeLayout {

    private final String placementId;
    private PlayAdCallback callback;
    private boolean started;
    private boolean destroyed;

    VungleBanner(Context context, String placementId, AdConfig.AdSize size, PlayAdCallback callback) {
        super(context);
        this.placementId = placementId;
        this.callback = callback;
        float density = getResources().getDisplayMetrics().density;
        TextView box = new TextView(context);
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.DKGRAY);
        box.setBackgroundColor(Color.LTGRAY);
        box.setOnClickListener(v -> {
            PlayAdCallback c = this.callback;
            if (!destroyed && c != null) {
                c.onAdClick(placementId);
                c.onAdLeftApplication(placementId);
            }
        });
        LayoutParams params = new LayoutParams(Math.round(size.widthDp * density), Math.round(size.heightDp * density));
        params.addRule(CENTER_IN_PARENT);
        addView(box, params);
    }

    public void destroyAd() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        removeAllViews();
        final PlayAdCallback c = callback;
        callback = null;
        if (started && c != null) {
            Vungle.post(() -> c.onAdEnd(placementId));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started || destroyed) {
            return;
        }
        started = true;
        final String creativeId = Vungle.nextCreativeId();
        Vungle.post(() -> {
            PlayAdCallback c = callback;
            if (!destroyed && c != null) {
                c.creativeId(creativeId);
                c.onAdStart(placementId);
                c.onAdViewed(placementId);
            }
        });
    }
}
