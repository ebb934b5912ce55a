/*
 * Load request that carries the event sink through which results reach their AdSession.
 */
package ads.session2;

import ads.core2.ad.AdRequest2;

public final class ListenerAdSession extends AdRequest2 {
    public volatile AdEventSink eventSink;
}
