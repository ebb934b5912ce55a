/*
 * Reports a BannerRequest's load result to AdManager. Both outcomes reset the unit's load time to
 * 0, so the next isRecentlyLoaded check passes. A failure with one specific error code also
 * re-queues the request for PreloadTask.
 */
package ads.mediation;

import app.crypto.XorDecoder;

public class LoadCallbackAdapter implements LoadCallback {

    public final AdManager manager;

    public final BannerRequest request;

    public LoadCallbackAdapter(AdManager adManager, BannerRequest bannerRequest) {
        this.manager = adManager;
        this.request = bannerRequest;
    }

    @Override
    public void onSuccess(String unitId) {
        manager.recordLoadTime(unitId, 0L);
    }

    @Override
    public void onFailure(String unitId, AdLoadError error) {
        if (XorDecoder.xorDecode(new byte[]{}, new byte[]{}).equals(error.getCode())) {
            manager.enqueue(request);
        }
        manager.recordLoadTime(unitId, 0L);
    }
}
