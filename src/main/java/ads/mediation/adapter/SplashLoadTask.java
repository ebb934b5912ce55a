/*
 * Builds the SplashAdapter's splash handler on the main thread from the two parsed ids, attaches
 * the adapter's listeners and starts preloading.
 */
package ads.mediation.adapter;

import com.mbridge.msdk.out.MBSplashHandler;

public class SplashLoadTask implements Runnable
{
	public final SplashAdapter adapter;
	public final String        adUnitId;
	public SplashLoadTask(SplashAdapter adapter, String adUnitId)
	{
		this.adapter = adapter;
		this.adUnitId = adUnitId;
	}

	@Override
	public void run()
	{
		adapter.splashHandler = new MBSplashHandler(adUnitId, adapter.adUnitId);
		adapter.splashHandler.setLoadTimeOut(10L);
		// Both listeners are attached before preLoad, so the load result can reach adSlot.
		adapter.splashHandler.setSplashLoadListener(adapter.loadListener);
		adapter.splashHandler.setSplashShowListener(adapter.showListener);
		adapter.splashHandler.preLoad();
	}
}
