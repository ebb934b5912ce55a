/*
 * Forwards the start and end of a native ad's video to the holder's adCallback, when one is set;
 * mute, pause and play only defer to the base class. NativeAdHolder.createView registers it when
 * the media has video.
 */
package ads.admob;

import com.google.android.gms.ads.VideoController;

public class NativeVideoCallbacks extends VideoController.VideoLifecycleCallbacks {

    public final NativeAdHolder holder;

    public NativeVideoCallbacks(NativeAdHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
        // The callback is read at event time, so a callback set after registration still receives
        // the events.
        if (holder.adCallback != null) {
            holder.adCallback.onFinished();
        }
    }

    @Override
    public void onVideoMute(boolean isMuted) {
        super.onVideoMute(isMuted);
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
    }

    @Override
    public void onVideoPlay() {
        super.onVideoPlay();
    }

    @Override
    public void onVideoStart() {
        super.onVideoStart();
        if (holder.adCallback != null) {
            holder.adCallback.onStarted();
        }
    }
}
