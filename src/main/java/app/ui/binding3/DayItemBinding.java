/*
 * Holds typed references to the views of a row layout: a ConstraintLayout root that wraps a card
 * with an icon and two text views. The constructor only stores the five views it is given, so the
 * caller must already have found each one. getRoot returns the root so the row can be attached or
 * reused as one unit.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DayItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CardView card;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView text1;


    @NonNull
    public final AppCompatTextView text2;

    public DayItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CardView cardView, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.root = constraintLayout;
        this.card = cardView;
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
