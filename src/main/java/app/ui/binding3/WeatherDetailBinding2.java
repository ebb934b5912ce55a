/*
 * Holds the views of a weather detail screen under a ConstraintLayout root: an MPAndroidChart
 * BarChart, a summary card, a loading animation, a nested header binding, three panels, a scroll
 * view, tabs and five text views. The class has no lookup of its own; whatever builds it passes
 * sixteen references in constructor order, and each is stored once in a final field. getRoot
 * returns the outer root, while contentLayout is a separate inner layout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

public final class WeatherDetailBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * The chart is exposed directly, so its data and styling are set through BarChart's own API by
     * whoever holds this binding.
     */
    @NonNull
    public final BarChart chart;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final CardView summaryCard;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final LocationHeaderBinding headerInclude;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout centerPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Five AppCompatTextView fields of one type appear here, and their constructor parameters are
     * positional, so swapping highText and lowText compiles and shows each value in the other's
     * place.
     */
    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView highText;

    @NonNull
    public final AppCompatTextView lowText;

    @NonNull
    public final AppCompatTextView descText;

    public WeatherDetailBinding2(@NonNull ConstraintLayout root, @NonNull BarChart chart,
            @NonNull ConstraintLayout contentLayout, @NonNull CardView summaryCard,
            @NonNull LottieAnimationView loadingAnimation,
            @NonNull LocationHeaderBinding headerInclude, @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout centerPanel, @NonNull LinearLayout rightPanel,
            @NonNull NestedScrollView scrollView, @NonNull TabLayout tabs,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView dateText,
            @NonNull AppCompatTextView highText, @NonNull AppCompatTextView lowText,
            @NonNull AppCompatTextView descText) {
        this.root = root;
        this.chart = chart;
        this.contentLayout = contentLayout;
        this.summaryCard = summaryCard;
        this.loadingAnimation = loadingAnimation;
        this.headerInclude = headerInclude;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.scrollView = scrollView;
        this.tabs = tabs;
        this.titleText = titleText;
        this.dateText = dateText;
        this.highText = highText;
        this.lowText = lowText;
        this.descText = descText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
