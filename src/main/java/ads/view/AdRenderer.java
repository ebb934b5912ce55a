/*
 * Base Presenter for native ads. Subclasses build the ad view in createView from the ids in an
 * AdViewHolder. adData and adCallback are public volatile fields that other code assigns and this
 * class reads. sendTrackingEvent copies adData into an EventPayload, logs a show event and then
 * calls the callback's onViewReady. notifyAdShown only forwards onFailed to the callback.
 */
package ads.view;

import android.os.SystemClock;
import android.view.View;

import app.ads.core.StringDecoder;
import app.analytics.events.EventParams;
import app.analytics.events.EventPayload;
import app.analytics.events.EventTracker;
import app.cache.model2.Presenter;

public abstract class AdRenderer extends Presenter {

    public volatile EventParams adData; // event parameters of the ad
    public volatile Listener adCallback; // ad load callback
    public String adKey;

    /**
     * Discards the results of three decodes and stores a fourth in adKey.
     */
    public AdRenderer() {
        StringDecoder.xorDecode(new byte[] {98}, new byte[] {82, 127});
        StringDecoder.xorDecode(new byte[] {-90}, new byte[] {-105, 43});
        StringDecoder.xorDecode(new byte[] {37}, new byte[] {});
        adKey = StringDecoder.xorDecode(new byte[] {0x18}, new byte[] {});
    }

    /**
     * adData must be set before this is called; otherwise the first field read throws
     * NullPointerException.
     */
    public final void sendTrackingEvent() {
        EventParams adData = this.adData;
        EventPayload.EventBuilder builder = new EventPayload.EventBuilder();
        // Fields are copied by the mapping below, not by matching names; for example,
        // builder.resultCode receives adData.flag, and builder.flag receives adData.resultCode.
        builder.trigger = adData.trigger;
        builder.fromPosition = adData.sourceFallback;
        builder.container = adData.getSource();
        builder.packageName = adData.container;
        builder.type = adData.action;
        // Time since durationTime, which AdSession.startImpression stamps with elapsedRealtime;
        // for example, a stamp at 10000 ms and a log at 12500 ms give 2500.
        builder.elapsedTime = SystemClock.elapsedRealtime() - adData.durationTime;
        builder.action = adData.getDeviceId();
        builder.toPosition = adData.getSessionId();
        builder.moduleName = adData.packageName;
        builder.resultCode = adData.flag;
        builder.flag = adData.resultCode;
        builder.revenue = adData.adRevenue;
        builder.moduleId = adData.yPosition;
        EventPayload eventPayload = new EventPayload(builder);

        EventTracker eventTracker = EventTracker.getInstance();

        eventTracker.logShowEvent(eventPayload);
        // Notify the callback that the ad view is ready
        if (adCallback != null) adCallback.onViewReady(null);
    }

    public final void notifyAdShown() {
        // Does nothing when no callback is set.
        if (adCallback != null) adCallback.onFailed();
    }

    public abstract View createView(AdViewHolder adConfig);

}
