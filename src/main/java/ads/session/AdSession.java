/*
 * Load request whose listener field lets AdRequestHandler route load results back to a slot.
 */
package ads.session;

import ads.sdk.core.base.model.AdRequest2;

public final class AdSession extends AdRequest2 {
    public volatile SessionListener listener;
}
