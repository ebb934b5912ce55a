/*
 * Wraps the footer row's root layout as a view binding so it can back a BindingViewHolder; it
 * holds no other views.
 */
package app.news.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NewsFooterBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    public NewsFooterBinding(@NonNull ConstraintLayout root) { this.root = root; }

    @Override
    public @NonNull View getRoot() { return root; }
}
