// Stand-in for InMobi's InMobiNative (com.inmobi.ads): not the real SDK; see README "Stand-ins".
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;

/**
 * A native InMobi ad. load() (after InMobiSdk.init) reports onAdLoadSucceeded on a later main-looper turn; before
 * init it reports onAdLoadFailed (INTERNAL_ERROR). The loaded ad reads: title "Ad", description "Sponsored", call to
 * action "Open", no icon URL (null), rating 0. getPrimaryViewOfWidth() gives its media: a solid box with the word
 * "Ad"; once that view is attached to a window, onAdImpression follows (once) on a later turn; a tap on it reports
 * onAdClicked.
 */
public class InMobiNative {

    private final long placementId;
    private NativeAdEventListener listener;
    private boolean loaded;
    private boolean impressed;
    private boolean destroyed;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        if (destroyed) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeAdEventListener l = listener;
            if (destroyed) {
                return;
            }
            if (!InMobiSdk.isSDKInitialized()) {
                if (l != null) {
                    l.onAdLoadFailed(this, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR,
                            "InMobi SDK is not initialized"));
                }
                return;
            }
            loaded = true;
            if (l != null) {
                l.onAdLoadSucceeded(this, new AdMetaInfo());
            }
        });
    }

    public String getAdTitle() {
        return loaded ? "Ad" : null;
    }

    public String getAdDescription() {
        return loaded ? "Sponsored" : null;
    }

    public String getAdCtaText() {
        return loaded ? "Open" : null;
    }

    public String getAdIconUrl() {
        return null;
    }

    public float getAdRating() {
        return 0f;
    }

    /** The ad's media view, as wide as asked (in pixels; 0 = as wide as the parent). Null before a load. */
    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int viewWidthInPixels) {
        if (!loaded || destroyed || context == null) {
            return null;
        }
        TextView box = new TextView(context);
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.DKGRAY);
        box.setBackgroundColor(Color.LTGRAY);
        int width = viewWidthInPixels > 0 ? viewWidthInPixels : ViewGroup.LayoutParams.MATCH_PARENT;
        box.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        box.setOnClickListener(v -> {
            NativeAdEventListener l = listener;
            if (!destroyed && l != null) {
                l.onAdClicked(this, new HashMap<>());
            }
        });
        box.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                reportImpression();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return box;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        listener = null;
    }

    private void reportImpression() {
        if (impressed || destroyed) {
            return;
        }
        impressed = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeAdEventListener l = listener;
            if (!destroyed && l != null) {
                l.onAdImpression(this);
            }
        });
    }
}
