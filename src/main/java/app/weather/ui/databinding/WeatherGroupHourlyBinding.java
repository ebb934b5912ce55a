/*
 * Holds the views of the daily page's day-detail group as typed final fields. These are six
 * ConstraintLayout sections besides rootView, six icons, six title and six description texts, and
 * a nested WeatherStateItemBinding for the head. The constructor stores all twenty-six arguments
 * as given, and getRoot returns rootView. The suffixes do not pair one to one: Visibility has a
 * ConstraintLayout but no icon or texts here, while Rainfall has an icon and texts but no
 * ConstraintLayout.
 */
package app.weather.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding3.WeatherStateItemBinding;

/**
 * View binding of layout_weather_group_hourly (the day details of the daily page).
 */
public final class WeatherGroupHourlyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clFeel;

    @NonNull
    public final ConstraintLayout clIndex;

    @NonNull
    public final ConstraintLayout clRainChance;

    @NonNull
    public final ConstraintLayout clSun;

    /**
     * The only Visibility field: this binding has no icon, title or description view for it.
     */
    @NonNull
    public final ConstraintLayout clVisibility;

    @NonNull
    public final ConstraintLayout clWind;

    @NonNull
    public final AppCompatImageView ivIconFeel;

    @NonNull
    public final AppCompatImageView ivIconIndex;

    @NonNull
    public final AppCompatImageView ivIconRainChance;

    /**
     * Rainfall has no ConstraintLayout field, so showing or hiding it means acting on
     * ivIconRainfall, tvTitleRainfall and tvDesRainfall one by one.
     */
    @NonNull
    public final AppCompatImageView ivIconRainfall;

    @NonNull
    public final AppCompatImageView ivIconSun;

    @NonNull
    public final AppCompatImageView ivIconWind;

    /**
     * Held as a binding object, not a View, so the head's views are reached through that object.
     */
    @NonNull
    public final WeatherStateItemBinding layoutHead;

    @NonNull
    public final TextView tvDesFeel;

    @NonNull
    public final TextView tvDesIndex;

    @NonNull
    public final TextView tvDesRainChance;

    @NonNull
    public final TextView tvDesRainfall;

    @NonNull
    public final TextView tvDesSun;

    @NonNull
    public final TextView tvDesWind;

    @NonNull
    public final TextView tvTitleFeel;

    @NonNull
    public final TextView tvTitleIndex;

    @NonNull
    public final TextView tvTitleRainChance;

    @NonNull
    public final TextView tvTitleRainfall;

    @NonNull
    public final TextView tvTitleSun;

    @NonNull
    public final TextView tvTitleWind;

    /**
     * All arguments are bound by position and come in same-typed runs: seven ConstraintLayouts,
     * six icons and twelve TextViews. Each run is in alphabetical order of suffix, so swapping two
     * in a run compiles and binds the wrong view.
     */
    public WeatherGroupHourlyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clFeel, @NonNull ConstraintLayout clIndex,
            @NonNull ConstraintLayout clRainChance, @NonNull ConstraintLayout clSun,
            @NonNull ConstraintLayout clVisibility, @NonNull ConstraintLayout clWind,
            @NonNull AppCompatImageView ivIconFeel, @NonNull AppCompatImageView ivIconIndex,
            @NonNull AppCompatImageView ivIconRainChance,
            @NonNull AppCompatImageView ivIconRainfall, @NonNull AppCompatImageView ivIconSun,
            @NonNull AppCompatImageView ivIconWind, @NonNull WeatherStateItemBinding layoutHead,
            @NonNull TextView tvDesFeel, @NonNull TextView tvDesIndex,
            @NonNull TextView tvDesRainChance, @NonNull TextView tvDesRainfall,
            @NonNull TextView tvDesSun, @NonNull TextView tvDesWind, @NonNull TextView tvTitleFeel,
            @NonNull TextView tvTitleIndex, @NonNull TextView tvTitleRainChance,
            @NonNull TextView tvTitleRainfall, @NonNull TextView tvTitleSun,
            @NonNull TextView tvTitleWind) {
        this.rootView = rootView;
        this.clFeel = clFeel;
        this.clIndex = clIndex;
        this.clRainChance = clRainChance;
        this.clSun = clSun;
        this.clVisibility = clVisibility;
        this.clWind = clWind;
        this.ivIconFeel = ivIconFeel;
        this.ivIconIndex = ivIconIndex;
        this.ivIconRainChance = ivIconRainChance;
        this.ivIconRainfall = ivIconRainfall;
        this.ivIconSun = ivIconSun;
        this.ivIconWind = ivIconWind;
        this.layoutHead = layoutHead;
        this.tvDesFeel = tvDesFeel;
        this.tvDesIndex = tvDesIndex;
        this.tvDesRainChance = tvDesRainChance;
        this.tvDesRainfall = tvDesRainfall;
        this.tvDesSun = tvDesSun;
        this.tvDesWind = tvDesWind;
        this.tvTitleFeel = tvTitleFeel;
        this.tvTitleIndex = tvTitleIndex;
        this.tvTitleRainChance = tvTitleRainChance;
        this.tvTitleRainfall = tvTitleRainfall;
        this.tvTitleSun = tvTitleSun;
        this.tvTitleWind = tvTitleWind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
