// Stand-in for AppLovin MAX's MaxNativeAdView (com.applovin.mediation.nativeAds): not the real SDK; see README "Stand-ins".
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the app's native ad layout (the binder's main view). MaxNativeAdLoader.render() fills it with the
 * placeholder assets: title "Ad", body "Sponsored", advertiser "AppLovin", call to action "Open", a solid colour
 * icon and a solid box with the word "Ad" as media. The impression is reported once the view is attached to a
 * window; a tap on the call to action, the title, the icon or the media reports a click.
 */
public class MaxNativeAdView extends FrameLayout {

    private final View titleView;
    private final View bodyView;
    private final View advertiserView;
    private final View iconView;
    private final View mediaView;
    private final View callToActionView;
    private Runnable onImpression;
    private View placeholderMedia;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        View main = binder.mainView;
        if (main != null) {
            ViewParent parent = main.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(main);
            }
            addView(main);
        }
        titleView = find(main, binder.titleTextViewId);
        bodyView = find(main, binder.bodyTextViewId);
        advertiserView = find(main, binder.advertiserTextViewId);
        iconView = find(main, binder.iconImageViewId);
        mediaView = find(main, binder.mediaContentViewGroupId);
        callToActionView = find(main, binder.callToActionButtonId);
    }

    public ViewGroup getMediaContentViewGroup() {
        return mediaView instanceof ViewGroup ? (ViewGroup) mediaView : null;
    }

    /** Unbinds the rendered ad: no impression or click is reported any more. */
    public void recycle() {
        onImpression = null;
        for (View view : new View[]{titleView, iconView, mediaView, callToActionView}) {
            if (view != null) {
                view.setOnClickListener(null);
                view.setClickable(false);
            }
        }
        ViewGroup media = getMediaContentViewGroup();
        if (media != null && placeholderMedia != null) {
            media.removeView(placeholderMedia);
        }
        placeholderMedia = null;
    }

    /** Called by MaxNativeAdLoader.render(). */
    void bindPlaceholder(Runnable onImpression, View.OnClickListener onClick) {
        recycle();
        setText(titleView, "Ad");
        setText(bodyView, "Sponsored");
        setText(advertiserView, "AppLovin");
        setText(callToActionView, "Open");
        if (iconView instanceof ImageView) {
            ((ImageView) iconView).setImageDrawable(new ColorDrawable(Color.LTGRAY));
        }
        ViewGroup media = getMediaContentViewGroup();
        if (media != null) {
            TextView box = new TextView(getContext());
            box.setText("Ad");
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.DKGRAY);
            box.setBackgroundColor(Color.LTGRAY);
            media.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            placeholderMedia = box;
        }
        for (View view : new View[]{titleView, iconView, placeholderMedia, callToActionView}) {
            if (view != null) {
                view.setOnClickListener(onClick);
            }
        }
        this.onImpression = onImpression;
        reportImpressionWhenAttached();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpressionWhenAttached();
    }

    private void reportImpressionWhenAttached() {
        Runnable task = onImpression;
        if (task != null && isAttachedToWindow()) {
            onImpression = null;
            task.run();
        }
    }

    private static View find(View main, int id) {
        return main == null || id == View.NO_ID || id == 0 ? null : main.findViewById(id);
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
