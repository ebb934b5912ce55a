/*
 * A native ad object that ties a NativeAdManager session to an on-screen AdImpressionView. The
 * constructor creates a session and wires callbacks into it. render tracks a load-complete event,
 * resolves or inflates the root view and picks the view to bind. bindView then asks the session's
 * renderer for the ad view and inserts it at index 0 of the container. destroy tears the session
 * down under its lock, so a second call finds it already destroyed. Clicks and ad-data requests
 * read the renderer's EventParams through the session holder.
 */
package ads.mediation;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

import app.crypto.XorDecoder;
import app.cache.AppContext;
import app.analytics.events.EventParams;
import app.analytics.events.EventPayload.EventBuilder;
import app.cache.model2.Binding;
import app.cache.model2.ParamFactory;
import app.cache.model2.Presenter;
import app.util.AppUtils;
import ads.view.AdImpressionView;
import ads.view.AdRenderer;
import ads.view.AdSession;
import ads.view.ImpressionRecorder;
import ads.view.NativeAdManager;
import app.ads.sdk.internal.view.SessionEventListener;

public final class NativeAdView2 extends BaseAd {

    /**
     * Last view passed to bindView; render reuses it when the container offers no child view to
     * bind.
     */
    public View adView;
    public AdImpressionView container;
    /**
     * Session created in the constructor; its monitor guards the destroyed flag and the callback
     * and renderer wiring.
     */
    public AdSession loader;
    public NativeAdManager sourceHolder;
    static { XorDecoder.xorDecode(new byte[]{}, new byte[]{}); }

    public NativeAdView2(String placementId, NativeAdManager sourceHolder) {
        super(placementId);
        this.adUnitId = placementId;
        this.sourceHolder = sourceHolder;

        AdSession session = sourceHolder.createSession();
        this.loader = session;
        if(session != null) {
            NativeAdViewBridge binding = new NativeAdViewBridge(this);
            // Wiring happens under the session lock and only if the session is not yet destroyed,
            // matching the check in destroy.
            synchronized (session) {
                if (!session.destroyed) {
                    session.callback = binding;
                    if (session.renderer != null) {
                        session.renderer.sessionListener = new SessionEventListener(session);
                    }
                }
            }
        }
    }

    @Override
    public final void setCustomId(String customId) {
        this.customId = customId;
        AdSession session = this.loader;
        if(session != null && session.renderer != null && session.renderer.adData != null) {
            EventParams params = session.renderer.adData;
            params.adSource = customId;
            session.renderer.adData = params;
        }
    }

    @Override
    public final void destroy() {
        AdSession session = this.loader;
        if(session != null) {
            this.sourceHolder = null;
            synchronized (session) {
                if (!session.destroyed) {
                    // unregisterView gets the current container before the session's reference is
                    // cleared.
                    session.unregisterView(session.container);
                    session.destroyed = true;
                    session.callback = null;
                    session.adContent = null;
                    session.container = null;
                    if (session.renderer != null) {
                        session.renderer.destroy();
                    }
                }
            }
            // These fields are cleared outside the lock. Later render calls then hit the null
            // sourceHolder check and report onAdFailed.
            this.loader = null;
            this.container = null;
            this.adView = null;
        }

        super.destroy();
    }

    @Override
    public final void recordClick(String from) {
        if(this.sourceHolder != null) {
            Binding binding = this.sourceHolder.loader.binding;
            if(binding != null) {
                Presenter presenter = binding.presenter;
                if(presenter != null && presenter instanceof AdRenderer) {
                    AdRenderer renderer = (AdRenderer) presenter;
                    if(renderer.adData != null) {
                        renderer.adData.category = from;
                        new EventBuilder().trackClick(renderer.adData);
                    }
                }
            }
        }
    }

    @Override
    public final EventParams getAdData() {
        // Returns the AdRenderer's EventParams, reached through a session from createSession, or
        // null when there is no holder, session or presenter.
        if(sourceHolder != null && sourceHolder.createSession() != null) {
            sourceHolder.createSession().getAdUnit();
            if(sourceHolder.createSession().getAdUnit().presenter != null) {
                return ((AdRenderer) sourceHolder.createSession().getAdUnit().presenter).adData;
            }
        }
        return null;
    }

