/*
 * Keeps the day tabs and the precipitation chart in step. Selecting a tab turns its title white
 * and rebinds the chart to the hours in its PrecipitationDetailActivity.HourlyWeatherHolder tag;
 * unselecting restores the title color decoded through XorCipher; reselecting does nothing. A tab
 * with no custom view, no title view or no holder tag is passed over for that step.
 */
package app.weather.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evtetor.weather.PrecipitationDetailActivity;
import com.evtetor.weather.R;
import com.google.android.material.tabs.TabLayout;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final PrecipitationDetailActivity activity;

    public TabSelectedListener(PrecipitationDetailActivity precipitationDetailActivity) {
        this.activity = precipitationDetailActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView t;
        if (tab != null) {
            PrecipitationDetailActivity detailActivity = this.activity;
            View customView = tab.getCustomView();
            if (customView != null && (t = (TextView) customView.findViewById(R.id.tv_title)) != null) {
                t.setTextColor(-1);
            }
            Object tag = tab.getTag();
            // Only a holder tag triggers a rebind; any other tag leaves the chart as it was.
            if (tag instanceof PrecipitationDetailActivity.HourlyWeatherHolder) {
                PrecipitationDetailActivity.bindChart(detailActivity, ((PrecipitationDetailActivity.HourlyWeatherHolder) tag).hourlyWeathers);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView t;
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null && (t = (TextView) customView.findViewById(R.id.tv_title)) != null) {
                // The color is decoded and parsed again on every unselect.
                t.setTextColor(Color.parseColor(XorCipher.xorDecode(new byte[]{},new byte[]{})));
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
