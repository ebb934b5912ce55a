/*
 * Holds the views of an hour's detail block: a WeatherStateItemBinding head and four groups for
 * humidity, index, temperature and wind. Each group has a LinearLayout, a state image, a title
 * text and a description text. The fields are final and set once by the constructor, and getRoot
 * returns the ConstraintLayout rootView.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_toolbar (the hour details of the hourly page).
 */
public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The four groups are separate fields rather than a list, so code that fills them repeats the
     * same steps for each group, using the field names to tell them apart.
     */
    @NonNull
    public final ImageView ivStateHumidity;

    @NonNull
    public final ImageView ivStateIndex;

    @NonNull
    public final ImageView ivStateTemperature;

    @NonNull
    public final ImageView ivStateWind;

    /**
     * layoutHead is an object of another type, not a view; its views are reached through it.
     */
    @NonNull
    public final WeatherStateItemBinding layoutHead;

    @NonNull
    public final LinearLayout llHumidity;

    @NonNull
    public final LinearLayout llIndex;

    @NonNull
    public final LinearLayout llTemperature;

    @NonNull
    public final LinearLayout llWind;

    @NonNull
    public final TextView tvDesHumidity;

    @NonNull
    public final TextView tvDesIndex;

    @NonNull
    public final TextView tvDesTemperature;

    @NonNull
    public final TextView tvDesWind;

    @NonNull
    public final TextView tvTitleHumidity;

    @NonNull
    public final TextView tvTitleIndex;

    @NonNull
    public final TextView tvTitleTemperature;

    @NonNull
    public final TextView tvTitleWind;

    /**
     * Of the eighteen parameters, four ImageViews, four LinearLayouts and eight TextViews share
     * types. Swapping two groups, such as humidity and wind, therefore compiles and shows one
     * group's data under the other's title.
     */
    public ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStateHumidity,
            @NonNull ImageView ivStateIndex, @NonNull ImageView ivStateTemperature,
            @NonNull ImageView ivStateWind, @NonNull WeatherStateItemBinding layoutHead,
            @NonNull LinearLayout llHumidity, @NonNull LinearLayout llIndex,
            @NonNull LinearLayout llTemperature, @NonNull LinearLayout llWind,
            @NonNull TextView tvDesHumidity, @NonNull TextView tvDesIndex,
            @NonNull TextView tvDesTemperature, @NonNull TextView tvDesWind,
            @NonNull TextView tvTitleHumidity, @NonNull TextView tvTitleIndex,
            @NonNull TextView tvTitleTemperature, @NonNull TextView tvTitleWind) {
        this.rootView = rootView;
        this.ivStateHumidity = ivStateHumidity;
        this.ivStateIndex = ivStateIndex;
        this.ivStateTemperature = ivStateTemperature;
        this.ivStateWind = ivStateWind;
        this.layoutHead = layoutHead;
        this.llHumidity = llHumidity;
        this.llIndex = llIndex;
        this.llTemperature = llTemperature;
        this.llWind = llWind;
        this.tvDesHumidity = tvDesHumidity;
        this.tvDesIndex = tvDesIndex;
        this.tvDesTemperature = tvDesTemperature;
        this.tvDesWind = tvDesWind;
        this.tvTitleHumidity = tvTitleHumidity;
        this.tvTitleIndex = tvTitleIndex;
        this.tvTitleTemperature = tvTitleTemperature;
        this.tvTitleWind = tvTitleWind;
    }

    /**
     * Returns rootView, the first argument.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
