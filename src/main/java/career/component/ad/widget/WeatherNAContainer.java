/*
 * A StyledView subclass with only a layout-inflation constructor, used as the ad container that
 * the binders target.
 */
package career.component.ad.widget;

import android.content.Context;
import android.util.AttributeSet;

import ads.mediation.StyledView;

public final class WeatherNAContainer extends StyledView {
    public WeatherNAContainer(Context context,
                              AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
