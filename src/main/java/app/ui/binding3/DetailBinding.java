/*
 * Gathers the views of the line chart detail page into one object. These include a title bar and
 * back button, a loading layout with a Lottie animation, date tabs, the chart card, summary and
 * about sections, and a scroll view. All twenty fields are final and set only by the constructor,
 * which stores the views it is given without inflating or finding them. getRoot returns rootView.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of activity_base_line_chart_weather_detail (line chart detail pages).
 */
public final class DetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clLoading;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final CardView cvLineChart;

    @NonNull
    public final ImageView ivBack;

    /**
     * A LottieAnimationView from the Lottie library, which plays an animation file rather than
     * showing a still image.
     */
    @NonNull
    public final LottieAnimationView lavLoading;

    /**
     * This field is the MPAndroidChart LineChart itself, so callers set the chart's data and
     * styling directly through it.
     */
    @NonNull
    public final LineChart lineChart;

    @NonNull
    public final LinearLayout llAbout;

    @NonNull
    public final LinearLayout headRow;

    @NonNull
    public final LinearLayout llSummary;

    @NonNull
    public final NestedScrollView nsvContent;

    /**
     * A Material TabLayout. Nothing in this class adds tabs or a selection listener, so the code
     * using this binding has to supply both.
     */
    @NonNull
    public final TabLayout dateTabs;

    @NonNull
    public final AppCompatTextView tvAboutContent;

    @NonNull
    public final AppCompatTextView tvAboutTitle;

    @NonNull
    public final AppCompatTextView tvHourInfo;

    @NonNull
    public final AppCompatTextView tvHourInfo2;

    @NonNull
    public final AppCompatTextView tvHourInfoDetail;

    @NonNull
    public final AppCompatTextView summaryText;

    @NonNull
    public final AppCompatTextView tvSummaryTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Seven AppCompatTextViews follow one another in the parameters. Because they share a type, a
     * wrong argument order compiles and silently swaps their texts.
     */
    public DetailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLoading,
            @NonNull ConstraintLayout clTitle, @NonNull CardView cvLineChart,
            @NonNull ImageView ivBack, @NonNull LottieAnimationView lavLoading,
            @NonNull LineChart lineChart, @NonNull LinearLayout llAbout,
            @NonNull LinearLayout headRow, @NonNull LinearLayout llSummary,
            @NonNull NestedScrollView nsvContent, @NonNull TabLayout dateTabs,
            @NonNull AppCompatTextView tvAboutContent, @NonNull AppCompatTextView tvAboutTitle,
            @NonNull AppCompatTextView tvHourInfo, @NonNull AppCompatTextView tvHourInfo2,
            @NonNull AppCompatTextView tvHourInfoDetail, @NonNull AppCompatTextView summaryText,
            @NonNull AppCompatTextView tvSummaryTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clLoading = clLoading;
        this.clTitle = clTitle;
        this.cvLineChart = cvLineChart;
        this.ivBack = ivBack;
        this.lavLoading = lavLoading;
        this.lineChart = lineChart;
        this.llAbout = llAbout;
        this.headRow = headRow;
        this.llSummary = llSummary;
        this.nsvContent = nsvContent;
        this.dateTabs = dateTabs;
        this.tvAboutContent = tvAboutContent;
        this.tvAboutTitle = tvAboutTitle;
        this.tvHourInfo = tvHourInfo;
        this.tvHourInfo2 = tvHourInfo2;
        this.tvHourInfoDetail = tvHourInfoDetail;
        this.summaryText = summaryText;
        this.tvSummaryTitle = tvSummaryTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns rootView rather than a field named root; it is the ConstraintLayout passed first to
     * the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
