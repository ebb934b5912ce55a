/*
 * Maps Pangle banner events onto PangleBannerAdapter. Clicks and dismissals go to the adapter's
 * callback when it is non-null, and a shown event calls the adapter's show. BannerLoadListener
 * attaches it to each loaded banner.
 */
package ads.pangle.adapter;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;

public class BannerInteractionListener implements PAGBannerAdInteractionListener {
    public final PangleBannerAdapter adapter;

    public BannerInteractionListener(PangleBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked() {
        if (adapter.callback != null) {
            adapter.callback.reportClick();
        }
    }

    @Override
    public void onAdDismissed() {
        if (adapter.callback != null) {
            adapter.callback.reportClose();
        }
    }

    @Override
    public void onAdShowed() {
        adapter.show();
    }
}
