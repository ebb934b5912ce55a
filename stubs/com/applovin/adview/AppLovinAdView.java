// Stand-in for AppLovin SDK's AppLovinAdView (com.applovin.adview): not the real SDK; see README "Stand-ins".
package com.applovin.adview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinSdk;

/**
 * Legacy AppLovin banner view. loadNextAd() loads through the SDK's ad service (answered on a later main-looper
 * turn), calls adReceived, then shows the ad: a solid box with the word "Ad". adDisplayed follows on a later
 * main-looper turn once the view is attached to a window. A tap on the box reports adClicked.
 */
public class AppLovinAdView extends RelativeLayout {

    private final AppLovinSdk sdk;
    private final AppLovinAdSize size;
    private final String zoneId;
    private AppLovinAdLoadListener adLoadListener;
    private AppLovinAdDisplayListener adDisplayListener;
    private AppLovinAdClickListener adClickListener;
    /**
     * This stub stores the event listener but never calls it, unlike the real SDK, which reports
     * full-screen opens, app leaves and display failures through it.
     */
    private AppLovinAdViewEventListener adViewEventListener;
    private AppLovinAd pendingDisplay;
    private boolean destroyed;

    public AppLovinAdView(AppLovinAdSize size, String zoneId, Context context) {
        this(AppLovinSdk.getInstance(context), size, zoneId, context);
    }

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, String zoneId, Context context) {
        super(context);
        this.sdk = sdk;
        this.size = size;
        this.zoneId = zoneId;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        adLoadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        adDisplayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        adClickListener = listener;
    }

    public void setAdViewEventListener(AppLovinAdViewEventListener listener) {
        adViewEventListener = listener;
    }

    public void loadNextAd() {
        if (destroyed) {
            return;
        }
        AppLovinAdService service = sdk.getAdService();
        service.loadNextAdForZoneId(zoneId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                if (destroyed) {
                    return;
                }
                AppLovinAdLoadListener listener = adLoadListener;
                if (listener != null) {
                    listener.adReceived(ad);
                }
                renderAd(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                AppLovinAdLoadListener listener = adLoadListener;
                if (!destroyed && listener != null) {
                    listener.failedToReceiveAd(errorCode);
                }
            }
        });
    }

    /** Shows the given ad in this view. */
    public void renderAd(AppLovinAd ad) {
        if (destroyed || ad == null) {
            return;
        }
        // The real view renders the ad's creative; this stub only swaps in a grey box labelled
        // "Ad", whatever the ad holds.
        removeAllViews();
        TextView box = new TextView(getContext());
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.DKGRAY);
        box.setBackgroundColor(Color.LTGRAY);
        box.setOnClickListener(v -> {
            AppLovinAdClickListener listener = adClickListener;
            if (!destroyed && listener != null) {
                listener.adClicked(ad);
            }
        });
        float density = getResources().getDisplayMetrics().density;
        // Height comes only from the size constant (MREC 250 dp, LEADER 90 dp, any other 50 dp),
        // not from the ad.
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(heightDp() * density)));
        pendingDisplay = ad;
        reportDisplayWhenAttached();
    }

    public void destroy() {
        destroyed = true;
        pendingDisplay = null;
        adLoadListener = null;
        adDisplayListener = null;
        adClickListener = null;
        adViewEventListener = null;
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportDisplayWhenAttached();
    }

    private void reportDisplayWhenAttached() {
        final AppLovinAd ad = pendingDisplay;
        if (ad == null || !isAttachedToWindow()) {
            return;
        }
        pendingDisplay = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            AppLovinAdDisplayListener listener = adDisplayListener;
            if (!destroyed && listener != null) {
                listener.adDisplayed(ad);
            }
        });
    }

    private int heightDp() {
        if (size == AppLovinAdSize.MREC) {
            return 250;
        }
        return size == AppLovinAdSize.LEADER ? 90 : 50;
    }
}
