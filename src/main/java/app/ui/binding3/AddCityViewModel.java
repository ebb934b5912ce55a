/*
 * Stores the views of one weather index row as final fields. The constructor sets them once and
 * nothing changes them, and getRoot returns the outer LinearLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_weather_index (one weather index row).
 */
public final class AddCityViewModel implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvStatus;

    /**
     * The three TextViews share a type, so their argument order alone decides which one becomes
     * tvDes, tvLevel and tvStatus.
     */
    public AddCityViewModel(@NonNull LinearLayout root, @NonNull LinearLayout container,
            @NonNull TextView tvDes, @NonNull TextView tvLevel, @NonNull TextView tvStatus) {
        this.root = root;
        this.container = container;
        this.tvDes = tvDes;
        this.tvLevel = tvLevel;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
