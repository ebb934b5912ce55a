/*
 * Stores the views of the notification permission guide as final fields that the constructor sets
 * once, with the FrameLayout returned by getRoot.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_notification_dialog (the notification permission guide).
 */
public final class NotificationBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * closeView needs an AppCompatImageView, while iconView accepts any ImageView.
     */
    @NonNull
    public final AppCompatImageView closeView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView descView;

    @NonNull
    public final TextView enableView;

    @NonNull
    public final TextView hintView;

    /**
     * descView, enableView and hintView share the TextView type, so only the argument order
     * decides which field each one lands in.
     */
    public NotificationBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView closeView,
            @NonNull ImageView iconView, @NonNull TextView descView, @NonNull TextView enableView,
            @NonNull TextView hintView) {
        this.root = root;
        this.closeView = closeView;
        this.iconView = iconView;
        this.descView = descView;
        this.enableView = enableView;
        this.hintView = hintView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
