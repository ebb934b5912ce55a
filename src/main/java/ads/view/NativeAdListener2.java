/*
 * Callback pair that reports whether a native ad load failed or succeeded.
 */
package ads.view;

import app.cache.model2.Details;

/** 原生广告加载回调. */
public interface NativeAdListener2 {

    void onAdFailed(Details error);

    void onNativeAdLoaded();
}
