/*
 * Holds one InMobi native ad and turns it into an Android view. NativeEventListener fills nativeAd
 * and the text fields after a load, and createView binds those values into the views of an
 * AdLayoutConfig, posting a NativeViewAttacher to add the SDK's media view once the layout has
 * been measured. load tears down a previous ad rather than requesting one.
 */
package app.ads.inmobi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.inmobi.ads.InMobiNative;

import app.ads.mediation.core.AdManager;
import ads.nativead.AdLayoutConfig;
import ads.nativead.NativeAd2;
import ads.nativead.NativeAdViews;
import codec.xor.XorDecoder;

@SuppressLint("LongLogTag")
public final class NativeAdHolder extends NativeAd2
{
    /**
     * The root view returned by the last createView call.
     */
    public volatile View adView;
    /**
     * Cleared after the first load result so the slot hears at most one outcome per holder.
     */
    public volatile NativeAdCallback callback;

    public volatile InMobiNative nativeAd;
    public Context context;

    static {
        XorDecoder.xorDecode(new byte[]{},
                new byte[]{});
    }

    public NativeAdHolder(Context context, String slot, String placement, NativeAdCallback callback) {
        super(placement);
        // Keeps the application context, so the holder does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    public final void load() {
        if (adView != null) {
            nativeAd.destroy();
            adView = null;
        }

        // With callback null, NativeEventListener no longer notifies the slot of any later load
        // result.
        callback = null;
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public final View createView(AdLayoutConfig cfg) {
        cfg.mediaView.setTag(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        NativeAdViews adViews;
        try {
            adViews = NativeAdViews.bind(cfg.mediaView, cfg);
        } catch (ClassCastException e) {
            adViews = null;
        }

        // The root view is detached from any previous parent so the caller can add it to a new
        // one.
        ViewGroup parent = (ViewGroup)adViews.rootView.getParent();
        if (parent != null) {
            parent.removeView(adViews.rootView);
        }

        FrameLayout mediaFrame = adViews.mediaFrame;
        if (mediaFrame != null) {
            mediaFrame.removeAllViews();

            RelativeLayout layout = new RelativeLayout(AdManager.getAppContext());
            layout.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ));
            layout.setGravity(Gravity.CENTER);
            mediaFrame.addView(layout);
            // Posted so NativeViewAttacher runs after layout, when getWidth returns the measured
            // width instead of 0.
            layout.post(new NativeViewAttacher(this, layout));
        }

        // The value in body, which NativeEventListener fills from getAdIconUrl, is what loadImage
        // receives.
        if(adViews.bannerFrame != null || adViews.imageView != null)
            adViews.loadImage(body);
        // Each text view is filled only when it exists and its value is non-empty; titleView shows
        // imageUrl, which holds the ad title.
        if (adViews.titleView != null && !TextUtils.isEmpty(imageUrl))
            adViews.titleView.setText(imageUrl);
        if (adViews.bodyView != null && !TextUtils.isEmpty(buttonText)) {
            adViews.bodyView.setText(buttonText);
        }

        if (adViews.priceView != null && !TextUtils.isEmpty(iconUrl)) {
            adViews.priceView.setText(iconUrl);
        }

        if (adViews.sponsorView != null && !TextUtils.isEmpty(sponsor)) {
            adViews.sponsorView.setText(sponsor);
        }

        adView = adViews.rootView;
        adView.setTag(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        return adView;
    }

    public interface NativeAdCallback {
    }
}
