package app.cache.remote;

import app.error.AdError2;

/**
 * Result of an ad config or server-list request: the parsed entries, or the error.
 */
public interface ConfigListener<T> {
    void onConfigLoaded(AdError2 error);

    void onEntriesParsed(T entries);
}
