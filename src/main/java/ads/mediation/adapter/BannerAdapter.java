/*
 * Wraps an MBridge banner view as a BannerAd. reportExtras first waits for the shared
 * MBridgeSdkManager to load, then posts a BannerLoadTask to the main thread. That task creates
 * bannerView and fills adUnitId. getView hands out the view, and destroy detaches and releases it.
 * Load results are reported to adSlot, cast to AdLoadListener.
 */
package ads.mediation.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.mbridge.msdk.out.MBBannerView;

import java.util.Map;

import ads.core2.AdManager;
import ads.base.AdLoader2;
import ads.banner2.BannerAd;
import ads.mediation.sdk.core.cache.AdLoadRequest.AdLoadListener;

@SuppressLint("LongLogTag")
public class BannerAdapter extends BannerAd
{
	public MBBannerView bannerView;
	public String adUnitId;

	static {
		XorStrings.decode(new byte[]{}, new byte[]{});
	}

	@Override
	public void destroy() {

		if(bannerView!=null)
		{
			// Clearing the listener first cuts the task's callbacks off from this adapter. Nulling
			// the field makes a second destroy do nothing and makes getView return null
			// afterwards.
			bannerView.setBannerAdListener(null);
			bannerView.release();
			bannerView=null;
		}
	}

	@Override
	public String getSlotId() {

		return MBridgeSdkManager.getInstance().getExtra();

	}

	@Override
	public String getPlacementName() {

		return MBridgeSdkManager.getInstance().getConfigName();
	}

	@Override
	public String getAdUnitId() {

		return MBridgeSdkManager.getInstance().getSourceName();
	}

	@Override
	public void reportExtras(Map<String, Object> extras) {

		// A null or empty placement fails at once through adSlot, without touching the SDK
		// manager.
		if (TextUtils.isEmpty(placement))
		{
			if (adSlot!=null)
				((AdLoadListener) adSlot).onError(XorStrings.decode(new byte[]{}, new byte[]{}),XorStrings.decode(new byte[]{}, new byte[]{}));
		}
		else
		{
			MBridgeSdkManager.getInstance().load(new AdLoader2.LoadListener() {

				@Override
				public void onSuccess() {

					// The extras go on to the task, which reads the banner size from them.
					AdManager.getInstance().runOnMain(new BannerLoadTask(BannerAdapter.this,extras));
				}

				@Override
				public void onError(String message) {

				}
			});
		}
	}

	@Override
	public View getView() {

		return bannerView;
	}
}