    @Override
    public final void render(@NonNull NativeViewBinder binding, @NonNull List<View> clickableViews) {
        // A missing holder, a destroyed ad or a missing session each report onAdFailed and stop
        // rendering.
        if(this.sourceHolder == null) {
            if(this.listener != null) this.listener.onAdFailed();
            return;
        }

        if(this.destroyed) {
            if(this.listener != null) this.listener.onAdFailed();
            return;
        }

        if(loader != null) {
            AdRenderer renderer = this.loader.renderer;

            // Missing renderer data is reported as an error event, but rendering goes on.
            if(renderer == null || renderer.adData == null) {
                EventParams params = renderer == null ? new EventParams() : renderer.adData;
                new EventBuilder().trackError(params != null ? params : new EventParams(), Integer.parseInt(ParamFactory.ofKind(XorDecoder.xorDecode(new byte[]{}, new byte[]{})).getTitle()), ParamFactory.ofKind(XorDecoder.xorDecode(new byte[]{}, new byte[]{})).key);
            } else {
                EventParams params = renderer.adData;
                // Each render gives the params a fresh ad id and an elapsed-realtime timestamp.
                // adSource falls back to adUnitId when no custom id is set.
                params.adId = AppUtils.randomId();
                params.elapsedTime = SystemClock.elapsedRealtime();
                params.adSource = TextUtils.isEmpty(customId) ? adUnitId : customId;

                new EventBuilder().trackLoadComplete(params);

                renderer.adData = params;
            }

            // Inflate layout if not provided
            if(binding.rootView == null) {
                // A layoutId of 0 is not a valid resource, so with no root view there is nothing
                // to inflate and rendering fails.
                if(binding.layoutId == 0) {
                    if(this.listener != null) this.listener.onAdFailed();
                    return;
                }

                // Inflated with no parent, so the root's own layout params are not applied here.
                binding.rootView = LayoutInflater.from(AppContext.getContext()).inflate(binding.layoutId, null);
            }

            // The root must be an AdImpressionView; a failed cast reports onAdFailed.
            try {
                this.container = (AdImpressionView) binding.rootView;
            } catch (Exception e) {
                if(this.listener != null) this.listener.onAdFailed();
                return;
            }
            // A ViewGroup first child tagged with the decoded constant is a wrapper. It is removed
            // and its first child becomes the view to bind, and that child is unwrapped once more
            // if it carries the same tag. An untagged first child is bound as it is.
            if (this.container.getChildCount() > 0 && this.container.getChildAt(0) instanceof ViewGroup) {
                View adContainer = this.container.getChildAt(0);
                if (adContainer != null && XorDecoder.xorDecode(new byte[]{}, new byte[]{}).equals(adContainer.getTag())) {
                    adContainer = ((ViewGroup) adContainer).getChildAt(0);

                    container.removeViewAt(0);

                    if (adContainer != null && XorDecoder.xorDecode(new byte[]{}, new byte[]{}).equals(adContainer.getTag())) {
                        adContainer = ((ViewGroup) adContainer).getChildAt(0);
                    }
                }

                // If unwrapping leaves nothing, the previously bound adView is reused when
                // present. Otherwise nothing is bound and no failure is reported.
                if (adContainer == null) {
                    if (this.adView != null) {
                        bindView(binding, adView, clickableViews);
                    }
                } else {
                    bindView(binding, adContainer, clickableViews);
                }
            } else if (this.adView != null) {
                bindView(binding, adView, clickableViews);
            } else {
                if(this.listener != null) this.listener.onAdFailed();
            }
        } else {
            if(this.listener != null) this.listener.onAdFailed();
        }
    }

    @Override
    public final boolean isAvailable() {
        // Usable only while not destroyed, within 30 minutes of creation and not marked as
        // loading.
        return !destroyed && !isExpired() && !loading;
    }

    /**
     * Returns true when the renderer gave no view, after reporting onAdFailed, and false once the
     * view is added at index 0 and made visible. It needs loader and container to be non-null, and
     * render sets container just before calling it.
     */
    public final boolean bindView(@NonNull NativeViewBinder binding, View adContainer, @NonNull List<View> clickableViews) {
        binding.view = adContainer;
        adView = adContainer;
        AdSession session = loader;
        session.container = container;
        // Impression events from the container are recorded against this session.
        session.container.setImpressionEventListener(new ImpressionRecorder(session));
        View view;
        if (session.renderer != null) {
            view = session.renderer.createView(binding);
        } else {
            view = null;
        }
        if (view == null) {
            if(this.listener != null) this.listener.onAdFailed();
            return true;
        }

        container.addView(view, 0);
        view.setVisibility(View.VISIBLE);
        return false;
    }
}
