/*
 * Binds a panel that combines a RadioGroup, a RecyclerView and three text views under a
 * ConstraintLayout root. It performs no lookup: the constructor keeps the references and getRoot
 * returns the root for attaching to a parent.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class HourlyPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView footerView;

    /**
     * The three TextViews are assigned to title, subtitle and footer in argument order.
     */
    public HourlyPanelBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RadioGroup radioGroup, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.root = constraintLayout;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.footerView = textView3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
