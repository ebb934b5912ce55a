// Stand-in for Mintegral's MBBannerView (com.mbridge.msdk.out): not the real SDK; see README "Stand-ins".
package com.mbridge.msdk.out;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A Mintegral banner. load() (after init()) shows, on a later main-looper turn, a solid box with the word "Ad" and
 * reports onLoadSuccessed; onLogImpression follows on a later turn once the view is attached to a window. A tap on
 * the box reports onClick and onLeaveApp; with setAllowShowCloseBtn(true) a small close mark in the top right corner
 * reports onCloseBanner and empties the view. The refresh time is kept but nothing refreshes.
 */
public class MBBannerView extends RelativeLayout {

    private MBridgeIds ids;
    private BannerSize size;
    private BannerAdListener listener;
    private boolean allowCloseButton;
    private int refreshTime;
    private boolean impressionDue;
    private boolean released;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize bannerSize, String placementId, String unitId) {
        this.size = bannerSize;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setAllowShowCloseBtn(boolean allow) {
        this.allowCloseButton = allow;
    }

    /** Seconds between refreshes (0: none); kept only. */
    public void setRefreshTime(int seconds) {
        this.refreshTime = seconds;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (released) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (released) {
                return;
            }
            BannerAdListener l = listener;
            if (ids == null || size == null) {
                if (l != null) {
                    l.onLoadFailed(ids, "banner is not initialized: call init() first");
                }
                return;
            }
            render();
            if (l != null) {
                l.onLoadSuccessed(ids);
            }
            impressionDue = true;
            reportImpressionWhenAttached();
        });
    }

    public void release() {
        released = true;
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
            BannerAdListener l = listener;
            if (!released && l != null) {
                l.onClick(ids);
                l.onLeaveApp(ids);
            }
        });
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(size.getHeight() * density)));
        if (allowCloseButton) {
            TextView close = new TextView(getContext());
            close.setText("x");
            close.setGravity(Gravity.CENTER);
            close.setTextColor(Color.DKGRAY);
            close.setOnClickListener(v -> {
                BannerAdListener l = listener;
                removeAllViews();
                if (!released && l != null) {
                    l.onCloseBanner(ids);
                }
            });
            int side = Math.round(16 * density);
            LayoutParams params = new LayoutParams(side, side);
            params.addRule(ALIGN_PARENT_TOP);
            params.addRule(ALIGN_PARENT_RIGHT);
            addView(close, params);
        }
    }

    private void reportImpressionWhenAttached() {
        if (!impressionDue || !isAttachedToWindow()) {
            return;
        }
        impressionDue = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            BannerAdListener l = listener;
            if (!released && l != null) {
                l.onLogImpression(ids);
            }
        });
    }
}
