/*
 * Base for loading one ad per placement. load builds a task through createTask, resolves a
 * RequestTracker from the placement's config, wires an AdCallbackBridge and starts the tracker.
 * Results land in AdCache under the request key. getCachedEntry then claims that binding into this
 * loader. isLoaded and getAdInfo read only the claimed copy, so they report nothing until
 * getCachedEntry has run.
 */
package app.ads;

import android.os.SystemClock;
import android.text.TextUtils;

import app.analytics.events.EventParams;
import app.cache.ValueStore;
import app.cache.XorDecoder;
import app.cache.model2.Binding;
import app.cache.model2.ParamFactory;
import app.cache.model2.RequestTracker;
import app.config2.AdConfig3;
import app.util.ClassInstantiator;

import java.util.HashMap;

public abstract class AdLoader2<T extends  AdRequest2> {
    public String cacheKey;

    public String requestKey;

    public String placement;

    /**
     * 缓存对象
     */
    public Binding cachedEntry;

    public AdLoader2(String placement) {
        this.placement = placement;
        lock = new Object();
    }

    /**
     * Claims at most one binding. Once cachedEntry is set, later calls return it without touching
     * the cache, so a result cached afterwards is not picked up; while it is null, each call
     * retries the removal.
     */
    public Binding getCachedEntry() {
        if (this.cachedEntry == null) {
            AdCache adCache = AdCache.getInstance();
            String key = this.requestKey;
            Binding binding;
            // takes the entry out of the shared cache
            synchronized (adCache) {
                if (TextUtils.isEmpty(key)) {
                    binding = null;
                } else {
                    binding = adCache.entries.remove(key);
                }
            }
            this.cachedEntry = binding;
        }
        return this.cachedEntry;
    }

    public EventParams getAdInfo() {
        if (cachedEntry != null) {
            return cachedEntry.tracker.request;
        }
        return null;
    }

    public boolean isLoaded() {
        return cachedEntry != null && cachedEntry.tracker != null && cachedEntry.tracker.isEnabled();
    }

    public final Object lock;

    /**
     * The loader's requestKey is set to the same key the bridge will store under, so
     * getCachedEntry later finds the result.
     */
    public void load(T adRequest) {
        requestKey = adRequest.key;

        AdLoadTask adLoadTask = createTask(adRequest);
        adLoadTask.placement = placement;
        adLoadTask.requestKey = adRequest.key;
        // The first half of the placement's config pair is resolved through ValueStore and handed
        // to ClassInstantiator; an empty or missing first half passes null instead.
        String first = AdConfig3.getInstance().getFirst(adLoadTask.placement);
        adLoadTask.entry = ClassInstantiator.createInstance(TextUtils.isEmpty(first) ? null : ValueStore.lookupValue(first));
        // Without a tracker the load fails at once through the task's own hooks, with empty
        // strings as details, and no bridge is created.
        if (adLoadTask.entry == null) {
            adLoadTask.onLoadFailed(ParamFactory.ofKindAndValue(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), "", ""));
            adLoadTask.complete();
            return;
        }
        adLoadTask.entry.request.sourceFallback = adLoadTask.placement;
        adLoadTask.entry.request.trigger = adLoadTask.requestKey;
        SystemClock.elapsedRealtime();
        String second = AdConfig3.getInstance().getSecond(adLoadTask.placement);
        adLoadTask.entry.request.container = second;
        HashMap<String, Object> hashMap = new HashMap<>();
        // The container entry goes in before the extras, so an extras entry under the same key
        // replaces it.
        hashMap.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), second);
        hashMap.putAll(adRequest.extras);
        RequestTracker tracker = adLoadTask.entry;
        AdCallbackBridge bridge = new AdCallbackBridge(adLoadTask, adRequest);
        // params and callback are attached before tracker.load so the tracker can report back
        // through the bridge.
        tracker.params = hashMap;
        tracker.callback = bridge;
        tracker.load(hashMap);
    }

    public abstract AdLoadTask createTask(T adRequest);

}
