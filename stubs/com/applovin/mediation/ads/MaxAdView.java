// Stand-in for AppLovin MAX's MaxAdView (com.applovin.mediation.ads): not the real SDK; see README "Stand-ins".
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * MAX banner / MREC / leader view. loadAd() succeeds on a later main-looper turn: the view shows a solid box with
 * the word "Ad" and reports onAdLoaded; the impression (onAdRevenuePaid, 0.0 USD) follows on a later main-looper
 * turn once the view is attached to a window. As in the real SDK, onAdDisplayed / onAdHidden are not called for
 * ad views. A tap on the box reports onAdClicked. Auto refresh is only a flag: the stand-in loads no new ads by
 * itself.
 */
public class MaxAdView extends RelativeLayout {

    private final String adUnitId;
    private final MaxAdFormat format;
    private final Map<String, String> extraParameters = new HashMap<>();
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private StandInMaxAd pendingImpression;
    private boolean loading;
    private boolean autoRefresh = true;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Context context) {
        this(adUnitId, MaxAdFormat.BANNER, context);
    }

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void loadAd() {
        if (destroyed || loading) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (destroyed) {
                return;
            }
            StandInMaxAd ad = new StandInMaxAd(adUnitId, format);
            showPlaceholder(ad);
            pendingImpression = ad;
            MaxAdViewAdListener l = listener;
            if (l != null) {
                l.onAdLoaded(ad);
            }
            reportImpressionWhenAttached();
        });
    }

    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public void destroy() {
        destroyed = true;
        pendingImpression = null;
        listener = null;
        revenueListener = null;
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpressionWhenAttached();
    }

    private void showPlaceholder(StandInMaxAd ad) {
        removeAllViews();
        TextView box = new TextView(getContext());
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.DKGRAY);
        box.setBackgroundColor(Color.LTGRAY);
        box.setOnClickListener(v -> {
            MaxAdViewAdListener l = listener;
            if (!destroyed && l != null) {
                l.onAdClicked(ad);
            }
        });
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void reportImpressionWhenAttached() {
        final StandInMaxAd ad = pendingImpression;
        if (ad == null || !isAttachedToWindow()) {
            return;
        }
        pendingImpression = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            MaxAdRevenueListener r = revenueListener;
            if (!destroyed && r != null) {
                r.onAdRevenuePaid(ad);
            }
        });
    }
}
