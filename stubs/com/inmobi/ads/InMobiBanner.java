// Stand-in for InMobi's InMobiBanner (com.inmobi.ads): not the real SDK; see README "Stand-ins".
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;

/**
 * An InMobi banner. load() (after InMobiSdk.init) shows, on a later main-looper turn, a solid box with the word "Ad"
 * in the set size and reports onAdLoadSucceeded; onAdImpression follows on a later turn once the view is attached to
 * a window. A tap reports onAdClicked. Before init the load fails (INTERNAL_ERROR). The refresh interval is kept
 * but nothing refreshes.
 */
public class InMobiBanner extends RelativeLayout {

    private final long placementId;
    private BannerAdEventListener listener;
    private int widthDp = 320;
    private int heightDp = 50;
    private int refreshInterval;
    private boolean impressionDue;
    private boolean destroyed;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    /** Size in dp. */
    public void setBannerSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** Seconds between refreshes; kept only. */
    public void setRefreshInterval(int seconds) {
        this.refreshInterval = seconds;
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (destroyed) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            BannerAdEventListener l = listener;
            if (!InMobiSdk.isSDKInitialized()) {
                if (l != null) {
                    l.onAdLoadFailed(this, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR,
                            "InMobi SDK is not initialized"));
                }
                return;
            }
            render();
            if (l != null) {
                l.onAdLoadSucceeded(this, new AdMetaInfo());
            }
            impressionDue = true;
            reportImpressionWhenAttached();
        });
    }

    public void destroy() {
        destroyed = true;
        impressionDue = false;
        listener = null;
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpressionWhenAttached();
    }

    private void render() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        TextView box = new TextView(getContext());
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.DKGRAY);
        box.setBackgroundColor(Color.LTGRAY);
        box.setOnClickListener(v -> {
            BannerAdEventListener l = listener;
            if (!destroyed && l != null) {
                l.onAdClicked(this, new HashMap<>());
            }
        });
        LayoutParams params = new LayoutParams(Math.round(widthDp * density), Math.round(heightDp * density));
        params.addRule(CENTER_IN_PARENT);
        addView(box, params);
    }

    private void reportImpressionWhenAttached() {
        if (!impressionDue || !isAttachedToWindow()) {
            return;
        }
        impressionDue = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            BannerAdEventListener l = listener;
            if (!destroyed && l != null) {
                l.onAdImpression(this);
            }
        });
    }
}
