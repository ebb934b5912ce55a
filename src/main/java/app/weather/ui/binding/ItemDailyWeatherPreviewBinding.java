/*
 * Holds the views of one row of the daily preview list as typed final fields: the constructor
 * stores the ten views as given, and getRoot returns root for ViewBinding.
 */
package app.weather.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtetor.weather.home.TempratureView;

/**
 * View binding of item_daily_weather_preview (one day of the daily preview list).
 */
public final class ItemDailyWeatherPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    /**
     * cover and vwGapLine are plain Views, so only View members such as visibility and background
     * apply to them without a cast.
     */
    @NonNull
    public final View cover;

    @NonNull
    public final AppCompatImageView ivIcon;

    /**
     * Typed as TempratureView so its own methods are reachable without a cast.
     */
    @NonNull
    public final TempratureView temperatureView;

    @NonNull
    public final AppCompatTextView tvDate;

    @NonNull
    public final AppCompatTextView tvTemperatureMax;

    @NonNull
    public final AppCompatTextView tvTemperatureMin;

    @NonNull
    public final AppCompatTextView tvWeek;

    @NonNull
    public final View vwGapLine;

    /**
     * Views are stored by position. The four AppCompatTextViews (tvDate, tvTemperatureMax,
     * tvTemperatureMin, tvWeek) share a type, as do cover and vwGapLine and the two
     * ConstraintLayouts, so a swapped pair compiles and binds the wrong view.
     */
    public ItemDailyWeatherPreviewBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container, @NonNull View cover,
            @NonNull AppCompatImageView ivIcon, @NonNull TempratureView temperatureView,
            @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvTemperatureMax,
            @NonNull AppCompatTextView tvTemperatureMin, @NonNull AppCompatTextView tvWeek,
            @NonNull View vwGapLine) {
        this.root = root;
        this.container = container;
        this.cover = cover;
        this.ivIcon = ivIcon;
        this.temperatureView = temperatureView;
        this.tvDate = tvDate;
        this.tvTemperatureMax = tvTemperatureMax;
        this.tvTemperatureMin = tvTemperatureMin;
        this.tvWeek = tvWeek;
        this.vwGapLine = vwGapLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
