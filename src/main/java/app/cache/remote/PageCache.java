package app.cache.remote;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the server-list loader and the placement pages asked for once the ad SDK is up.
 */
public final class PageCache {

    public static volatile PageCache instance;

    /**
     * The loader the server list is fetched with (a ServerLoader).
     */
    public static volatile Object loader;

    /**
     * Keys of the pages asked for, in order, each once.
     */
    public final Set<String> pageKeys = new LinkedHashSet<>();

    private PageCache() {
    }

    public static PageCache getInstance() {
        if (instance == null) {
            synchronized (PageCache.class) {
                if (instance == null) {
                    instance = new PageCache();
                }
            }
        }
        return instance;
    }

    public final synchronized void fetchPages(List<String> keys) {
        if (keys == null) {
            return;
        }
        for (String key : keys) {
            if (key != null && !key.isEmpty()) {
                pageKeys.add(key);
            }
        }
    }
}
