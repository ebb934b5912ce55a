package ads.view;

import android.os.SystemClock;

import app.analytics.events.EventParams;
import app.analytics.events.EventPayload;
import app.ads.core.StringDecoder;
import app.cache.model2.Binding;

// Wraps together ad metadata, contexts and lifecycle data
public final class AdSession {


    // Result of the mediation network request
    public AdData adResult;
    public volatile boolean tracked;
    public volatile boolean destroyed;
    public volatile boolean loadStarted;

    public AdConfig2 adConfig;
    public volatile AdImpressionView view;
    public volatile AdRenderer renderer;

    // Cached ad unit binding
    public final Binding adContainer;

    static {
        StringDecoder.xorDecode(new byte[] {}, new byte[] {});
        StringDecoder.xorDecode(new byte[] {}, new byte[] {});
    }

    public AdSession(String placementId, Binding adContainer) {
        this.adContainer = adContainer;
        this.renderer = (AdRenderer) adContainer.presenter;
    }

    public final synchronized void detachView(AdImpressionView adView) {
        if (this.destroyed) return;
        if (this.view != null) {
            AdImpressionView current = this.view;
            int id = this.hashCode();
            if (id == 0) current.impressionListener = null; // stop impression tracking
            this.view = null;
        }

        TemplateAdRenderer adapter = (TemplateAdRenderer) this.renderer;
    }

    // Returns descriptor of the ad unit currently linked to this session
    public final Binding getAdUnit() {
        return Binding.wrapPresenter(this.renderer);
    }

    // Strictly guards against duplicate impression registrations
    public final synchronized void startImpression() {
        if (this.tracked) return; // impression already recorded
        EventParams adMeta = this.renderer.adData;
        this.tracked = true; // mark as tracked once
        if (this.destroyed) return; // prevent impression on destroyed ad instance
        if (this.renderer != null && this.renderer.adData != null) {
            adMeta = this.renderer.adData;
            adMeta.durationTime = SystemClock.elapsedRealtime();
            new EventPayload.EventBuilder().trackLoad(adMeta);
            this.renderer.adData = adMeta;
        }
    }

    public interface ImpressionListener {}
}
