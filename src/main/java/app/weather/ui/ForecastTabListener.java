/*
 * Reacts to date tab changes. Selecting a tab turns its title white and, when the tab's tag holds
 * a WeatherSnapshot, redraws the chart with that day and its hours. Unselecting a tab sets its
 * title back to a second colour, and reselecting does nothing. ForecastUpdateHandler in this
 * document builds the tabs, sets their tags and attaches this listener.
 */
package app.weather.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evtetor.weather.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Listener highlighting the selected date tab and showing
 * its weather data in the line chart on tab selection.
 */
public final class ForecastTabListener implements TabLayout.OnTabSelectedListener {
    public final BaseLineChartActivity fragment;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            BaseLineChartActivity host = this.fragment;
            View customView = tab.getCustomView();

            TextView titleView = null;
            if (customView != null) {
                titleView = customView.findViewById(R.id.tv_title);
            }
            if (titleView != null) {
                // The int -1 is ARGB 0xFFFFFFFF, which is opaque white.
                titleView.setTextColor(-1);
            }

            Object tabTag = tab.getTag();
            // A tab without a snapshot tag still gets the highlight but leaves the chart as it
            // was.
            if (tabTag instanceof BaseLineChartActivity.WeatherSnapshot) {
                BaseLineChartActivity.WeatherSnapshot historiesData = (BaseLineChartActivity.WeatherSnapshot) tabTag;
                BaseLineChartActivity.updateChart(host, historiesData.day, historiesData.hours);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            View customView = tab.getCustomView();
            TextView titleView = null;
            if (customView != null) {
                titleView = customView.findViewById(R.id.tv_title);
            }
            if (titleView != null) {
                // Color.parseColor throws IllegalArgumentException if the decoded string is not a
                // colour it recognises.
                titleView.setTextColor(Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // No-op
    }

    public ForecastTabListener(BaseLineChartActivity fragment) {
        this.fragment = fragment;
    }
}
