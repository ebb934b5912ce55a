/*
 * Mirrors tab choices onto the weather index pager and keeps each tab's custom view selected state
 * in line with its tab. PageChangeListener syncs the other way.
 */
package app.weather.ui;

import android.view.View;

import com.evtetor.weather.WeatherIndexActivity;
import com.google.android.material.tabs.TabLayout;

import app.ui.binding3.TabPagerBinding2;
import kotlin.jvm.internal.Intrinsics;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final WeatherIndexActivity activity;

    public TabSelectionListener(WeatherIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            // Sets the custom view's selected state so state-dependent styling follows the tab;
            // tabs without a custom view skip this.
            tabView.setSelected(true);
        }
        TabPagerBinding2 pagerBinding = this.activity.binding;
        if (pagerBinding != null) {
            // Requires the activity's binding; when it is absent, the uninitialized-property error
            // is thrown.
            pagerBinding.pager.setCurrentItem(tab.getPosition());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            throw null;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

        View tabView = tab.getCustomView();
        if (tabView != null) {
            tabView.setSelected(false);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
