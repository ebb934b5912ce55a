/*
 * Handles a ConfigCache reply and reports it through an EventReporter whose onResult and onData
 * forward to the abstract onError and onSuccess. onResponse treats a non-zero size as a server
 * error and a null or empty profile map as a factory-built error; otherwise it submits an event
 * and passes the whole cache on. The constructor fills the report record with the CONFIG
 * placement, the tag, a format chosen by isSecondary and the session id.
 */
package app.net.response;

import android.annotation.SuppressLint;

import java.util.Map;

import app.cache.remote.DeviceInfo;
import app.cache.remote.EventReporter;
import app.analytics.report.AdRecord;
import app.cache.model.ConfigCache;
import app.cache.model.ConfigEntry;
import app.error.AdError2;
import app.error.AdErrorFactory;
import app.weather.ui.XorCipher;

// 封装 Handler 做事件上报
@SuppressLint("LongLogTag")
public abstract class ResultCallback implements ResponseCallback<ConfigCache> {

    public final EventReporter handler;

    public ResultCallback(String tag, boolean isSecondary) {
        this.handler = new EventReporter() {
            @Override
            public void onResult(AdError2 err) {
                ResultCallback.this.onError(err);
            }

            @Override
            public void onData(Object entry) {
                ResultCallback.this.onSuccess((ConfigCache) entry);
            }
        };
        this.handler.reporter.createdAt = System.currentTimeMillis();
        AdRecord record = this.handler.reporter;
        record.placementId = AdRecord.Placement.CONFIG.id;
        record.tag = tag;
        // isSecondary true selects SECONDARY, false PRIMARY; both subclasses pass the flag through
        // unchanged.
        record.format = (isSecondary ? AdRecord.Format.SECONDARY : AdRecord.Format.PRIMARY).id;
        record.deviceId = DeviceInfo.getInstance().getSessionId();
    }

    @Override
    public void onFailure(int code,Throwable t) {
        String testing = String.valueOf(code);
        this.handler.sendEvent(testing);
    }

    @Override
    public void onResponse(ApiResponse<ConfigCache> response) {
        ConfigCache cache  = response.data;

        EventReporter eventReporter = this.handler;
        // The error branch converts cache.error, which the loaders set whenever they store a
        // non-zero code, so size is checked before the profiles are looked at.
        if (cache.size != 0) {
            AdError2 error = cache.error.toErrorInfo();
            eventReporter.onResult(error);
            eventReporter.submitEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), error.getDetail());
        } else {
            Map<String, ConfigEntry> entries = cache.profiles;
            if (entries == null || entries.isEmpty()) {
                eventReporter.onResult(AdErrorFactory.create(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
                eventReporter.submitEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}),XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            } else {
                eventReporter.submitEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}),XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                eventReporter.onData(cache);
            }
        }
    }

    public abstract void onError(AdError2 err);

    public abstract void onSuccess(ConfigCache entry);

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }
}
