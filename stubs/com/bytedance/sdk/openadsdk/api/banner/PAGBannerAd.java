// Stand-in for Pangle's PAGBannerAd (com.bytedance.sdk.openadsdk.api.banner): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.internal.AppContext;

/**
 * Banner. A load succeeds on a later main-looper turn with a grey box of the requested size saying "Ad";
 * it reports showed once the box is attached to a window, and a tap on it as a click (nothing is opened).
 * A load before {@code PAGSdk.init} fails, as there is no context to make the box with.
 */
public class PAGBannerAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final TextView bannerView;
    private PAGBannerAdInteractionListener listener;
    private boolean showed;
    private boolean destroyed;

    private PAGBannerAd(Context context, PAGBannerSize size) {
        float density = context.getResources().getDisplayMetrics().density;
        bannerView = new TextView(context);
        bannerView.setText("Ad");
        bannerView.setGravity(Gravity.CENTER);
        bannerView.setTextColor(Color.DKGRAY);
        bannerView.setBackgroundColor(Color.LTGRAY);
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(
                Math.round(size.widthDp * density), Math.round(size.heightDp * density)));
        bannerView.setOnClickListener(v -> {
            if (listener != null && !destroyed) {
                listener.onAdClicked();
            }
        });
        bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                reportShowed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public static void loadAd(String adUnitId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Context context = AppContext.get();
            if (context == null) {
                listener.onError(-1, "PAGSdk is not initialised");
                return;
            }
            listener.onAdLoaded(new PAGBannerAd(context, request.size));
        });
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.listener = listener;
    }

    private void reportShowed() {
        if (showed || destroyed) {
            return;
        }
        showed = true;
        main.post(() -> {
            if (listener != null && !destroyed) {
                listener.onAdShowed();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
