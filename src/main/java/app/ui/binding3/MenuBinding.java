/*
 * Holds the drawer's views: a CityCardBinding object, a LocationHeaderBinding object, a VIP icon,
 * and seven LinearLayout entries for about, manage city, positive, remove ad, settings, share and
 * update. The fields are final and set once in the constructor, and getRoot returns the
 * NestedScrollView.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the navigation drawer (layout_menu).
 */
public final class MenuBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;

    /**
     * headBinding and locationHeader hold objects of other types rather than views, so the views
     * inside them are reached through those objects and not directly from this class.
     */
    @NonNull
    public final CityCardBinding headBinding;

    @NonNull
    public final AppCompatImageView vipIcon;

    @NonNull
    public final LocationHeaderBinding locationHeader;

    @NonNull
    public final LinearLayout aboutLayout;

    @NonNull
    public final LinearLayout manageCityLayout;

    @NonNull
    public final LinearLayout positiveLayout;

    @NonNull
    public final LinearLayout removeAdLayout;

    @NonNull
    public final LinearLayout settingsLayout;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final LinearLayout updateLayout;

    /**
     * Seven LinearLayout parameters in a row mean that an argument out of order still compiles and
     * stores the wrong menu entry in a field.
     */
    public MenuBinding(@NonNull NestedScrollView root, @NonNull CityCardBinding headBinding,
            @NonNull AppCompatImageView vipIcon, @NonNull LocationHeaderBinding locationHeader,
            @NonNull LinearLayout aboutLayout, @NonNull LinearLayout manageCityLayout,
            @NonNull LinearLayout positiveLayout, @NonNull LinearLayout removeAdLayout,
            @NonNull LinearLayout settingsLayout, @NonNull LinearLayout shareLayout,
            @NonNull LinearLayout updateLayout) {
        this.root = root;
        this.headBinding = headBinding;
        this.vipIcon = vipIcon;
        this.locationHeader = locationHeader;
        this.aboutLayout = aboutLayout;
        this.manageCityLayout = manageCityLayout;
        this.positiveLayout = positiveLayout;
        this.removeAdLayout = removeAdLayout;
        this.settingsLayout = settingsLayout;
        this.shareLayout = shareLayout;
        this.updateLayout = updateLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
