/*
 * Holds typed references to the views of a screen: a bar chart, left and right column layouts, a
 * header with two icons, a back button, a scroll view and four text views, all under one
 * ConstraintLayout root. Callers inflate the layout, find the views themselves and pass them to
 * the constructor. After that, screen code reaches every view through these final fields, and
 * getRoot returns the outer layout for use as the content view.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;

public final class DetailScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final BarChart barChart;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final NestedScrollView scrollView;


    @NonNull
    public final TextView titleView;


    @NonNull
    public final TextView dateView;


    @NonNull
    public final TextView minView;


    @NonNull
    public final TextView maxView;

    /**
     * Argument order matters. The two LinearLayouts fill leftLayout then rightLayout, the two
     * ImageViews fill iconLeft then iconRight, and the four TextViews fill titleView, dateView,
     * minView and maxView in that order. Swapping two arguments of the same type compiles but
     * binds the wrong views.
     */
    public DetailScreenBinding(@NonNull ConstraintLayout constraintLayout, @NonNull BarChart barChart, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull AppCompatImageView appCompatImageView, @NonNull NestedScrollView nestedScrollView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.root = constraintLayout;
        this.barChart = barChart;
        this.leftLayout = linearLayout;
        this.rightLayout = linearLayout2;
        this.headerLayout = constraintLayout2;
        this.iconLeft = imageView;
        this.iconRight = imageView2;
        this.backButton = appCompatImageView;
        this.scrollView = nestedScrollView;
        this.titleView = textView;
        this.dateView = textView2;
        this.minView = textView3;
        this.maxView = textView4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
