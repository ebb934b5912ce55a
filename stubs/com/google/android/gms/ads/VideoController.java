// Stand-in for Google Mobile Ads' VideoController (com.google.android.gms.ads): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads;

/** Controls the video of a native ad's media. The stand-in's media is a still image, so there is no video. */
public final class VideoController {

    private volatile VideoLifecycleCallbacks videoLifecycleCallbacks;

    VideoController() {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.videoLifecycleCallbacks = callbacks;
    }

    /** Video events. All methods do nothing unless overridden. */
    public abstract static class VideoLifecycleCallbacks {

        public void onVideoStart() {
        }

        public void onVideoPlay() {
        }

        public void onVideoPause() {
        }

        public void onVideoEnd() {
        }

        public void onVideoMute(boolean muted) {
        }
    }
}
