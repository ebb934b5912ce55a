/*
 * Holds the views of a card: an outer root, an inner container, an icon, an info column, a
 * RecyclerView and a text view. No lookup happens here; the caller passes views already found, and
 * getRoot returns the outer layout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class WeatherCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout infoLayout;


    @NonNull
    public final RecyclerView recyclerView;


    @NonNull
    public final TextView textView;


    /**
     * The first ConstraintLayout becomes root and the second becomes container. Swapping them
     * compiles but makes getRoot return the inner layout.
     */
    public WeatherCardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.container = constraintLayout2;
        this.iconView = imageView;
        this.infoLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
