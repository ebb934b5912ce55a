/*
 * Holds the views of the news list screen: root layout, a RecyclerView, a SwipeRefreshLayout and a
 * message text view, and returns the root as the binding's view. The constructor only stores the
 * given references, each marked non-null.
 */
package app.news.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class NewsListBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final AppCompatTextView messageText;

    public NewsListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppCompatTextView messageText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.messageText = messageText;
    }

    @Override
    public @NonNull View getRoot() { return root; }
}
