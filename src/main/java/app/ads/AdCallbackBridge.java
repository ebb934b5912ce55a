/*
 * Adapts a RequestTracker's result callback to an AdLoadTask. On failure it reports a Details to
 * the task. On success it stores the tracker and presenter in the shared AdCache under the task's
 * request key, then tells the task. Both paths stamp the request's start time first and call
 * task.complete() last.
 */
package app.ads;

import android.os.SystemClock;
import android.text.TextUtils;

import ads.view.AdRenderer;

import app.analytics.events.EventParams;
import app.cache.XorDecoder;
import app.cache.model2.Binding;
import app.cache.model2.ParamFactory;
import app.cache.model2.Presenter;
import app.cache.model2.RequestCallback;
import app.cache.model2.RequestTracker;

public class AdCallbackBridge implements RequestCallback {

    public final AdLoadTask task;

    public AdCallbackBridge(AdLoadTask task, AdRequest2 adRequest2) {
        this.task = task;
    }

    @Override
    public void onFailure(String str, String str2) {
        this.task.entry.request.startTime = SystemClock.elapsedRealtime();
        this.task.onLoadFailed(ParamFactory.ofKindAndValue(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), str, str2));
        this.task.complete();
    }

    @Override
    public void onSuccess(Presenter messageAdapter) {
        AdCache adCache = AdCache.getInstance();
        String str = this.task.requestKey;
        RequestTracker entry = this.task.entry;
        if (!TextUtils.isEmpty(str)) {
            // Stores only when there is something to store, so a null tracker together with a null
            // presenter leaves the cache untouched.
            if ((entry != null) || (messageAdapter != null)) {
                Binding entry2 = adCache.entries.get(str);
                // An existing binding is taken out of the map and then reused, so any field not
                // overwritten below carries over into the re-put entry.
                if (entry2 != null) {
                    adCache.removeEntry(str);
                }
                // Locks the cache object, the same monitor used by AdCache's methods and
                // AdLoader2.getCachedEntry, so a concurrent claim of this key cannot interleave
                // with the rebuild.
                synchronized (adCache) {
                    if (entry2 == null) {
                        entry2 = new Binding();
                    }
                    if (entry != null) {
                        entry2.tracker = entry;
                    }
                    if (messageAdapter != null) {
                        entry2.presenter = messageAdapter;
                    }
                    adCache.entries.put(str, entry2);
                }
            }
        }
        this.task.entry.request.startTime = SystemClock.elapsedRealtime();

        // The cast requires the presenter to be an AdRenderer; it is handed the same EventParams
        // object the tracker's request holds.
        if (messageAdapter != null) {
            EventParams params = this.task.entry.request;
            ((AdRenderer) messageAdapter).adData = params;
        }

        this.task.onLoadSuccess();
        this.task.complete();
    }
}
