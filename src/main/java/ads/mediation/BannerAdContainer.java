/*
 * Wraps a BannerView2 as a BaseAd request so the mediation queues can store and show it. render
 * puts the banner into the media container that NativeAdViews binds and starts it. If no
 * FrameLayout container is found or binding throws, it tracks an error and calls onAdFailed.
 * setListener forwards banner clicks and shows. Once the first show sets loading, canShow turns
 * false.
 */
package ads.mediation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.crypto.XorDecoder;
import app.analytics.events.EventParams;
import app.analytics.events.EventPayload;
import app.cache.model2.Binding;
import app.cache.model2.ParamFactory;
import ads.banner.view.BannerEventListener;
import ads.banner.view.BannerView2;
import ads.view.NativeAdViews;

public final class BannerAdContainer extends BaseAd {

    /**
     * destroy sets this to null; render, setListener and setExtra's currentAd access must run
     * before that.
     */
    public BannerView2 bannerView;

    public ViewGroup container;

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public BannerAdContainer(String str, BannerView2 bannerView) {
        super(str);
        this.bannerView = bannerView;
    }

    @Override
    public final void setUnitId(String str) {
        // customId keeps the unit id this request is shown for, and the banner view gets the same
        // id.
        this.customId = str;
        if (this.bannerView != null) {
            this.bannerView.setShowUnitId(str);
        }
    }

    @Override
    public final void destroy() {
        if (!this.destroyed) {
            if (this.bannerView != null) {
                if (this.bannerView.currentAd != null) {
                    // The current ad's listener is cleared before it is destroyed, so its teardown
                    // reports nothing back through this container.
                    this.bannerView.currentAd.listener = null;
                    this.bannerView.currentAd.destroy();
                }
                this.bannerView.loadListener = null;
                this.bannerView.eventListener = null;
                this.bannerView = null;
            }
            super.destroy();
        }
    }

    @Override
    public final void setExtra(String str) {
        if (this.bannerView != null) {
            // Requires the banner view to hold a non-null currentAd.
            this.bannerView.currentAd.trigger.packageName = str;
            new EventPayload.EventBuilder().trackClick(this.bannerView.currentAd.trigger);
        }
    }

    @Override
    public final EventParams getTrackInfo() {
        if (this.bannerView != null) {
            this.bannerView.getTrackInfo();
        }
        return null;
    }

    @Override
    public final void render(@NonNull NativeViewBinder viewBinder, @NonNull List<View> list) {
        EventParams trackInfo = this.bannerView.getTrackInfo();
        try {
            NativeAdViews views = NativeAdViews.bind(viewBinder.rootView, viewBinder);
            if (views.mediaContainer != null && (views.mediaContainer instanceof FrameLayout)) {
                this.container = views.mediaContainer;
                // After removeAllViews the child count is zero, so the next check fails only when
                // bannerView is null.
                this.container.removeAllViews();
                if (this.container.getChildCount() == 0 && this.bannerView != null) {
                    // A View may have only one parent, and addView throws if it is still attached
                    // elsewhere. Every child of the old parent is removed, not just the banner.
                    if (this.bannerView.getParent() != null) {
                        ((ViewGroup) this.bannerView.getParent()).removeAllViews();
                    }
                    // -2 is WRAP_CONTENT and 17 is Gravity.CENTER, so the banner keeps its own
                    // size, centred in the container.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
                    params.gravity = 17;
                    this.bannerView.setLayoutParams(params);
                    this.container.addView(this.bannerView);
                    this.bannerView.setVisibility(View.VISIBLE);
                    this.bannerView.start();
                    return;
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when the media container is missing or not a FrameLayout, when bannerView is
        // null, or when binding throws. The error code is parsed from a param title, so a
        // non-numeric title throws NumberFormatException.
        new EventPayload.EventBuilder().trackError(trackInfo == null ? new EventParams() : trackInfo, Integer.parseInt(ParamFactory.ofKind(XorDecoder.xorDecode(new byte[]{}, new byte[]{})).getTitle()), ParamFactory.ofKind(XorDecoder.xorDecode(new byte[]{}, new byte[]{})).key);
        if (this.listener != null) {
            this.listener.onAdFailed();
        }
    }

    @Override
    public final boolean canShow() {
        // True only when the request is not destroyed, not expired and not yet shown;
        // onBannerShown sets loading on the first show.
        return (this.destroyed || this.isExpired() || this.loading) ? false : true;
    }

    @Override
    public final void setListener(@Nullable AdEventListener listener) {
        this.listener = listener;
        this.bannerView.setBannerEventListener(new BannerEventListener() {
            @Override
            public void onBannerClicked(Binding binding) {
                if (BannerAdContainer.this.listener != null) {
                    BannerAdContainer.this.listener.onAdClicked();
                }
            }

            @Override
            public void onBannerShown(Binding binding) {
                // Makes onAdShown fire at most once for this container.
                if (!BannerAdContainer.this.loading) {
                    BannerAdContainer.this.loading = true;
                    if (BannerAdContainer.this.listener != null) {
                        BannerAdContainer.this.listener.onAdShown();
                    }
                }
            }
        });
    }
}
