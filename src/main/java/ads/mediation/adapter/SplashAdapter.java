/*
 * Loads and shows an MBridge splash ad. reportExtras waits for the shared MBridgeSdkManager,
 * checks for a context and splits placement into app id and ad unit id. It then posts a
 * SplashLoadTask, which creates splashHandler and preloads. loadListener reports load results to
 * adSlot, while showListener forwards shown, failed, clicked and dismissed events to listener.
 * attach shows the ad on an activity once the handler is ready.
 */
package ads.mediation.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;

import java.util.Map;

import ads.core2.AdManager;
import app.error.AdErrorFactory;
import ads.base.AdLoader2;
import r.a.c.e.f.g.modern.ModernActivityHandler;
import ads.mediation.sdk.core.cache.AdLoadRequest.AdLoadListener;

@SuppressLint("LongLogTag")
public class SplashAdapter extends ModernActivityHandler
{
	public MBSplashHandler     splashHandler;
	public String              adUnitId;
	/**
	 * Kept as a field so SplashLoadTask can attach this same instance to the handler it builds.
	 * The listener field is read when each event fires, so a listener set after loading still
	 * receives the events.
	 */
	public final MBSplashShowListener showListener = new MBSplashShowListener() {

		@Override
		public void onShowSuccessed(MBridgeIds mBridgeIds) {

			if(listener!=null)
				listener.onAdShown();
		}

		@Override
		public void onShowFailed(MBridgeIds mBridgeIds, String message) {

			if(listener!=null)
				listener.onAdShowFailed(AdErrorFactory.createError(XorStrings.decode(new byte[]{}, new byte[]{}),"",message));
		}

		@Override
		public void onAdClicked(MBridgeIds mBridgeIds) {

			if(listener!=null)
				listener.onAdClicked();
		}

		@Override
		public void onDismiss(MBridgeIds mBridgeIds, int i) {

			if(listener!=null)
				listener.onAdDismissed();
		}

		@Override
		public void onAdTick(MBridgeIds mBridgeIds, long l) {

		}

		@Override
		public void onZoomOutPlayStart(MBridgeIds mBridgeIds) {

		}

		@Override
		public void onZoomOutPlayFinish(MBridgeIds mBridgeIds) {

		}
	};

	/**
	 * Load results go to adSlot, not to listener, so loading and showing report to different
	 * receivers.
	 */
	public final MBSplashLoadListener loadListener = new MBSplashLoadListener() {

		@Override
		public void onLoadSuccessed(MBridgeIds mBridgeIds, int i) {

			if(adSlot!=null)
				((AdLoadListener) adSlot).onSuccess(null);
		}

		@Override
		public void onLoadFailed(MBridgeIds mBridgeIds, String message, int i) {

			if(adSlot!=null)
				((AdLoadListener) adSlot).onError("",message);
		}

		@Override
		public void isSupportZoomOut(MBridgeIds mBridgeIds, boolean b) {

		}
	};

	static {
		XorStrings.decode(new byte[]{}, new byte[]{});
	}

	@Override
	public void destroy() {

		if(splashHandler!=null)
			splashHandler.onDestroy();
	}

	@Override
	public String getSlotId() {

		String slotId = "";
		try
		{
			slotId = XorStrings.decode(new byte[]{}, new byte[]{});
		}
		catch (Exception ex)
		{

		}
		return slotId;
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
	public boolean isReady() {

		// This is false until SplashLoadTask has created a handler, and afterwards it follows the
		// handler's own readiness.
		return splashHandler!= null && splashHandler.isReady();
	}

	@Override
	public void reportExtras(Map<String, Object> extras) {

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

					Context activity = AdManager.getInstance().getCurrentActivity();
					// The context choice matches the banner path: the current activity first,
					// otherwise the application context.
					Context context = activity == null ? AdManager.getAppContext() : activity;

					// The context is only checked here and is not passed on; SplashLoadTask builds
					// the handler from the two ids alone.
					if(context == null)
					{
						if(adSlot!=null)
							((AdLoadListener) adSlot).onError(XorStrings.decode(new byte[]{}, new byte[]{}),XorStrings.decode(new byte[]{}, new byte[]{}));
					}
					else
					{
						String appID;
						try
						{
							// placement holds both MBridge ids joined by a separator
							appID = placement.split(XorStrings.decode(new byte[]{}, new byte[]{}))[0];
							// This writes the adUnitId field that SplashLoadTask reads when it
							// builds the handler.
							adUnitId = placement.split(XorStrings.decode(new byte[]{}, new byte[]{}))[1];

							if((TextUtils.isEmpty(appID) || TextUtils.isEmpty(adUnitId)) && adSlot!=null)
							{
								((AdLoadListener) adSlot).onError(XorStrings.decode(new byte[]{}, new byte[]{}),XorStrings.decode(new byte[]{}, new byte[]{}));
								return;
							}
						}
						catch (Exception ex)
						{
							if(adSlot!=null)
								((AdLoadListener) adSlot).onError(XorStrings.decode(new byte[]{}, new byte[]{}),ex.getMessage());
							return;
						}

						// appID goes into the task's field that is named adUnitId. The task passes
						// it as the handler's first argument and this adapter's adUnitId as the
						// second.
						AdManager.getInstance().runOnMain(new SplashLoadTask(SplashAdapter.this,appID));
					}
				}

				@Override
				public void onError(String messge) {

				}
			});
		}
	}

	@Override
	public void attach(Activity activity) {

		// When both a handler and an activity are present, the method returns whether or not the
		// ad is ready. So a handler that is not ready yields no failure event; only a missing
		// handler or activity reports onAdShowFailed.
		if(splashHandler != null && activity != null)
		{
			if(splashHandler.isReady())
				splashHandler.show(activity);
			return;
		}

		if(listener!=null)
			listener.onAdShowFailed(AdErrorFactory.createError(XorStrings.decode(new byte[]{}, new byte[]{})));
	}
}
