/*
 * Video lifecycle callbacks that AdMobNativeAd.createView attaches when the media has video; end
 * and start reach the ad's listener as onLoaded and onFailed, and the other events only call the
 * superclass.
 */
package ads.admob2;

import com.google.android.gms.ads.VideoController;

public class NativeVideoCallbacks extends VideoController.VideoLifecycleCallbacks {

    public final AdMobNativeAd nativeOwner;

    public NativeVideoCallbacks(AdMobNativeAd nativeOwner) {
        this.nativeOwner = nativeOwner;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
        // With no listener set, the event is dropped.
        if (nativeOwner.listener != null) {
            nativeOwner.listener.onLoaded();
        }
    }

    @Override
    public void onVideoMute(boolean p0) {
        super.onVideoMute(p0);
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
        if (nativeOwner.listener != null) {
            nativeOwner.listener.onFailed();
        }
    }
}
