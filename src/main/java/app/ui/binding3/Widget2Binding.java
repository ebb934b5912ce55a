/*
 * Gives typed, final access to the views of a weather widget preview, so code can fill them
 * without looking each one up. The constructor receives all thirteen views and stores them
 * unchanged, and getRoot returns the rootView RelativeLayout as the View that ViewBinding asks
 * for. Nothing here checks its arguments: @NonNull only states that none may be null.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evtetor.weather.customview.MarqueeTextView;

/**
 * View binding of layout_main_weather_widget2_preview (widget preview, second style).
 */
public final class Widget2Binding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout clickContent;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivRefresh2;

    @NonNull
    public final ImageView ivState;

    @NonNull
    public final LinearLayout llContent;

    /**
     * Holds a LinearLayout, whatever its prefix, so callers must treat it as one.
     */
    @NonNull
    public final LinearLayout rlState;

    @NonNull
    public final MarqueeTextView tvLocation;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final TextView tvTemperatureRange;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final ImageView viewHint;

    /**
     * Arguments are stored by position. Four are ImageViews (ivBg, ivRefresh2, ivState, viewHint)
     * and four are plain TextViews (tvState, tvTemperature, tvTemperatureRange, tvUnit), so
     * passing two of the same type in swapped order compiles and binds the wrong views.
     */
    public Widget2Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout clickContent,
            @NonNull ImageView ivBg, @NonNull ImageView ivRefresh2, @NonNull ImageView ivState,
            @NonNull LinearLayout llContent, @NonNull LinearLayout rlState,
            @NonNull MarqueeTextView tvLocation, @NonNull TextView tvState,
            @NonNull TextView tvTemperature, @NonNull TextView tvTemperatureRange,
            @NonNull TextView tvUnit, @NonNull ImageView viewHint) {
        this.rootView = rootView;
        this.clickContent = clickContent;
        this.ivBg = ivBg;
        this.ivRefresh2 = ivRefresh2;
        this.ivState = ivState;
        this.llContent = llContent;
        this.rlState = rlState;
        this.tvLocation = tvLocation;
        this.tvState = tvState;
        this.tvTemperature = tvTemperature;
        this.tvTemperatureRange = tvTemperatureRange;
        this.tvUnit = tvUnit;
        this.viewHint = viewHint;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
