// Stand-in for Pangle's PAGNativeAd (com.bytedance.sdk.openadsdk.api.nativeAd): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.internal.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Native ad. A load succeeds on a later main-looper turn with {@link PAGNativeAdData}'s plain content.
 * After registerViewForInteraction it reports showed once the container is attached to a window, and a
 * tap on a click or creative view as a click (nothing is opened). A load before {@code PAGSdk.init}
 * fails, as there is no context to make the media view with.
 */
public class PAGNativeAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PAGNativeAdData nativeAdData;
    private PAGNativeAdInteractionListener listener;
    private boolean showed;

    private PAGNativeAd(Context context) {
        nativeAdData = new PAGNativeAdData(new PAGMediaView(context));
    }

    public static void loadAd(String adUnitId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Context context = AppContext.get();
            if (context == null) {
                listener.onError(-1, "PAGSdk is not initialised");
                return;
            }
            listener.onAdLoaded(new PAGNativeAd(context));
        });
    }

    public PAGNativeAdData getNativeAdData() {
        return nativeAdData;
    }

    public void registerViewForInteraction(ViewGroup containerView, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, PAGNativeAdInteractionListener listener) {
        this.listener = listener;
        List<View> tappable = new ArrayList<>(clickViews);
        if (creativeViews != null) {
            tappable.addAll(creativeViews);
        }
        for (View view : tappable) {
            view.setOnClickListener(v -> {
                if (this.listener != null) {
                    this.listener.onAdClicked();
                }
            });
        }
        if (containerView.isAttachedToWindow()) {
            reportShowed();
        } else {
            containerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    reportShowed();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void reportShowed() {
        if (showed) {
            return;
        }
        showed = true;
        main.post(() -> {
            if (listener != null) {
                listener.onAdShowed();
            }
        });
    }
}
