/*
 * Holds the views of a row layout: an outer root, an inner container, an icon and two text views.
 * No lookup is done here; the constructor stores the views and getRoot returns the outer layout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HourItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView text1;


    @NonNull
    public final AppCompatTextView text2;

    /**
     * root and container are both ConstraintLayouts and are kept separately. The first argument
     * becomes root, which is the view getRoot hands out.
     */
    public HourItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.root = constraintLayout;
        this.container = constraintLayout2;
        this.icon = appCompatImageView;
        this.text1 = appCompatTextView;
        this.text2 = appCompatTextView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

}
