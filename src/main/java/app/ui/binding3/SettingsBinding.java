/*
 * Holds the views of a settings screen under a ConstraintLayout root: a menu icon, a nested
 * LocationHeaderBinding, an inner ConstraintLayout, a RecyclerView, a NestedScrollView and a
 * SwitchCompat. All references are supplied through the constructor and stay fixed; getRoot
 * returns the outer root, not settingsLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView menuIcon;

    /**
     * A binding rather than a view; the header's widgets and its root view are reached through
     * LocationHeaderBinding's own members.
     */
    @NonNull
    public final LocationHeaderBinding headerInclude;

    @NonNull
    public final ConstraintLayout settingsLayout;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SwitchCompat toggle;

    public SettingsBinding(@NonNull ConstraintLayout root, @NonNull ImageView menuIcon,
            @NonNull LocationHeaderBinding headerInclude,
            @NonNull ConstraintLayout settingsLayout, @NonNull RecyclerView itemList,
            @NonNull NestedScrollView scrollView, @NonNull SwitchCompat toggle) {
        this.root = root;
        this.menuIcon = menuIcon;
        this.headerInclude = headerInclude;
        this.settingsLayout = settingsLayout;
        this.itemList = itemList;
        this.scrollView = scrollView;
        this.toggle = toggle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
