/*
 * Native ad request that carries the listener the loader hands to its load task.
 */
package ads.view;

import app.ads.AdRequest2;

/** 广告加载请求. */
public final class NativeAdRequest extends AdRequest2 {

    public AdLoadListener listener;
}
