/*
 * Inflates the news row layout and gathers its thumbnail image, label and title text views into
 * one binding. inflate looks the three views up in that order and stops at the first one missing,
 * so a caller gets either a complete binding or an exception naming the missing view.
 */
package app.news.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.news.IdRes;
import app.news.LayoutRes;

public final class NewsItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatImageView thumbnail;
    @NonNull public final AppCompatTextView label;
    @NonNull public final AppCompatTextView title;

    public NewsItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView thumbnail, @NonNull AppCompatTextView label, @NonNull AppCompatTextView title) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.label = label;
        this.title = title;
    }

    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the inflater returns the row root rather than the parent;
        // attaching is done separately below.
        View viewRoot = inflater.inflate(LayoutRes.news_item_news, parent, false);
        // id of the view being looked up, reported when it is missing
        int idx = IdRes.ivThumb;
        // parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(viewRoot);

        AppCompatImageView ivThumb = viewRoot.findViewById(idx);
        if (ivThumb != null) {
            idx = IdRes.tvLabel;
            AppCompatTextView tvLabel = viewRoot.findViewById(idx);
            if (tvLabel != null) {
                idx = IdRes.tvTitle;
                AppCompatTextView tvTitle = viewRoot.findViewById(idx);
                if (tvTitle != null) {
                    // The cast requires the layout's root to be a ConstraintLayout.
                    return new NewsItemBinding((ConstraintLayout) viewRoot, ivThumb, tvLabel, tvTitle);
                }
            }
        }
        // idx holds whichever id failed, e.g. tvLabel when the thumbnail was found but the label
        // was not.
        String missingId = viewRoot.getResources().getResourceName(idx);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public @NonNull View getRoot() { return root; }


}
