/*
 * Holds one information row: a FrameLayout root around a LinearLayout container with an icon and
 * two text views for title and value. The constructor stores the five references as given, and
 * getRoot returns the FrameLayout, not the inner container.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class InfoRowBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * The two TextView parameters share one type, so passing title and value in swapped order
     * compiles and swaps the texts shown.
     */
    public InfoRowBinding(@NonNull FrameLayout root, @NonNull LinearLayout container,
            @NonNull AppCompatImageView iconImage, @NonNull TextView titleText,
            @NonNull TextView valueText) {
        this.root = root;
        this.container = container;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
