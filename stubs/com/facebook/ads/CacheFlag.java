// Stand-in for Meta Audience Network's CacheFlag (com.facebook.ads): not the real SDK; see README "Stand-ins".
package com.facebook.ads;

/** What to cache before an ad counts as loaded. The stand-in caches nothing. */
public enum CacheFlag {
    VIDEO
}
