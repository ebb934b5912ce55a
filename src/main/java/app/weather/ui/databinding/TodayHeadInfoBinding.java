/*
 * Holds the twenty-one views of the home page's current-weather head as typed final fields. The
 * constructor stores each view as given, with no checks beyond the @NonNull declarations, and
 * getRoot returns rootView for ViewBinding. The views mix plain TextView and AppCompatTextView
 * types, so callers must use each field's declared type.
 */
package app.weather.ui.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding of layout_today_head_info (current weather head of the home page).
 */
public final class TodayHeadInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView badWeather;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView ivAlert;

    @NonNull
    public final AppCompatImageView ivArrowEnd;

    /**
     * A LinearLayoutCompat, whatever its prefix, so only its methods and those of its parent
     * classes apply.
     */
    @NonNull
    public final LinearLayoutCompat rlBadWeather;

    @NonNull
    public final AppCompatTextView tipTemperature;

    @NonNull
    public final AppCompatTextView tvFeelsLike;

    @NonNull
    public final AppCompatTextView tvLine;

    @NonNull
    public final TextView tvSummary;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final TextView tvTemperatureGap;

    @NonNull
    public final TextView tvTemperatureMax;

    @NonNull
    public final TextView tvTemperatureMin;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final TextView tvWeatherText;

    @NonNull
    public final View viewBg;

    /**
     * The animation this view plays is set by callers, not here.
     */
    @NonNull
    public final LottieAnimationView weatherLottie;

    @NonNull
    public final AppCompatTextView windSpeed;

    /**
     * Typed as Chronometer: it shows time counted from its base once started, so what it displays
     * depends on how callers set and start it.
     */
    @NonNull
    public final Chronometer textClock;

    @NonNull
    public final TextView locationText;

    /**
     * Arguments are bound by position, and many share a type: nine plain TextViews and four
     * AppCompatTextViews. A swapped pair therefore compiles and shows text in the wrong place.
     * locationText comes last, after textClock.
     */
    public TodayHeadInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badWeather,
            @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivAlert,
            @NonNull AppCompatImageView ivArrowEnd, @NonNull LinearLayoutCompat rlBadWeather,
            @NonNull AppCompatTextView tipTemperature, @NonNull AppCompatTextView tvFeelsLike,
            @NonNull AppCompatTextView tvLine, @NonNull TextView tvSummary,
            @NonNull TextView tvTemperature, @NonNull TextView tvTemperatureGap,
            @NonNull TextView tvTemperatureMax, @NonNull TextView tvTemperatureMin,
            @NonNull TextView tvUnit, @NonNull TextView tvWeatherText, @NonNull View viewBg,
            @NonNull LottieAnimationView weatherLottie, @NonNull AppCompatTextView windSpeed,
            @NonNull Chronometer textClock, @NonNull TextView locationText) {
        this.rootView = rootView;
        this.badWeather = badWeather;
        this.container = container;
        this.ivAlert = ivAlert;
        this.ivArrowEnd = ivArrowEnd;
        this.rlBadWeather = rlBadWeather;
        this.tipTemperature = tipTemperature;
        this.tvFeelsLike = tvFeelsLike;
        this.tvLine = tvLine;
        this.tvSummary = tvSummary;
        this.tvTemperature = tvTemperature;
        this.tvTemperatureGap = tvTemperatureGap;
        this.tvTemperatureMax = tvTemperatureMax;
        this.tvTemperatureMin = tvTemperatureMin;
        this.tvUnit = tvUnit;
        this.tvWeatherText = tvWeatherText;
        this.viewBg = viewBg;
        this.weatherLottie = weatherLottie;
        this.windSpeed = windSpeed;
        this.textClock = textClock;
        this.locationText = locationText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns rootView, not container, though both are ConstraintLayouts.
        return rootView;
    }
}
