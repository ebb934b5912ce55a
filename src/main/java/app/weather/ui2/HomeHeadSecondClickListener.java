/*
 * Handles clicks on the second home head. A click that passes the debounce check saves, through
 * UnitSettings, a CityEntry built from a decoded string and 18. It then refreshes the head widgets
 * through HomeHeadInfo and runs the given action.
 */
package app.weather.ui2;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.evtetor.weather.home.HomeHeadInfo;

import app.weather.city.CityEntry;
import app.weather.UnitSettings;
import app.listeners.AppGlobals;
import app.ui.action.ClickAction;
import app.weather.ui.XorCipher;

/**
 * Click listener of the second head of {@code HomeHeadInfo}.
 */
public final class HomeHeadSecondClickListener implements View.OnClickListener {

    public final View view;
    public final long minIntervalMillis;
    public final HomeHeadInfo headInfo;
    public final ClickAction action;

    public HomeHeadSecondClickListener(View view, long minIntervalMillis,
                                HomeHeadInfo headInfo, ClickAction action) {
        this.view = view;
        this.minIntervalMillis = minIntervalMillis;
        this.headInfo = headInfo;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Example: with minIntervalMillis 500 and a stored click time of 1000, a click at 1400
        // gives 400 and is ignored, while one at 1600 passes. The time is kept as a tag on the
        // constructor's view, not on the clicked view passed in.
        long now = System.currentTimeMillis();
        // Ignore repeated clicks within minIntervalMillis, unless the view is checkable
        if (now - AppGlobals.getViewTag(this.view) <= this.minIntervalMillis
                && !(this.view instanceof Checkable)) return;
        AppGlobals.setViewTag(this.view, now);
        // The view must be a TextView, or this cast throws ClassCastException.
        TextView tv = (TextView) this.view;
        // The unit is saved before the widgets refresh and before the action runs.
        UnitSettings.instance.saveUnit(new CityEntry(XorCipher.xorDecode(new byte[]{28, 30}, new byte[]{}), 18));
        HomeHeadInfo.refreshWidgets(this.headInfo);
        this.action.perform();
    }
}
