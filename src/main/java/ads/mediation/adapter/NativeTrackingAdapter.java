/*
 * Receives MBridge native tracking events for downloads, redirections and the loading display, and
 * ignores all of them. The NativeAd2 passed to the constructor is not stored.
 */
package ads.mediation.adapter;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.NativeListener;

public class NativeTrackingAdapter implements NativeListener.NativeTrackingListener {

    public NativeTrackingAdapter(NativeAd2 nativeAd) {
    }

    @Override
    public void onDownloadStart(Campaign campaign) {
    }

    @Override
    public void onDownloadFinish(Campaign campaign) {
    }

    @Override
    public void onDownloadProgress(int i) {
    }

    @Override
    public void onStartRedirection(Campaign campaign, String s) {
    }

    @Override
    public void onFinishRedirection(Campaign campaign, String url) {
    }

    @Override
    public void onRedirectionFailed(Campaign campaign, String url) {
    }


    @Override
    public void onShowLoading(Campaign campaign) {
    }

    @Override
    public void onDismissLoading(Campaign campaign) {
    }

    /**
     * Returning false leaves the SDK's default loading dialog in place instead of reporting it as
     * handled.
     */
    @Override
    public boolean onInterceptDefaultLoadingDialog() {
        return false;
    }
}
