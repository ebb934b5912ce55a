/*
 * Turns a page fetch's item-list reply into loader actions and reports each outcome through an
 * EventReporter built in the constructor. onResponse sorts the parsed ItemResult into a server
 * error, an empty list or usable items, submits an event for each case, and passes errors to the
 * reporter's onResult and items to its onData. Both overrides reach the FetchTask held by the
 * RequestCallback subclass and drive its loader: they drop message 1 from its handler, set
 * loadState, and then start a remote fetch, commit the best candidate or begin loading. Because of
 * these casts, an instance must be a RequestCallback whose callback is a FetchTask.
 */
package app.net.response;

import android.annotation.SuppressLint;

import java.util.List;

import app.cache.remote.DeviceInfo;
import app.cache.remote.EventReporter;
import app.analytics.report.AdRecord;
import r.a.c.e.model.ItemResult;
import r.a.c.e.model.LoaderConfig;
import app.error.AdError2;
import app.error.AdErrorFactory;
import app.weather.ui.XorCipher;
import app.pagecache.loader.FetchTask;

// 封装 Handler 做事件上报
@SuppressLint("LongLogTag")
public abstract class ApiCallback implements ResponseCallback<ItemResult> {
    /**
     * Receives this callback's outcomes; its reporter record is filled in by the constructor
     * before any response can arrive.
     */
    public final EventReporter handler;

    public ApiCallback(String tag, String requestId) {
        this.handler = new EventReporter() {
            @Override
            public void onResult(AdError2 error) {
                FetchTask task = (FetchTask) ((RequestCallback) ApiCallback.this).callback;
                // Removes any message 1 still queued on the loader's handler before the state
                // changes, on both the error and the data path.
                task.loader.handler.removeMessages(1);
                // loadState 2 marks a failed request, 1 a received one; a candidate already held
                // is still committed below, so a failure does not discard an earlier result.
                task.loader.loadState = 2;
                if (task.loader.settings.enabled && task.loader.phase == 10) {
                    task.loader.beginLoading();
                }
                if (task.loader.bestCandidate != null) {
                    task.loader.tryCommitItem(task.loader.bestCandidate);
                }
            }

            @Override
            public void onData(Object result) {
                // Only the first LoaderConfig is used; onResponse calls onData only with a
                // non-empty list.
                List<LoaderConfig> entries = (List<LoaderConfig>) result;
                FetchTask task = (FetchTask) ((RequestCallback) ApiCallback.this).callback;
                task.loader.handler.removeMessages(1);
                task.loader.request = (LoaderConfig) entries.get(0);
                task.loader.loadState = 1;
                if (!task.loader.finished) {
                    // The new request is acted on only when there is no candidate or the
                    // candidate's rank is below the request's ratio; otherwise the existing
                    // candidate is committed.
                    if (task.loader.bestCandidate == null || task.loader.bestCandidate.rank < task.loader.request.ratio) {
                        if (task.loader.settings.adSlots != null) {
                            // Scans slots from the last index down and stores in retries the
                            // highest index whose threshold the ratio reaches. Example: thresholds
                            // [0, 5, 10] and ratio 7 stop at index 1. If no threshold is reached,
                            // retries keeps its earlier value.
                            for (int i = task.loader.settings.adSlots.size() - 1; i >= 0; i--) {
                                if (task.loader.request.ratio >= task.loader.settings.adSlots.get(i).threshold) {
                                    task.loader.request.retries = i;
                                    break;
                                }
                            }
                        }
                        if (task.loader.settings.enabled) {
                            task.loader.lastGroupIndex = task.loader.request.retries;
                            if (task.loader.settings.adSlots != null) {
                                // With slots configured, the remote fetch starts only once
                                // startTime is set and groupIndex has not passed the group just
                                // chosen; with no slots, or with the setting disabled, it starts
                                // at once.
                                if (task.loader.startTime != 0 && task.loader.groupIndex <= task.loader.lastGroupIndex) {
                                    task.loader.startRemoteFetch();
                                }
                            } else {
                                task.loader.startRemoteFetch();
                            }
                        } else {
                            task.loader.startRemoteFetch();
                        }
                    } else {
                        task.loader.tryCommitItem(task.loader.bestCandidate);
                    }
                    // Phase 10 with the setting enabled calls beginLoading on both the data and
                    // the error path.
                    if (task.loader.settings.enabled && task.loader.phase == 10) {
                        task.loader.beginLoading();
                    }
                }
            }
        };
        // Fills the reporter's record once: creation time, ITEMS placement, the caller's tag and
        // request id, PRIMARY format and the device identifier.
        this.handler.reporter.createdAt = System.currentTimeMillis();
        AdRecord record = this.handler.reporter;
        record.placementId = AdRecord.Placement.ITEMS.id;
        record.tag = tag;
        record.requestId = requestId;
        record.format = AdRecord.Format.PRIMARY.id;
        record.deviceId = DeviceInfo.getInstance().getDeviceIdentifier();
    }

    @Override
    public void onFailure(int httpCode,Throwable t){
        // The code comes from RequestTask: 0 when no response was parsed, -200 when an exception
        // was caught. It is sent as text, and the throwable is not passed on.
        String testing = String.valueOf(httpCode);
        this.handler.sendEvent(testing);
    }

    @Override
    public void onResponse(ApiResponse<ItemResult> response){
        ItemResult data = response.data;
        EventReporter eventReporter = this.handler;
        // A non-zero size is the server's error code (the list loader copies it from the unpacked
        // table and sets error to match); zero size with no items yields a factory-built error,
        // and only a non-empty list reaches onData.
        if (data.size != 0) {
            AdError2 error=data.error.toErrorInfo();
            eventReporter.onResult(error);
            eventReporter.submitEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), error.getDetail());
        } else if (data.items == null || data.items.isEmpty()) {
            eventReporter.onResult(AdErrorFactory.create(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            eventReporter.submitEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}),XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        } else {
            eventReporter.submitEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}),XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            eventReporter.onData(data.items);
        }
    }

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }
}
