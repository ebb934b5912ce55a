/*
 * Handles the server-list reply with retries. An error reaching the reporter's onResult either
 * starts loadServerList again with the next attempt number or, once attempts reach 5, goes to the
 * listener's onConfigLoaded. A non-empty item list is cached through ServerListUtils when
 * DeviceInfo reports no cached list, then given to the listener. The reporter casts this object to
 * RemoteApi.ServerListRequest, so only that subclass can be used.
 */
package app.net.response;

import android.annotation.SuppressLint;

import java.util.List;

import app.cache.remote.DeviceInfo;
import app.cache.remote.EventReporter;
import app.analytics.report.AdRecord;
import app.cache.model.ServerListCache;
import app.error.AdError2;
import app.error.AdErrorFactory;
import app.util.ServerListUtils;
import app.weather.ui.XorCipher;

// 封装 Handler 做事件上报
@SuppressLint("LongLogTag")
public abstract class RetryCallback implements ResponseCallback<ServerListCache> {
    public final EventReporter handler;

    public RetryCallback() {
        this.handler = new EventReporter() {
            @Override
            public void onResult(AdError2 err) {
                RemoteApi.ServerListRequest request = (RemoteApi.ServerListRequest) RetryCallback.this;
                int attempt = request.attempt;
                // 5 - attempt < 1 holds when attempt is 5 or more. Example: an error on attempt 4
                // retries with 5, and an error on that call reaches the listener.
                if (5 - attempt < 1) {
                    // 重试次数用尽，通知监听者
                    request.listener.onConfigLoaded(err);
                } else {
                    // 发起下一次重试
                    request.owner.loadServerList(attempt + 1, request.listener);
                }
            }

            @Override
            public void onData(Object entries) {
                List objChildEntries = (List) entries;
                ((RemoteApi.ServerListRequest) RetryCallback.this).listener.onEntriesParsed(objChildEntries);
            }
        };
        this.handler.reporter.createdAt = System.currentTimeMillis();
        AdRecord record = this.handler.reporter;
        record.placementId = AdRecord.Placement.SERVER_LIST.id;
        record.format = AdRecord.Format.PRIMARY.id;
        // This record uses the SERVER_LIST placement, PRIMARY format and the app id, and is given
        // no tag.
        record.deviceId = DeviceInfo.getInstance().getAppId();
    }

    @Override
    public void onFailure(int code, Throwable error) {
        String testing = String.valueOf(code);
        this.handler.sendEvent(testing);
    }

    @Override
    public void onResponse(ApiResponse<ServerListCache> response) {
        ServerListCache data = response.data;
        EventReporter eventReporter = this.handler;
        if (data.size != 0) {
            AdError2 error = data.error.toErrorInfo();
            eventReporter.onResult(error);
            eventReporter.submitEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), error.getDetail());
        } else if (data.items == null || data.items.isEmpty()) {
            eventReporter.onResult(AdErrorFactory.create(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            eventReporter.submitEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        } else {
            eventReporter.submitEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            // Caching runs before onData, so the list is stored before the listener receives it.
            if (!DeviceInfo.getInstance().isServerListCached()) {
                ServerListUtils.cache(data);
            }
            eventReporter.onData(data.items);
        }
    }

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }
}
