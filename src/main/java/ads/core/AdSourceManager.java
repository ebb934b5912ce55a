/*
 * Builds the routing from placements to ad source groups out of the ad configuration JSON, and
 * answers readiness and load requests for each placement. The singleton parses the config once in
 * its constructor. Top-level fields fill defaultGroup, and each array entry becomes an
 * AdSourceGroup registered under every placement id it lists. All three query methods fall back to
 * defaultGroup for an unknown placement and ask AdManager.hasReady about each ad unit id. Parsing
 * also appends the id strings it uses to AdjustRevenueTracker's allowedEvents.
 */
package ads.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.mediation.AdManager;
import app.crypto.XorDecoder;
import app.analytics.events.AdjustRevenueTracker;
import app.config2.AdConfigManager;

public class AdSourceManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile AdSourceManager instance;

    /**
     * Maps each placement id to its group; several placements can share one group object.
     */
    public final Map<String, AdSourceGroup> sources = new ConcurrentHashMap<>();
    /**
     * Serves any placement that has no entry in sources; it keeps empty ids when the config has no
     * top-level id string.
     */
    public final AdSourceGroup defaultGroup = new AdSourceGroup();

    static { XorDecoder.xorDecode(new byte[]{}, new byte[]{}); }

    /**
     * Any parse failure is swallowed. That leaves sources empty, and the query methods then use
     * whatever defaultGroup holds.
     */
    public AdSourceManager() {
        String config = AdConfigManager.getConfig().json;
        try {
            JSONObject json = new JSONObject(config);
            parseConfig(json);
        } catch (Exception e) { }
    }

    public static AdSourceManager getInstance() {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager();
                }
            }
        }
        return instance;
    }

    /**
     * When the group's key differs from a fixed decoded value, only the first id is checked. When
     * the key matches, any ready id is enough, as in tryAnyAd. An empty group gives false.
     */
    public boolean tryFirstAd(String placementId) {
        AdSourceGroup group = sources.get(placementId);
        if (group == null) group = defaultGroup;

        List<String> adUnitIds = group.getIds();
        if (adUnitIds.isEmpty()) return false;
        if (!XorDecoder.xorDecode(new byte[]{}, new byte[]{}).equals(group.key)) {
            return AdManager.getInstance().hasReady(adUnitIds.get(0));
        } else {
            for(String id : adUnitIds) {
                if (AdManager.getInstance().hasReady(id)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns true as soon as any id in the group is ready, checking in list order; an empty group
     * gives false.
     */
    public boolean tryAnyAd(String placementId) {
        AdSourceGroup group = sources.get(placementId);
        if (group == null) group = defaultGroup;

        List<String> adUnitIds = group.getIds();
        if (adUnitIds.isEmpty()) return false;
        for(String id : adUnitIds) {
            if (AdManager.getInstance().hasReady(id)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The defaults are read first, and the sources array is parsed whether or not a top-level id
     * string exists. Only a non-empty string sets the default ids and is recorded for revenue
     * tracking.
     */
    public final void parseConfig(JSONObject json) {
        this.defaultGroup.priority = json.optInt(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        String firstBidId = json.optString(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        // enabled is true only when the field's text equals the decoded constant.
        this.defaultGroup.enabled = XorDecoder.xorDecode(new byte[]{}, new byte[]{}).equals(json.optString(XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
        this.defaultGroup.key = json.optString(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        JSONArray sourcesArray = json.optJSONArray(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        if(TextUtils.isEmpty(firstBidId)) {
            parseSources(sourcesArray);
            return;
        }
        // The raw id string plus a decoded suffix is appended to allowedEvents, starting a new
        // string while it is still null, so repeated parses keep adding to it.
        AdjustRevenueTracker.getInstance().allowedEvents = (AdjustRevenueTracker.getInstance().allowedEvents == null) ? firstBidId.concat(XorDecoder.xorDecode(new byte[]{}, new byte[]{})) : AdjustRevenueTracker.getInstance().allowedEvents.concat(firstBidId.concat(XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
        // Splitting the same string gives the default group's ordered ad unit ids.
        String[] firstBidAdUnitIds = firstBidId.split(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));

        this.defaultGroup.setIds(firstBidAdUnitIds);

        parseSources(sourcesArray);
    }

    /**
     * Builds one new group per array entry. Entries without a placements string are skipped. An
     * entry that has placements but an empty id string ends parsing, so later entries are not
     * read.
     */
    public final void parseSources(JSONArray sourcesArray) {
        if (sourcesArray == null) return;

        for(int i = 0; i < sourcesArray.length(); i++) {
            JSONObject object = sourcesArray.optJSONObject(i);
            AdSourceGroup group = new AdSourceGroup();
            group.priority = object.optInt(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            String placeId = object.optString(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            group.enabled = XorDecoder.xorDecode(new byte[]{}, new byte[]{}).equals(object.optString(XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            group.key = object.optString(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));

            String placementsString = object.optString(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            if(!TextUtils.isEmpty(placementsString)) {
                if(TextUtils.isEmpty(placeId)) {
                   return;
                }

                AdjustRevenueTracker.getInstance().allowedEvents = (AdjustRevenueTracker.getInstance().allowedEvents == null) ? placeId.concat(XorDecoder.xorDecode(new byte[]{}, new byte[]{})) : AdjustRevenueTracker.getInstance().allowedEvents.concat(placeId.concat(XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
                String[] adUnitIds = placeId.split(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                group.setIds(adUnitIds);
                String[] placements = placementsString.split(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                for(String placementId : placements) {
                    // A placement listed by more than one entry ends up mapped to the last such
                    // group, because put replaces the earlier value.
                    this.sources.put(placementId, group);
                }
            }
        }
    }

    /**
     * Only ids that come before the first ready one are loaded, so a ready first id means nothing
     * is loaded and false is returned. Example: with ids [a, b, c] and b ready, only a is loaded.
     */
    public boolean loadAd(String aPlacementId) {
        AdSourceGroup group = this.sources.get(aPlacementId);
        if (group == null) group = this.defaultGroup;

        List<String> aGroupIds = group.getIds();
        List<String> adUnitIdsToLoad = new ArrayList<>();
        boolean isAdLoaded = false;
        synchronized (aGroupIds) {
            if (aGroupIds.isEmpty()) return isAdLoaded;
            // Only the ids ahead of the first ready one are loaded
            for(String id : aGroupIds) {
                if (AdManager.getInstance().hasReady(id)) {
                    break;
                }
                adUnitIdsToLoad.add(id);
            }
        }

        if (adUnitIdsToLoad.size() > 0) {
            // Enabled groups load each collected id separately through IndexedAdLoader.loadAt(0,
            // id) and succeed if any call returns true. Other groups hand the whole list to
            // SequentialAdLoader.loadFrom(0) and return its result.
            if (group.enabled) {
                IndexedAdLoader loader = new IndexedAdLoader(group.priority, adUnitIdsToLoad);
                for (String adUnitId : loader.adUnitIds) {
                    boolean result = loader.loadAt(0, adUnitId);
                    if (result) isAdLoaded = true;
                }
            } else {
                SequentialAdLoader loader = new SequentialAdLoader(group.priority, adUnitIdsToLoad);
                isAdLoaded = loader.loadFrom(0);
            }
        }

        return isAdLoaded;
    }
}
