/*
 * Mutable holder for one analytics event's identifiers, labels, position, revenue and timing
 * fields, with getters that lazily fill the device and session ids and fall back to sourceFallback
 * when source is empty.
 */
package app.analytics.events;

import android.text.TextUtils;

import app.cache.AppContext;
import app.util.AppUtils;

public final class EventParams {

    public String sessionId;
    public String deviceId;
    public String source;
    public String sourceFallback;
    public String trigger;
    public String container;
    public String packageName;
    public String category;
    public String action;
    public String flag;
    public String resultCode;
    public int yPosition;
    public double adRevenue;

    /**
     * Timing values stay 0 until a caller sets them.
     */
    public volatile long startTime = 0;
    public volatile long endTime = 0;
    public volatile long elapsedTime = 0;
    public volatile long durationTime = 0;

    /**
     * Creates a random id on the first call while deviceId is null or empty and keeps it, so later
     * calls return the same value.
     */
    public final String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = AppUtils.randomId();
            return deviceId;
        }
        return deviceId;
    }

    public final String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = AppContext.getInstance().getSessionId();
        }
        return sessionId;
    }

    public final String getSource() {
        if (TextUtils.isEmpty(source)) {
            return sourceFallback;
        }
        return source;
    }
}
