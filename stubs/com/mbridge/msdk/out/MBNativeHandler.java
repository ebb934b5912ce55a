// Stand-in for Mintegral's MBNativeHandler (com.mbridge.msdk.out): not the real SDK; see README "Stand-ins".
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loads native ads. load() reports onAdLoaded with one Campaign (see Campaign for its values) on a later main-looper
 * turn. registerView(view, campaign) makes the view clickable: a tap reports onAdClick, then to the tracking listener
 * onStartRedirection and onFinishRedirection (no URL is opened). The first registered view of a campaign that is
 * attached to a window reports onLoggingImpression once, on a later turn.
 */
public class MBNativeHandler {

    private static final String KEY_PLACEMENT_ID = "placement_id";
    private static final String KEY_UNIT_ID = "unit_id";
    private static final int TEMPLATE_BIG_IMAGE = 2;
    private static final int AD_SOURCE_MINTEGRAL = 1;

    private NativeListener.NativeAdListener adListener;
    private NativeListener.NativeTrackingListener trackingListener;
    private final Set<Campaign> impressed = new HashSet<>();
    private boolean released;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
    }

    /** The request properties for a placement and unit; the caller may add more before passing them in. */
    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(KEY_PLACEMENT_ID, placementId);
        properties.put(KEY_UNIT_ID, unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.adListener = listener;
    }

    public void setTrackingListener(NativeListener.NativeTrackingListener listener) {
        this.trackingListener = listener;
    }

    public void load() {
        if (released) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeListener.NativeAdListener l = adListener;
            if (released || l == null) {
                return;
            }
            List<Campaign> campaigns = Collections.singletonList(new Campaign("Ad", "Sponsored", "Open"));
            l.onAdLoaded(campaigns, TEMPLATE_BIG_IMAGE);
        });
    }

    public void registerView(View view, Campaign campaign) {
        if (view == null || campaign == null) {
            return;
        }
        view.setOnClickListener(v -> {
            if (released) {
                return;
            }
            NativeListener.NativeAdListener l = adListener;
            if (l != null) {
                l.onAdClick(campaign);
            }
            NativeListener.NativeTrackingListener t = trackingListener;
            if (t != null) {
                t.onStartRedirection(campaign, "");
                t.onFinishRedirection(campaign, "");
            }
        });
        if (view.isAttachedToWindow()) {
            logImpression(campaign);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    logImpression(campaign);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public void release() {
        released = true;
        adListener = null;
        trackingListener = null;
    }

    private void logImpression(Campaign campaign) {
        if (released || !impressed.add(campaign)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeListener.NativeAdListener l = adListener;
            if (!released && l != null) {
                l.onLoggingImpression(AD_SOURCE_MINTEGRAL);
            }
        });
    }
}
