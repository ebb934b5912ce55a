// Stand-in for Meta Audience Network's Ad (com.facebook.ads): not the real SDK; see README "Stand-ins".
package com.facebook.ads;

/** What every Audience Network ad is. */
public interface Ad {
    void destroy();
}
