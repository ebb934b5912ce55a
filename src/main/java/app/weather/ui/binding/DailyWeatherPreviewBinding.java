/*
 * Holds the views of the home page's daily preview card as typed final fields: the constructor
 * stores the five views it is given, and getRoot returns root.
 */
package app.weather.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtetor.weather.home.view.HomeRecyclerView;

/**
 * View binding of layout_daily_weather_preview (the daily preview card on the home page).
 */
public final class DailyWeatherPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView ivSeeMore;

    /**
     * Typed as HomeRecyclerView so callers reach that class's own members without a cast.
     */
    @NonNull
    public final HomeRecyclerView rvDailyWeather;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * root and container are both ConstraintLayouts, so their order in a call matters: swapping
     * them compiles but makes getRoot return container.
     */
    public DailyWeatherPreviewBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivSeeMore,
            @NonNull HomeRecyclerView rvDailyWeather, @NonNull AppCompatTextView tvTitle) {
        this.root = root;
        this.container = container;
        this.ivSeeMore = ivSeeMore;
        this.rvDailyWeather = rvDailyWeather;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
