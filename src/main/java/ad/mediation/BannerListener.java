/*
 * Relays banner events to the BannerAd held by the load listener; an exposure records revenue from
 * the banner's eventParams, then notifies the banner's event handler when one is set.
 */
package ad.mediation;

import ad.banner.BannerEventListener;
import ads.banner.view.BannerEventHandler;

public class BannerListener implements BannerEventListener {
	public final BannerLoadListener owner;

	public BannerListener(BannerLoadListener owner) {
		this.owner = owner;
	}

	@Override
	public void onBannerExposure() {
		AdRevenueTracker.getInstance().trackRevenue(owner.bannerAd.eventParams);
		if (BannerAd.getCallback(owner.bannerAd) != null) {
			((BannerEventHandler) owner.bannerAd.eventHandler).onClosed();
		}
	}

	@Override
	public void onBannerClick() {

	}

	@Override
	public void onBannerClosed() {
	}

}
