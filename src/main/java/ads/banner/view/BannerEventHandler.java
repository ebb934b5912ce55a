package ads.banner.view;

import android.os.SystemClock;

import app.analytics.events.EventPayload;
import app.cache.AppContext;

public final class BannerEventHandler implements BannerAdEventListener2 {
    /**
     * Listener that receives the content callbacks.
     */
    public final BannerViewListener viewListener;
    /**
     * The current banner content being handled.
     */
    public BannerAdContent content;

    /**
     * Whether the content has been shown before.
     */
    public boolean started = false;

    public BannerEventHandler(BannerViewListener adListener, BannerAdContent bannerContent) {
        this.viewListener = adListener;
        this.content = bannerContent;
    }

    /**
     * Tracks the start of the banner content and posts the onContentLoaded callback.
     */
    public final void notifyLoaded() {
        if (content != null) {
            final BannerViewListener listener = viewListener;
            new EventPayload.EventBuilder().trackStart(content.request);

            if (listener != null) {
                final BannerAdContent banner = content;
                AppContext.getInstance().post(() -> listener.onContentLoaded(banner));
            }
        }
    }

    /**
     * Notifies the listener that the banner has been displayed.
     * Tracks timing and sends impression event.
     */
    public final void notifyShown() {
        if (content != null) {
            if (!started) {
                content.request.durationTime = SystemClock.elapsedRealtime();
                started = true;
            } else {
                content.request.durationTime = SystemClock.elapsedRealtime() - content.request.durationTime;
            }

            new EventPayload.EventBuilder().trackLoad(content.request);

            final BannerViewListener listener = viewListener;
            if (listener != null) {
                final BannerAdContent banner = content;
                AppContext.getInstance().post(() -> listener.onContentShown(banner));
            }
        }
    }
}
