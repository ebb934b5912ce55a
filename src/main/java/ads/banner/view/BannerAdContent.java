package ads.banner.view;

import android.view.View;

import app.ads.core.StringDecoder;
import app.cache.model2.RequestTracker;

/**
 * Abstract base class for banner advertisements.
 */
public abstract class BannerAdContent extends RequestTracker {
    /**
     * Optional listener for banner lifecycle events
     */
    public volatile BannerAdEventListener2 eventHandler;

    @Override
    public String getSessionType() {
        return StringDecoder.xorDecode(new byte[]{-32}, new byte[]{-94, -24});
    }

    /**
     * Gets the view to be displayed for this banner ad.
     *
     * @return The display view, or null if not ready
     */
    public abstract View getContentView();

    /**
     * Gets whether this ad is enabled for display.
     *
     * @return true if the ad view is available and ready for display
     */
    @Override
    public final boolean isEnabled() {
        return getContentView() != null;
    }

    /**
     * Called when the ad view becomes visible.
     * Override to implement show logic.
     */
    public abstract void onShown();

    /**
     * Called when the ad view becomes hidden.
     * Override to implement hide logic.
     */
    public abstract void onHidden();
}
