/*
 * Holds one AppLovin native ad through load, render and release. The constructor creates a loader
 * for the ad unit. The owning AppLovinNativeAdItem attaches adListener and starts the load.
 * adListener stores the loaded ad in nativeAd and in the item reached through host, then reports
 * success or failure through the item's token. createView renders nativeAd into a new
 * MaxNativeAdView and returns it detached from any parent. show releases the loader, view,
 * listener and host.
 */
package app.ads.max;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import java.lang.reflect.Field;

import app.ads.codec.XorCodec;
import app.cache.AppContext;
import app.ads.mediation.core.sdk.callback.CallbackRoute;
import app.util.ImageShrinker;
import ads.view.AdViewHolder;
import ads.view.TemplateAdRenderer;

public final class NativeAdWrapper extends TemplateAdRenderer {

    /**
     * Set only by onNativeAdLoaded; createView renders it, so it must run after a successful load.
     */
    public MaxAd nativeAd;
    public MaxNativeAdView nativeAdView;
    public MaxNativeAdLoader adLoader;
    /**
     * Cleared by show; the listener checks it, so results arriving after teardown are not
     * forwarded.
     */
    public NativeAdHost host;

    static {
        XorCodec.xorDecode(new byte[]{}, new byte[]{});
    }

    public NativeAdWrapper(Activity activity, NativeAdHost host, String adUnit) {
        this.host = host;
        adLoader = new MaxNativeAdLoader(adUnit, activity);
    }

    /**
     * Only a marker: the listener casts it to NativeAdHostAdapter, so any other implementation
     * would fail that cast.
     */
    public interface NativeAdHost {

    }

    /**
     * Listeners are detached before destroy so no late callback reaches this wrapper during or
     * after teardown.
     */
    @Override
    public void show() {
        if (adLoader != null) {
            adLoader.setNativeAdListener(null);
            adLoader.setRevenueListener(null);
            adLoader.destroy();
            adLoader = null;
        }
        if (nativeAdView != null) {
            nativeAdView.recycle();
            nativeAdView.removeAllViews();
            nativeAdView = null;
        }
        adListener = null;
        host = null;
    }

    @Override
    public View createView(AdViewHolder viewHolder) {
        // The context comes from AppContext.getContext(); when it is null, no view is built and
        // null is returned.
        Context currentActivity = AppContext.getContext();
        if (currentActivity != null) {
            MaxNativeAdViewBinder.Builder builder = new MaxNativeAdViewBinder.Builder(viewHolder.container)
                    .setTitleTextViewId(viewHolder.titleViewId)
                    .setBodyTextViewId(viewHolder.bodyViewId)
                    .setAdvertiserTextViewId(viewHolder.advertiserViewId)
                    .setIconImageViewId(viewHolder.iconViewId)
                    .setMediaContentViewGroupId(viewHolder.mediaContainerId)
                    .setOptionsContentViewGroupId(viewHolder.optionsContainerId)
                    .setCallToActionButtonId(viewHolder.ctaButtonId);

            // the builder has no public setter for this view id, so it is set by reflection
            try {
                byte[] appliedKey = new byte[]{};

                byte[] object = new byte[]{};

                Field field = MaxNativeAdViewBinder.Builder.class.getDeclaredField(XorCodec.xorDecode(object, appliedKey));
                field.setAccessible(true);
                // A failure here is ignored, leaving the star rating view unbound while the other
                // views still bind.
                field.setInt(builder, viewHolder.starRatingViewId);
            } catch (Exception ignore) {
            }
            byte[] appliedKey2 = new byte[]{};

            byte[] object2 = new byte[]{};
            viewHolder.container.setTag(XorCodec.xorDecode(object2, appliedKey2));
            // The container is detached from any earlier parent first, since an Android view can
            // have only one parent.
            ViewGroup maxNativeAdViewGroup = (ViewGroup) viewHolder.container.getParent();
            if (maxNativeAdViewGroup != null) {
                maxNativeAdViewGroup.removeView(viewHolder.container);
            }
            MaxNativeAdViewBinder binder = builder.build();
            try {
                nativeAdView = new MaxNativeAdView(binder, currentActivity);
                // Rendering uses the loader that loaded nativeAd. Media images are then
                // downscaled, and any exception along the way is dropped.
                adLoader.render(nativeAdView, nativeAd);
                ImageShrinker.downscaleImageIn(nativeAdView.getMediaContentViewGroup());
            } catch (Exception exception) {
            }

            if (nativeAdView != null) {
                // The rendered view is tagged, and so is the container's new parent, which assumes
                // construction attached the container.
                byte[] appliedKey3 = new byte[]{};
                byte[] object3 = new byte[]{};
                nativeAdView.setTag(XorCodec.xorDecode(object3, appliedKey3));
                byte[] appliedKey4 = new byte[]{};
                byte[] object4 = new byte[]{};
                ((ViewGroup) viewHolder.container.getParent()).setTag(XorCodec.xorDecode(object4, appliedKey4));
                ViewParent parentView = nativeAdView.getParent();
                // The returned view is detached so the caller can add it to its own layout.
                if (parentView != null) {
                    ((ViewGroup) parentView).removeView(nativeAdView);
                }
                return nativeAdView;
            }
        }
        return null;
    }

