/*
 * Keeps process-wide ad state in static collections: sources waiting to load, the last load time
 * per unit id, and a two-level map of loaded requests keyed by the pair that AdConfig3 returns for
 * a unit id. preload starts an interstitial load only when the unit has no showable request and no
 * recent load, then stamps the time. addListener files loaded requests, and hasReady,
 * pollListener, takeBanner and getReadyAd read them; hasAvailable discards unshowable heads as a
 * side effect. Queue access synchronizes on listenerQueues, and reportShow logs a sampled show
 * event.
 */
package ads.mediation;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.crypto.XorDecoder;
import app.cache.AppContext;
import app.cache.ValueStore;
import app.config2.AdConfig3;
import app.config2.ConfigBase;
import app.analytics.events.EventTracker;
import app.analytics.events.SamplingConfig;

public final class AdManager {

    /**
     * Volatile so that a thread reading a non-null value in getInstance also sees a fully
     * constructed object.
     */
    public static volatile AdManager instance;

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Guarded by its own monitor in enqueue and PreloadTask.run, which drains it; duplicates are
     * kept.
     */
    public static final List<AdSource> pendingLoads = new ArrayList<>();
    /**
     * Values are SystemClock.elapsedRealtime() milliseconds. A stored 0 makes isRecentlyLoaded
     * false once uptime exceeds the configured window.
     */
    public static final Map<String, Long> lastLoadTimes = new ConcurrentHashMap<>();

    /**
     * The outer key is pair.first and the inner key is pair.second; each list holds requests in
     * insertion order, and index 0 is the head that is shown or polled first.
     */
    public static final Map<String, Map<String, ArrayList<AdRequest3>>> listenerQueues = new ConcurrentHashMap<>();

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two racing threads from both constructing one.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Times are recorded only for ids that AdConfig3 maps to a pair, so empty or unknown ids never
     * enter lastLoadTimes.
     */
    public final void recordLoadTime(String unitId, Long aLong) {
        if (!TextUtils.isEmpty(unitId) && AdConfig3.getInstance().getPair(unitId) != null) {
            lastLoadTimes.put(unitId, aLong);
        }
    }

    /**
     * Appends without checking for duplicates; PreloadTask later loads the entries in order.
     */
    public final void enqueue(AdSource adSource) {
        synchronized (pendingLoads) {
            if (pendingLoads != null) {
                pendingLoads.add(adSource);
            }
        }
    }

    /**
     * Creates any missing outer map or inner list before adding. A request already in the list, by
     * equals, is not added again. Empty ids, null requests and ids with no pair are ignored.
     */
    public final void addListener(String unitId, AdRequest3 request) {
        synchronized (listenerQueues) {
            if (!TextUtils.isEmpty(unitId) && request != null) {
                Pair<String, String> pair = AdConfig3.getInstance().getPair(unitId);
                if (pair == null) {
                    return;
                }
                if (!listenerQueues.containsKey(pair.first) || listenerQueues.get(pair.first) == null) {
                    listenerQueues.put((String) pair.first, new HashMap());
                }
                Map<String, ArrayList<AdRequest3>> map = listenerQueues.get(pair.first);
                if (!map.containsKey(pair.second) || map.get(pair.second) == null) {
                    map.put((String) pair.second, new ArrayList());
                }
                if (!map.get(pair.second).contains(request)) {
                    map.get(pair.second).add(request);
                }
            }
        }
    }

    /**
     * Reads the head of the queue for the unit's pair after hasAvailable has discarded heads that
     * cannot show: z true removes it, z false only peeks. Returns null when the id has no pair or
     * nothing is showable.
     */
    public final AdRequest3 pollListener(String str, boolean z) {
        synchronized (listenerQueues) {
            Pair<String, String> domainAndExpKey = AdConfig3.getInstance().getPair(str);
            if (domainAndExpKey == null || !hasAvailable(str, domainAndExpKey)) {
                return null;
            }
            // hasAvailable returned true, so both map levels exist and the list is non-empty;
            // get(0) and remove(0) cannot fail here.
            AdRequest3 remove = z ? listenerQueues.get((String) domainAndExpKey.first).get((String) domainAndExpKey.second).remove(0) : listenerQueues.get((String) domainAndExpKey.first).get((String) domainAndExpKey.second).get(0);
            if (remove != null) {
                // The queue is shared by every unit id mapped to the same pair, so the request is
                // stamped with the id that asked for it.
                remove.setUnitId(str);
            }
            return remove;
        }
    }

