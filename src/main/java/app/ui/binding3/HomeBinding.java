/*
 * Collects the views of a home layout whose root is a RelativeLayout rather than a
 * ConstraintLayout: a content frame, three icons, a nested header layout and three text views. All
 * are final and supplied through the constructor, whose parameter order matches the field order;
 * getRoot returns the RelativeLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconCenter;

    @NonNull
    public final ImageView iconRight;

    /**
     * A second RelativeLayout distinct from root, so code that needs the outer container must use
     * root or getRoot, not this field.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    public HomeBinding(@NonNull RelativeLayout root, @NonNull FrameLayout contentFrame,
            @NonNull ImageView iconLeft, @NonNull ImageView iconCenter,
            @NonNull ImageView iconRight, @NonNull RelativeLayout headerLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView valueText) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.iconLeft = iconLeft;
        this.iconCenter = iconCenter;
        this.iconRight = iconRight;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
