/*
 * Binds a summary row: a LinearLayoutCompat holding a title text and a value text. The constructor
 * stores them in that order, and getRoot returns the container for adding the row to a parent.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class SummaryItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView valueView;

    public SummaryItemBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = linearLayoutCompat;
        this.titleView = textView;
        this.valueView = textView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
