/*
 * A NativeAdView2 subclass with only a layout-inflation constructor, used as the media slot in ad
 * layouts.
 */
package career.component.ad.widget;

import android.content.Context;
import android.util.AttributeSet;

import ads.view.NativeAdView2;

public final class WeatherNAMediaView extends NativeAdView2 {
    public WeatherNAMediaView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
