/*
 * Receives the outcome of the SDK init started by AdManager and measures how long it took from the
 * start time captured there.
 */
package ad.mediation;

import android.os.SystemClock;

import ads.mediation.init.Marker;
import app.cache.AppContext;
import app.cache.model2.AdsSdkBase;
import app.analytics.events.EventTracker;

public class TimedLoadCallback implements Marker {
	public final AdManager manager;
	public final long startTime;
	public final AdsSdkBase.InitCallback2 listener;

	public TimedLoadCallback(AdManager manager, long startTime, AdsSdkBase.InitCallback2 listener) {
		this.manager = manager;
		this.startTime = startTime;
		this.listener = listener;
	}

	/**
	 * Clearing both flags lets the next initialize call start over; the elapsed milliseconds are
	 * reported at once with -1.
	 */
	public void onFailure(String message) {
		AdManager.loading = false;
		AdManager.initialized = false;
		long elapsed = SystemClock.elapsedRealtime() - startTime;
		EventTracker.getInstance().reportImmediately(AppContext.getInstance().trigger, manager.getSdkName(), elapsed, -1L);
	}
}
