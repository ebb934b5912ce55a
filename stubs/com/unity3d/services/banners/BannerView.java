// Stand-in for Unity Ads' BannerView (com.unity3d.services.banners): not the real SDK; see README "Stand-ins".
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unity3d.services.core.StandInSdkState;

/**
 * Banner. load() puts a grey box with the word "Ad" in it, of the banner's size, on a later main-looper turn (after
 * a running SDK initialisation) and reports onBannerLoaded; it fails with NATIVE_ERROR if the SDK was never
 * initialised or the placement id is empty. A tap on the box is reported as a click (nothing is opened, so the app
 * is not left). Nothing is reported after destroy().
 */
public class BannerView extends RelativeLayout {
    private final String placementId;
    private final UnityBannerSize size;
    private volatile IListener listener;
    private volatile boolean destroyed;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (TextUtils.isEmpty(placementId)) {
            StandInSdkState.post(() -> fail("Placement ID cannot be null or empty"));
            return;
        }
        StandInSdkState.whenInitialized(this::showPlaceholder, () -> fail("Unity Ads is not initialized"));
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }

    private void showPlaceholder() {
        if (destroyed) {
            return;
        }
        TextView box = new TextView(getContext());
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.DKGRAY);
        box.setBackgroundColor(Color.LTGRAY);
        box.setOnClickListener(v -> {
            IListener l = listener;
            if (l != null && !destroyed) {
                l.onBannerClick(this);
            }
        });
        float density = getResources().getDisplayMetrics().density;
        LayoutParams params = new LayoutParams(Math.round(size.getWidth() * density),
                Math.round(size.getHeight() * density));
        params.addRule(CENTER_IN_PARENT);
        removeAllViews();
        addView(box, params);
        IListener l = listener;
        if (l != null) {
            l.onBannerLoaded(this);
        }
    }

    private void fail(String message) {
        IListener l = listener;
        if (l != null && !destroyed) {
            l.onBannerFailedToLoad(this, new BannerErrorInfo(message, BannerErrorCode.NATIVE_ERROR));
        }
    }

    /** Banner events, reported on the main thread. */
    public interface IListener {

        void onBannerLoaded(BannerView bannerAdView);

        void onBannerClick(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }

    /** An {@link IListener} whose methods do nothing, to override the ones wanted. */
    public static class Listener implements IListener {

        @Override
        public void onBannerLoaded(BannerView bannerAdView) {
        }

        @Override
        public void onBannerClick(BannerView bannerAdView) {
        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {
        }
    }
}
