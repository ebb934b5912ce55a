/*
 * Ties a nested location header binding to a TabLayout and a ViewPager2 under one ConstraintLayout
 * root. The class only holds the references; nothing here links the tabs to the pager, and getRoot
 * returns the outer layout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LocationHeaderBinding headerInclude;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 pager;

    public TabPagerBinding2(@NonNull ConstraintLayout root,
            @NonNull LocationHeaderBinding headerInclude, @NonNull TabLayout tabs,
            @NonNull ViewPager2 pager) {
        this.root = root;
        this.headerInclude = headerInclude;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
