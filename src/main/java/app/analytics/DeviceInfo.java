/*
 * Abstract request body that records, at construction, the device's time-zone offset in minutes
 * and the app's version code, first-install time and last-update time for subclasses to send.
 */
package app.analytics;

import android.content.Context;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.config3.AppInfoUtil;
import app.http.ByteArrayBody;

public abstract class DeviceInfo extends ByteArrayBody {

    public Context context;
    public long lastUpdateTime;

    public short timezoneOffset;

    public long firstInstallTime;

    public int platformVersion;


    public DeviceInfo(Context context) {
        this.context = context;
        Calendar cal = Calendar.getInstance();
        long utcTimeMs = cal.getTimeInMillis();
        int offset = cal.getTimeZone().getOffset(utcTimeMs);
        // The offset includes daylight saving at the current instant; e.g. +5:30 is 19800000 ms,
        // which converts to 330 minutes and fits in a short.
        timezoneOffset = (short) TimeUnit.MINUTES.convert(offset, TimeUnit.MILLISECONDS);
        platformVersion = AppInfoUtil.getVersionCodeNow();
        firstInstallTime = AppInfoUtil.getFirstInstallTime(context);
        lastUpdateTime = AppInfoUtil.getLastUpdateTime(context);
    }
}
