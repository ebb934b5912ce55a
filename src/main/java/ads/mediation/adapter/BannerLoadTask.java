/*
 * Builds the MBridge banner for a BannerAdapter on the main thread. It picks a context, splits the
 * adapter's placement into app id and ad unit id, then sizes and configures a new MBBannerView and
 * starts its load. The view and unit id are written into the adapter's fields, which getView and
 * destroy later use. Events come back through the adapter: load success or failure goes to adSlot,
 * an impression calls adapter.show(), and a click goes to adapter.callback.
 */
package ads.mediation.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

import java.util.Map;

import ads.core2.AdManager;
import ads.mediation.sdk.core.cache.AdLoadRequest.AdLoadListener;

public class BannerLoadTask implements Runnable
{
	public final BannerAdapter adapter;
	public final Map extras;
	public BannerLoadTask(BannerAdapter adapter, Map adaptrExtras)
	{
		this.adapter = adapter;
		this.extras = adaptrExtras;
	}

	@Override
	public void run() {

		Context activity = AdManager.getInstance().getCurrentActivity();
		// The current activity is preferred and the application context is the fallback; the load
		// fails only when both are null.
		Context context = activity == null ? AdManager.getAppContext() : activity;

		if (context == null)
		{
			if (adapter.adSlot != null)
				((AdLoadListener) adapter.adSlot).onError(XorStrings.decode(new byte[]{}, new byte[]{}),XorStrings.decode(new byte[]{}, new byte[]{}));
		}
		else
		if (TextUtils.isEmpty(adapter.placement))
		{
			if (adapter.adSlot != null)
				((AdLoadListener) adapter.adSlot).onError(XorStrings.decode(new byte[]{}, new byte[]{}),XorStrings.decode(new byte[]{}, new byte[]{}));
		}
		else
		{
			String appID;
			try
			{
				// placement holds both MBridge ids joined by a separator
				appID = adapter.placement.split(XorStrings.decode(new byte[]{}, new byte[]{}))[0];
				// A placement without the separator splits into a one-element array, so index 1
				// throws and the catch below reports the exception message.
				adapter.adUnitId = adapter.placement.split(XorStrings.decode(new byte[]{}, new byte[]{}))[1];

				if ((TextUtils.isEmpty(appID) || TextUtils.isEmpty(adapter.adUnitId)) && adapter.adSlot != null) {

					((AdLoadListener) adapter.adSlot).onError(XorStrings.decode(new byte[]{}, new byte[]{}),XorStrings.decode(new byte[]{}, new byte[]{}));

					return;
				}
			} catch (Exception ex) {
				if (adapter.adSlot != null)
					((AdLoadListener) adapter.adSlot).onError(XorStrings.decode(new byte[]{}, new byte[]{}),ex.getMessage());
				return;
			}

			// The view is created only after both ids were parsed, so a parse failure leaves
			// bannerView as it was.
			adapter.bannerView = new MBBannerView(context);
			Object sizeValue;
			// Null extras, a missing key or a null value all give an empty sizeText; any other
			// value is compared through its toString.
			String sizeText = extras!=null && extras.containsKey(XorStrings.decode(new byte[]{}, new byte[]{})) && (sizeValue = extras.get(XorStrings.decode(new byte[]{}, new byte[]{}))) != null ? sizeValue.toString() : "";
			// pick the banner size named in the extras, 320x50 otherwise
			BannerSize bannerSize;
			if (sizeText.equals(XorStrings.decode(new byte[]{}, new byte[]{})))
				bannerSize = new BannerSize(5, 320, 100);
			else if (sizeText.equals(XorStrings.decode(new byte[]{}, new byte[]{})))
				bannerSize = new BannerSize(5, 300, 250);
			else if (sizeText.equals(XorStrings.decode(new byte[]{}, new byte[]{})))
				bannerSize = new BannerSize(5, 468, 60);
			else if (sizeText.equals(XorStrings.decode(new byte[]{}, new byte[]{})))
				bannerSize = new BannerSize(5, 728, 90);
			else
				bannerSize = new BannerSize(5, 320, 50);

			// The height in pixels is the size's dp height times the system display density,
			// rounded by adding 0.5 before the int cast. For example, a 50 dp banner at density
			// 2.75 gives 137.5 + 0.5, which truncates to 138 px. The width fills the parent.
			FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (bannerSize.getHeight() * Resources.getSystem().getDisplayMetrics().density + 0.5F));
			adapter.bannerView.setLayoutParams(layout);
			// init receives the size and both parsed ids before the listener is attached and load
			// is called.
			adapter.bannerView.init(bannerSize, appID, adapter.adUnitId);
			adapter.bannerView.setAllowShowCloseBtn(true);
			adapter.bannerView.setRefreshTime(0);
			adapter.bannerView.setBannerAdListener(new BannerAdListener() {
				@Override
				public void onLoadSuccessed(MBridgeIds mBridgeIds) {

					if (adapter.adSlot != null)
						((AdLoadListener) adapter.adSlot).onSuccess(null);
				}

				@Override
				public void onLoadFailed(MBridgeIds mBridgeIds, String message) {

					if (adapter.adSlot != null)
						((AdLoadListener) adapter.adSlot).onError("",message);
				}

				@Override
				public void onLogImpression(MBridgeIds mBridgeIds) {

					// The adapter is shown on the impression event, not on load success.
					adapter.show();
				}

				@Override
				public void onClick(MBridgeIds mBridgeIds) {

					if (adapter.callback != null)
						adapter.callback.reportClick();
				}

				@Override
				public void onLeaveApp(MBridgeIds mBridgeIds) {

				}

				@Override
				public void showFullScreen(MBridgeIds mBridgeIds) {

				}

				@Override
				public void closeFullScreen(MBridgeIds mBridgeIds) {

				}

				@Override
				public void onCloseBanner(MBridgeIds mBridgeIds) {

				}
			});

			// Loading starts only after the size, ids and listener are all set on the view.
			adapter.bannerView.load();
		}
	}
}
