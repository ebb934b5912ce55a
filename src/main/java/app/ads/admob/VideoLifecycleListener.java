/*
 * Forwards video events of a native ad to the owner wrapper's listener: end of playback calls
 * onLoaded and start calls onFailed, while mute, pause and play are ignored.
 */
package app.ads.admob;

import com.google.android.gms.ads.VideoController;

public class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {

    public final NativeAdWrapper owner;

    public VideoLifecycleListener(final NativeAdWrapper owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
        // The listener is checked on each event, so the wrapper may have no listener set.
        if (this.owner.listener != null) {
            this.owner.listener.onLoaded();
        }
    }

    @Override
    public void onVideoMute(final boolean muted) {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoPlay() {
    }

    @Override
    public void onVideoStart() {
        if (this.owner.listener != null) {
            this.owner.listener.onFailed();
        }
    }
}