    /**
     * Attached to the loader by AppLovinNativeAdItem; show sets this field to null.
     */
    public MaxNativeAdListener adListener = new MaxNativeAdListener() {
        @Override
        public void onNativeAdLoaded(MaxNativeAdView view, MaxAd maxAd) {
            nativeAd = maxAd;
            if (host != null) {
                NativeAdHostAdapter hostAdapter = (NativeAdHostAdapter) host;
                AppLovinNativeAdItem adItem = hostAdapter.adItem;
                adItem.maxAd = maxAd;
                adItem.revenueData.revenue = maxAd.getRevenue();
                adItem.revenueData.revenueTag = XorCodec.xorDecode(new byte[]{}, new byte[]{});
                // precisionType is 3 when the ad's revenue precision equals the decoded value and
                // 0 for any other precision.
                adItem.revenueData.precisionType = !XorCodec.xorDecode(new byte[]{}, new byte[]{})
                        .equals(maxAd.getRevenuePrecision()) ? 0 : 3;
                // The item records a load with status 200 and the ad's network name and placement,
                // and token then receives this wrapper.
                adItem.onLoadSucceeded(200, XorCodec.xorDecode(new byte[]{}, new byte[]{}),
                        maxAd.getNetworkName(), maxAd.getNetworkPlacement());
                if (adItem.token != null) {
                    ((CallbackRoute) adItem.token).onSuccess(NativeAdWrapper.this);
                }
            }
        }

        @Override
        public void onNativeAdClicked(MaxAd ad) {
            // Clicks are forwarded to the renderer's click notice after the SDK's default
            // handling.
            super.onNativeAdClicked(ad);
            NativeAdWrapper.this.notifyAdClicked();
        }

        @Override
        public void onNativeAdLoadFailed(final String adUnitId, MaxError error) {
            // The item receives the numeric code, and token receives it as decimal text; for
            // example, code 42 becomes "42".
            if (host != null) {
                int code = error.getCode();
                String message = error.getMessage();
                NativeAdHostAdapter hostAdapter = (NativeAdHostAdapter) host;
                hostAdapter.adItem.onLoadFailed(code, message);
                if (hostAdapter.adItem.token != null) {
                    ((CallbackRoute) hostAdapter.adItem.token).onFailure(String.valueOf(code), message);
                }
            }
            // After a failure the loader is torn down as in show, so this wrapper cannot load
            // again. host and the view are left as they are.
            if (adLoader != null) {
                adLoader.setNativeAdListener(null);
                adLoader.setRevenueListener(null);
                adLoader.destroy();
                adLoader = null;
            }
        }
    };
}
