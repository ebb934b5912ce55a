/*
 * Sets the icon image and the text of one metric item from a drawable resource id and a string
 * resource id. It holds a forecast panel binding and an enabled flag that are supplied at
 * construction.
 */
package app.weather.ui2;

import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;

import app.ui.binding3.ForecastPanelBinding;
import app.ui.binding3.MetricItemBinding;

/**
 * IconTextUpdater exposes a single operation to set a drawable and text.
 */
public final class IconTextUpdater {
    public final ForecastPanelBinding binding;
    public boolean enabled;

    public IconTextUpdater(ForecastPanelBinding binding, boolean enabled) {
        this.binding = binding;
        this.enabled = enabled;
    }

    /**
     * A null key does nothing. Otherwise the icon and the text are set independently, each skipped
     * when its view is null, so one missing view does not stop the other from updating.
     */
    public final void bindIconAndText(MetricItemBinding key, @DrawableRes int iconRes, @StringRes int textRes) {
        if (key != null) {
            AppCompatImageView icon = key.icon;
            if (icon != null) {
                icon.setImageResource(iconRes);
            }
        }
        if (key != null) {
            TextView text = key.text;
            if (text != null) {
                text.setText(textRes);
            }
        }
    }
}
