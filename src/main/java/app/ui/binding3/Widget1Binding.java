/*
 * Holds the views of the first widget style's preview as final fields set once by the constructor.
 * These are background, refresh and state images, location and date as MarqueeTextViews, and
 * state, temperature and unit texts. getRoot returns rootView, a RelativeLayout.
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
 * View binding of layout_main_weather_widget1_preview (widget preview, first style).
 */
public final class Widget1Binding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout clickContent;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivRefresh1;

    @NonNull
    public final ImageView ivState;

    @NonNull
    public final LinearLayout rlState;

    @NonNull
    public final RelativeLayout rlTemperature;

    /**
     * tvDate and tvLocation are typed as MarqueeTextView, so the constructor accepts only that
     * class for these two views.
     */
    @NonNull
    public final MarqueeTextView tvDate;

    @NonNull
    public final MarqueeTextView tvLocation;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final ImageView viewHint;

    /**
     * Takes thirteen views in field order. ivBg, ivRefresh1, ivState and viewHint are all
     * ImageViews, and tvState, tvTemperature and tvUnit are all TextViews, so only the argument
     * order keeps each view in its own field.
     */
    public Widget1Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout clickContent,
            @NonNull ImageView ivBg, @NonNull ImageView ivRefresh1, @NonNull ImageView ivState,
            @NonNull LinearLayout rlState, @NonNull RelativeLayout rlTemperature,
            @NonNull MarqueeTextView tvDate, @NonNull MarqueeTextView tvLocation,
            @NonNull TextView tvState, @NonNull TextView tvTemperature, @NonNull TextView tvUnit,
            @NonNull ImageView viewHint) {
        this.rootView = rootView;
        this.clickContent = clickContent;
        this.ivBg = ivBg;
        this.ivRefresh1 = ivRefresh1;
        this.ivState = ivState;
        this.rlState = rlState;
        this.rlTemperature = rlTemperature;
        this.tvDate = tvDate;
        this.tvLocation = tvLocation;
        this.tvState = tvState;
        this.tvTemperature = tvTemperature;
        this.tvUnit = tvUnit;
        this.viewHint = viewHint;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
