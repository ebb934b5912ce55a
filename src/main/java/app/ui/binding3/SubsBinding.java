/*
 * Holds the views of the subscription page. These are back and feature icons, three numbered
 * product views with matching numbered title and description texts, a loading indicator, an empty
 * view, and texts for title, description, discount, cancel, privacy and terms. All twenty-five
 * fields are final and set only by the constructor, which stores the views it receives without
 * inflating or looking them up. getRoot returns the NestedScrollView.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_subs (the subscription page).
 */
public final class SubsBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;

    /**
     * Only the third product has a ConstraintLayout field here; the first two are reached only
     * through productView1 and productView2.
     */
    @NonNull
    public final ConstraintLayout clSubsProduct3;

    /**
     * A ConstraintLayout Guideline is a positioning aid that draws nothing; changing its guide
     * position moves the views constrained to it.
     */
    @NonNull
    public final Guideline guideTop;

    @NonNull
    public final AppCompatImageView icSubsAd;

    @NonNull
    public final AppCompatImageView icSubsRadar;

    @NonNull
    public final AppCompatImageView icSubsWeather;

    @NonNull
    public final AppCompatImageView ivSubsBack;

    @NonNull
    public final LinearLayoutCompat emptyView;

    @NonNull
    public final LinearLayoutCompat llSubs;

    /**
     * The three product views are separate fields rather than an array, so code that handles a
     * chosen product has to pick the field by its number.
     */
    @NonNull
    public final LinearLayoutCompat productView1;

    @NonNull
    public final LinearLayoutCompat productView2;

    @NonNull
    public final LinearLayoutCompat productView3;

    /**
     * Typed as ProgressBar, so callers can show or hide it, or set its progress, without a cast.
     */
    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final AppCompatTextView descView1;

    @NonNull
    public final AppCompatTextView descView2;

    @NonNull
    public final AppCompatTextView descView3;

    @NonNull
    public final AppCompatTextView discountView;

    @NonNull
    public final AppCompatTextView tvSubsCancel;

    @NonNull
    public final AppCompatTextView tvSubsDes;

    @NonNull
    public final AppCompatTextView tvSubsPrivacy;

    @NonNull
    public final AppCompatTextView tvSubsTerms;

    @NonNull
    public final AppCompatTextView tvSubsTitle;

    @NonNull
    public final AppCompatTextView titleView1;

    @NonNull
    public final AppCompatTextView titleView2;

    @NonNull
    public final AppCompatTextView titleView3;

    /**
     * The constructor takes twenty-five arguments in field order. Runs of same-typed parameters,
     * such as the twelve AppCompatTextViews, mean a misordered call compiles and shows text in the
     * wrong place.
     */
    public SubsBinding(@NonNull NestedScrollView root, @NonNull ConstraintLayout clSubsProduct3,
            @NonNull Guideline guideTop, @NonNull AppCompatImageView icSubsAd,
            @NonNull AppCompatImageView icSubsRadar, @NonNull AppCompatImageView icSubsWeather,
            @NonNull AppCompatImageView ivSubsBack, @NonNull LinearLayoutCompat emptyView,
            @NonNull LinearLayoutCompat llSubs, @NonNull LinearLayoutCompat productView1,
            @NonNull LinearLayoutCompat productView2, @NonNull LinearLayoutCompat productView3,
            @NonNull ProgressBar loadingView, @NonNull AppCompatTextView descView1,
            @NonNull AppCompatTextView descView2, @NonNull AppCompatTextView descView3,
            @NonNull AppCompatTextView discountView, @NonNull AppCompatTextView tvSubsCancel,
            @NonNull AppCompatTextView tvSubsDes, @NonNull AppCompatTextView tvSubsPrivacy,
            @NonNull AppCompatTextView tvSubsTerms, @NonNull AppCompatTextView tvSubsTitle,
            @NonNull AppCompatTextView titleView1, @NonNull AppCompatTextView titleView2,
            @NonNull AppCompatTextView titleView3) {
        this.root = root;
        this.clSubsProduct3 = clSubsProduct3;
        this.guideTop = guideTop;
        this.icSubsAd = icSubsAd;
        this.icSubsRadar = icSubsRadar;
        this.icSubsWeather = icSubsWeather;
        this.ivSubsBack = ivSubsBack;
        this.emptyView = emptyView;
        this.llSubs = llSubs;
        this.productView1 = productView1;
        this.productView2 = productView2;
        this.productView3 = productView3;
        this.loadingView = loadingView;
        this.descView1 = descView1;
        this.descView2 = descView2;
        this.descView3 = descView3;
        this.discountView = discountView;
        this.tvSubsCancel = tvSubsCancel;
        this.tvSubsDes = tvSubsDes;
        this.tvSubsPrivacy = tvSubsPrivacy;
        this.tvSubsTerms = tvSubsTerms;
        this.tvSubsTitle = tvSubsTitle;
        this.titleView1 = titleView1;
        this.titleView2 = titleView2;
        this.titleView3 = titleView3;
    }

    /**
     * Returns the NestedScrollView passed first, so anything attached through getRoot includes the
     * scroll container.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