    /**
     * Maps the current position to an outer queue key, then scans each inner list in key-set order
     * and returns the first request whose canShow is true. Nothing is removed. Returns null when
     * the position matches no case or nothing can show. The cast fails if the found request is not
     * a DelegatingListener.
     */
    public final DelegatingListener getReadyAd() {
        AdRequest3 request = null;
        String trackPos = "";
        String str1 = AppContext.getInstance().getCurrentPosition();
        int index = -1;
        // Hash first, then equals to rule out hash collisions; when nothing matches, index stays
        // -1 and trackPos stays empty.
        switch (str1.hashCode()) {
            case 76100:
                if (str1.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                    index = 1;
                }
                break;
            case 63085501:
                if (str1.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                    index = 0;
                }
                break;
            case 64997598:
                if (str1.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                    index = 2;
                }
                break;
        }
        switch (index) {
            case 0:
                trackPos = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                break;
            case 1:
                trackPos = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                break;
            case 2:
                trackPos = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                break;
        }
        if (trackPos != "") {
            synchronized (listenerQueues) {
                Map<String, ArrayList<AdRequest3>> map = listenerQueues.get(trackPos);
                if (map != null && !map.isEmpty()) {
                    // The label lets the break leave both the key loop and the list loop at the
                    // first showable request.
                    search:
                    for (String str : map.keySet()) {
                        ArrayList<AdRequest3> arrayList = map.get(str);
                        if (arrayList != null && !arrayList.isEmpty()) {
                            Iterator<AdRequest3> it = arrayList.iterator();
                            while (it.hasNext()) {
                                AdRequest3 candidate = it.next();
                                if (candidate.canShow()) {
                                    request = candidate;
                                    break search;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (request != null) {
            return (DelegatingListener) request;
        }
        return null;
    }

    public final BannerRequest takeBanner(String str) {
        // The head is removed before its type is checked, so a head that is not a BannerRequest
        // leaves the queue and null is returned.
        AdRequest3 pollListener = pollListener(str, true);
        if (pollListener == null || !(pollListener instanceof BannerRequest)) {
            return null;
        }
        return (BannerRequest) pollListener;
    }

    /**
     * Example: a load stamped at 10000 ms checked at 10400 gives 400 <= 500 (the default), so
     * true; checked at 10600 it gives 600, so false.
     */
    public final boolean isRecentlyLoaded(String str) {
        if (!lastLoadTimes.containsKey(str)) {
            return false;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime() - lastLoadTimes.get(str).longValue();
        ConfigBase config = AdConfig3.getInstance();
        if (config == null) {
            // `throw null` raises a NullPointerException.
            throw null;
        }
        // The window comes from config under a decoded prefix plus AdConfig3.keySuffix, defaulting
        // to 500 ms.
        return elapsedRealtime <= config.getLong(app.cache.XorDecoder.xorDecode(new byte[]{}, new byte[]{}) + AdConfig3.keySuffix, 500L);
    }

    /**
     * Returns false with no application context, an empty id or an unmapped id; otherwise
     * hasAvailable decides and may prune the queue.
     */
    public final boolean hasReady(String str) {
        if (AppContext.getContext() == null) {
            return false;
        }
        synchronized (listenerQueues) {
            if (TextUtils.isEmpty(str)) {
                return false;
            }
            Pair<String, String> pair = AdConfig3.getInstance().getPair(str);
            boolean z = pair != null && hasAvailable(str, pair);
            return z;
        }
    }

    // Drops entries from the head of the queue until one can be shown.
    public final synchronized boolean hasAvailable(String str, Pair<String, String> pair) {
        // Runs under this instance's lock as well as the listenerQueues lock that callers hold.
        // Example: for [expired, showable], the expired head gets setExtra and is removed, and
        // true is returned with the showable request now at index 0. An emptied list returns
        // false.
        if (listenerQueues.containsKey((String) pair.first) && listenerQueues.get((String) pair.first) != null) {
            Map<String, ArrayList<AdRequest3>> map = listenerQueues.get((String) pair.first);
            if (map.containsKey((String) pair.second) && map.get((String) pair.second) != null && !map.get((String) pair.second).isEmpty()) {
                while (map.get((String) pair.second).size() > 0) {
                    AdRequest3 request = map.get((String) pair.second).get(0);
                    if (request.canShow()) {
                        return true;
                    }
                    if (request.isExpired()) {
                        // On a BannerAdContainer this writes the value into the current ad's
                        // trigger and sends a click-tracking event.
                        request.setExtra(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                    }
                    map.get((String) pair.second).remove(0);
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Logs one event per show: the placement, the pair's second value as package, a type label
     * derived from the suffix stored for pair.first, and the current position. An empty suffix
     * returns without logging. An unmapped placement still logs, with a null package and an empty
     * type.
     */
    public final void reportShow(ShowEvent showEvent) {
        String pos = "";
        Pair<String, String> domainAndExpKey = AdConfig3.getInstance().getPair(showEvent.placement);
        if (domainAndExpKey != null) {
            String suffix = ValueStore.lookupSuffix((String) domainAndExpKey.first);
            if (TextUtils.isEmpty(suffix)) {
                return;
            }
            int index = -1;
            // Same hash-then-equals lookup as in getReadyAd; a suffix matching none of the eight
            // cases leaves pos empty.
            switch (suffix.hashCode()) {
                case -1999289321:
                    if (suffix.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                        index = 1;
                    }
                    break;
                case -1880997073:
                    if (suffix.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                        index = 3;
                    }
                    break;
                case -1842536857:
                    if (suffix.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                        index = 7;
                    }
                    break;
                case -1234383123:
                    if (suffix.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                        index = 4;
                    }
                    break;
                case -381804795:
                    if (suffix.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                        index = 5;
                    }
                    break;
                case 2285:
                    if (suffix.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                        index = 6;
                    }
                    break;
                case 69823676:
                    if (suffix.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                        index = 2;
                    }
                    break;
                case 1951953708:
                    if (suffix.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                        index = 0;
                    }
                    break;
            }
            switch (index) {
                case 0:
                    pos = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    break;
                case 1:
                    pos = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    break;
                case 2:
                    pos = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    break;
                case 3:
                    pos = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    break;
                case 4:
                    pos = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    break;
                case 5:
                    pos = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    break;
                case 6:
                    pos = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    break;
                case 7:
                    pos = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    break;
            }
        }
        String placement = showEvent.placement;
        int code = showEvent.code;
        String domain = domainAndExpKey == null ? null : (String) domainAndExpKey.second;
        String trackPos = AppContext.getInstance().getCurrentPosition();

        // Assumes the tracker's logger is a SamplingConfig; any other type throws
        // ClassCastException. The event is sent only when both tracking and first-sample flags are
        // on.
        SamplingConfig logger = (SamplingConfig) EventTracker.getInstance().logger;
        if (logger.trackingEnabled && logger.firstSampleEnabled) {
            Bundle bundle = new Bundle();
            bundle.putString("name_s", app.cache.XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            bundle.putString("category_s", app.cache.XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            bundle.putString("container_s", placement);
            bundle.putString("package_s", domain);
            bundle.putString("type_s", pos);
            bundle.putString("to_position_s", trackPos);
            bundle.putString("result_code_s", String.valueOf(code));
            logger.logEvent(bundle);
        }
    }

    /**
     * Returns true only when a load was started: the placement must be non-empty, an activity must
     * be current, and the unit must have no showable request and no load inside the window. With
     * no loadConfig, a default with a decoded channel is used.
     */
    public final boolean preload(String placement, LoadConfig loadConfig) {
        if (TextUtils.isEmpty(placement)) {
            return false;
        }
        Activity activity = AppContext.getInstance().getCurrentActivity();
        if (activity == null) {
            return false;
        }
        if (hasReady(placement) || isRecentlyLoaded(placement)) {
            return false;
        }
        AppContext.getInstance().bindActivity(activity);
        LoadConfig.Builder config = new LoadConfig.Builder();
        if (loadConfig == null) {
            config = new LoadConfig.Builder();
            config.channel = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            loadConfig = new LoadConfig(config);
        }
        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(placement, loadConfig, null);
        interstitialAdLoader.loadCallback = new SourceLoadCallback(this, interstitialAdLoader, null, placement);
        interstitialAdLoader.load();
        // The time is stamped when load() is started, not when it finishes, so a second call
        // inside the window is refused while the first load is still running.
        recordLoadTime(placement, SystemClock.elapsedRealtime());
        return true;
    }
}
