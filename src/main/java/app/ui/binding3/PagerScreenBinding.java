/*
 * Holds typed references to a pager screen: a title, a RadioGroup with three radio buttons, a
 * ViewPager2, a tab title and the custom container around the pager, all under a ConstraintLayout
 * root. The constructor stores the views it receives, so the caller must find them first. Screen
 * code then drives paging and the radio selection through these fields, and getRoot returns the
 * root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evtetor.weather.view.ViewPager2Container;

public final class PagerScreenBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RadioGroup radioGroup;


    @NonNull
    public final RadioButton radio1;


    @NonNull
    public final RadioButton radio2;


    @NonNull
    public final RadioButton radio3;


    @NonNull
    public final ViewPager2 pager;


    @NonNull
    public final AppCompatTextView tabTitle;


    @NonNull
    public final ViewPager2Container pagerContainer;

    /**
     * The three RadioButtons become radio1, radio2 and radio3 strictly by position. Because they
     * share a type, passing them in a different order compiles but changes which button each field
     * refers to.
     */
    public PagerScreenBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull RadioGroup radioGroup, @NonNull RadioButton radioButton, @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3, @NonNull ViewPager2 viewPager2, @NonNull AppCompatTextView appCompatTextView, @NonNull ViewPager2Container viewPager2Container) {
        this.root = constraintLayout;
        this.titleView = textView;
        this.radioGroup = radioGroup;
        this.radio1 = radioButton;
        this.radio2 = radioButton2;
        this.radio3 = radioButton3;
        this.pager = viewPager2;
        this.tabTitle = appCompatTextView;
        this.pagerContainer = viewPager2Container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
