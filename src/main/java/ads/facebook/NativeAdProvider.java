/*
 * Wraps one Audience Network NativeAd and renders it into a NativeAdLayout. NativeAdLoader sets
 * nativeAd right after construction, and NativeAdAdapter reads nativeAd and callback when load
 * events arrive. createView reads nativeAd directly, so nativeAd must be set before it runs. The
 * first call binds the caller's views, fills them from the ad, registers them for interaction on
 * the main thread and caches the layout. load releases the SDK ad.
 */
package ads.facebook;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

import ads.core2.AdManager;
import ads.nativead.AdLayoutConfig;
import ads.nativead.NativeAd2;
import ads.nativead.NativeAdViews;
import r.a.c.e.model.LoaderConfig;

public class NativeAdProvider extends NativeAd2 {

    /**
     * Set by NativeAdLoader after construction, and compared with the ad carried by each load
     * event.
     */
    public volatile NativeAd nativeAd;
    public final Context context;
    public final String placementId;
    public final LoaderConfig config;
    /**
     * Cleared by NativeAdAdapter once the first load outcome has been reported.
     */
    public volatile NativeAdCallback callback;

    static {
        XorStrings.xorDecode(new byte[]{}, new byte[]{});
    }

    public NativeAdProvider(Context context, String placementId, LoaderConfig mConfig, NativeAdCallback callback) {
        super(placementId);
        this.context = context;
        this.placementId = placementId;
        this.config = mConfig;
        this.callback = callback;
    }

    @Override
    public void load() {
        // Views are unregistered before the ad is destroyed; the nativeAd field itself is not
        // cleared.
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
        }

    }

    /**
     * Caches the result of createView; once set, later calls return it and ignore their config.
     */
    public volatile NativeAdLayout adLayout;

    @Override
    public View createView(AdLayoutConfig config) {
        if (adLayout == null) {
            NativeAdLayout mAdLayout = new NativeAdLayout(context);
            NativeAdViews views = null;
            config.mediaView.setTag(XorStrings.xorDecode(new byte[]{}, new byte[]{}));
            // A ClassCastException during binding is swallowed; views stays null and an empty
            // layout is cached and returned.
            try {
                views = NativeAdViews.bind(config.mediaView, config);
            } catch (ClassCastException ignore) {
            }
            if (views != null) {
                // The bound root is detached from its current parent first, because a View can
                // have only one parent and addView would otherwise throw.
                ViewGroup parent = (ViewGroup) views.rootView.getParent();
                if (parent != null) {
                    parent.removeView(views.rootView);
                    parent.setTag(XorStrings.xorDecode(new byte[]{}, new byte[]{}));
                }
                mAdLayout.addView(views.rootView);
                // The lambda below registers this captured instance.
                NativeAd nativeAd = this.nativeAd;
                List<View> clickableList = new ArrayList<>();
                if (views.bannerFrame != null || views.imageView != null) {
                    // Prefer the configured image, fall back to the ad icon
                    if (TextUtils.isEmpty(body) && this.nativeAd.getAdIcon() != null && this.nativeAd.getAdIcon().getUrl() != null) {
                        views.loadImage(this.nativeAd.getAdIcon().getUrl());
                    } else {
                        views.loadImage(body);
                    }
                }
                if (views.sponsorView != null) {
                    views.sponsorView.setText(nativeAd.getAdvertiserName());
                }
                if (views.titleView != null) {
                    views.titleView.setText(nativeAd.getSponsoredTranslation());
                }
                // The AdChoices view replaces everything in mediaRoot, and only when the ad offers
                // an AdChoices icon.
                if (views.mediaRoot != null && this.nativeAd.getAdChoicesIcon() != null) {
                    AdOptionsView mAdOptionsView = new AdOptionsView(this.context, this.nativeAd, mAdLayout);
                    views.mediaRoot.removeAllViews();
                    views.mediaRoot.addView(mAdOptionsView, 0);

                }

                // The MediaView is created even when mediaFrame is null, because the registration
                // below always passes it.
                MediaView mMediaView = new MediaView(context);
                if (views.mediaFrame != null) {
                    views.mediaFrame.removeAllViews();
                    views.loadMedia(mMediaView, null);
                }

                if (views.advertiserView != null) {
                    views.advertiserView.setText(nativeAd.getAdSocialContext());
                }
                if (views.bodyView != null) {
                    views.bodyView.setText(nativeAd.getAdBodyText());
                }
                if (views.priceView != null) {
                    // The call-to-action view is the only explicitly clickable view. It is made
                    // INVISIBLE, which keeps its space, when the ad has no call to action.
                    clickableList.add(views.priceView);
                    views.priceView.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    views.priceView.setText(nativeAd.getAdCallToAction());
                }

                NativeAdViews boundViews = views;
                // Registration is posted to the main thread. When no clickable views were
                // collected, the overload without a list is used.
                AdManager.getInstance().runOnMain(() -> {
                    if (clickableList.isEmpty()) {
                        nativeAd.registerViewForInteraction(mAdLayout, mMediaView, boundViews.imageView);
                    } else {
                        nativeAd.registerViewForInteraction(mAdLayout, mMediaView, boundViews.imageView, clickableList);
                    }
                });
            }
            // The layout is cached even when binding failed, so it is never rebuilt.
            adLayout = mAdLayout;
            adLayout.setTag(XorStrings.xorDecode(new byte[]{}, new byte[]{}));
        }
        return adLayout;
    }

    /**
     * Marker type: NativeAdLoaderCallback implements it, and NativeAdAdapter casts it back to
     * reach the loader.
     */
    public interface NativeAdCallback {

    }
}
