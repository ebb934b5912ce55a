/*
 * Holds the views of a paged forecast section under a ConstraintLayout root: a tab container, a
 * NestedScrollableHost, a title text and a ViewPager2. The references are set once by the
 * constructor and never change, and getRoot returns the root so the section can be attached as one
 * view.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evtetor.weather.customview.NestedScrollableHost;

public final class ForecastPagerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout tabContainer;

    /**
     * Typed as NestedScrollableHost rather than a generic layout, so callers can use that class's
     * own members without a cast.
     */
    @NonNull
    public final NestedScrollableHost scrollHost;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ViewPager2 pager;

    public ForecastPagerBinding(@NonNull ConstraintLayout root,
            @NonNull LinearLayout tabContainer, @NonNull NestedScrollableHost scrollHost,
            @NonNull AppCompatTextView titleText, @NonNull ViewPager2 pager) {
        this.root = root;
        this.tabContainer = tabContainer;
        this.scrollHost = scrollHost;
        this.titleText = titleText;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
