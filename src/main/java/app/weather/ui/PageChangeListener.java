/*
 * Keeps the weather index screen's tab strip in step with its pager by selecting the tab at the
 * newly selected page position. TabSelectionListener does the reverse.
 */
package app.weather.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.evtetor.weather.WeatherIndexActivity;
import com.google.android.material.tabs.TabLayout;

import app.ui.binding3.TabPagerBinding2;
import kotlin.jvm.internal.Intrinsics;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final WeatherIndexActivity activity;

    public PageChangeListener(WeatherIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        TabPagerBinding2 tabPagerBinding2 = this.activity.binding;
        if (tabPagerBinding2 != null) {
            TabLayout.Tab tab = tabPagerBinding2.tabs.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        } else {
            // The activity's binding must be set before any page change; otherwise this raises the
            // uninitialized-property error and never returns.
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            throw null;
        }
    }
}
