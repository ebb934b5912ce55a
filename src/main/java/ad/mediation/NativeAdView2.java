/*
 * Holds one native ad's AdSlot2 loader, the AdPresenter created from it, and an error Listener.
 * createView copies view ids from an AdViewHolder into an AdLayoutConfig, creates a presenter and
 * asks it to render, returning null on any failure. release clears the listener and tears the
 * presenter down at most once, guarded by its destroyed flag. The loader field is assigned from
 * outside after construction; until then createView returns null and getNetworkName returns null.
 */
package ad.mediation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ads.util.XorDecoder;
import ads.nativead.AdLayoutConfig;
import ads.view.AdViewHolder;
import ads.view.TemplateAdRenderer;
import ads.session.AdEventListener;
import ad.nativeloader.AdPresenter;
import ads.session.AdSlot2;

public final class NativeAdView2 extends TemplateAdRenderer {

    // Core components
    public volatile AdSlot2 loader;
    public volatile AdPresenter renderer;
    public volatile Listener listener;
    public volatile String placementId;

    static {
        XorDecoder.xorDecode(new byte[]{},
                new byte[]{});
    }

    /**
     * The loader is not created here; NativeAdapter.showAd assigns it right after construction.
     */
    public NativeAdView2(Context context, String placementId, Listener listener) {
        this.listener = listener;
        this.placementId = placementId;
    }

    @Override
    public final void release() {
        // The listener is cleared first so that errors arriving through LoadCallbackBridge during
        // or after teardown are dropped.
        listener = null;
        if (this.renderer != null) {
            AdPresenter presenter = this.renderer;
            // destroyed is checked under the presenter's lock, the same lock createView takes, so
            // teardown runs at most once and no event listener is attached afterwards.
            synchronized (presenter) {
                if (!presenter.destroyed) {
                    synchronized (presenter) {
                        if (!presenter.destroyed) {
                            if (presenter.ad != null) {
                                presenter.ad = null;
                            }
                        }
                    }
                    presenter.destroyed = true;
                    presenter.eventListener = null;
                    presenter.view = null;
                    presenter.ad = null;
                    if (presenter.controller != null) {
                        presenter.controller.destroy();
                    }
                }
            }
            this.renderer = null;
        }
    }

    @Override
    public final View createView(AdViewHolder config) {

        View nativeAdView = null;
        try {
            // Remove MediaView from previous parent if any
            ViewGroup mediaParent = (ViewGroup) config.mediaView.getParent();
            if (mediaParent != null) {
                mediaParent.removeView(config.mediaView);
            }

            // Create renderer and attach an event listener unless already destroyed
            this.renderer = loader.createPresenter();
            AdPresenter presenter = this.renderer;
            // The listener overrides no methods, so only AdEventListener's own behaviour applies.
            AdEventListener eventListener = new AdEventListener() {};
            synchronized (presenter) {
                if (!presenter.destroyed) {
                    presenter.eventListener = eventListener;
                }
            }

            // Build layout configuration
            AdLayoutConfig.Builder viewConfigBuilder = new AdLayoutConfig.Builder(config.context);
            viewConfigBuilder.mediaView = config.mediaView;
            viewConfigBuilder.titleId = config.titleId;
            viewConfigBuilder.bodyId = config.bodyId;
            viewConfigBuilder.adChoicesId = config.adChoicesId;
            viewConfigBuilder.iconId = config.iconId;
            viewConfigBuilder.ctaId = config.ctaId;
            viewConfigBuilder.imageId = config.imageId;
            viewConfigBuilder.sponsorId = config.sponsorId;

            AdLayoutConfig viewConfig = new AdLayoutConfig(viewConfigBuilder, null);

            // Render view
            nativeAdView = this.renderer.render(config.context, viewConfig);
        } catch (Exception e) {
            // Rendering failed; no view is returned
        }
        return nativeAdView;
    }

    public final String getNetworkName() {
        AdSlot2 slot = this.loader;
        if (slot == null) {
            return null;
        }
        try {
            return slot.session.response.ad.getNetworkName();
        } catch (NullPointerException e) {
            return null;
        }
    }

    public interface Listener {
        void onError(int errorCode, String message);
    }
}
