/*
 * Pairs two text views with the LinearLayoutCompat that contains them, as a ViewBinding. Nothing
 * is looked up here: the constructor stores the given views and getRoot returns the container, so
 * callers must pass views already inflated from the same layout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class DetailRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    public DetailRowBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = linearLayoutCompat;
        this.text1 = textView;
        this.text2 = textView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
