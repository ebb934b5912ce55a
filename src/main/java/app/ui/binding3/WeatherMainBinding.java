/*
 * Holds typed references to a main weather layout. It includes a custom chart view, an icon, an
 * image, an animation view, a native banner, a scroll view and a text view spread over three
 * ConstraintLayouts, plus a nested binding for an included layout. The constructor stores what it
 * is given and getRoot returns the outermost layout. Code using it reaches the included group's
 * views through includedLayout rather than through fields of this class.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.weather.ui.databinding.WeatherGroupHourlyBinding;

import career.component.ad.widget.NativeBannerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evtetor.weather.chart.view.CustomWeatherView;

public final class WeatherMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CustomWeatherView chartView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * This is a binding object for an included layout, not a single view. Its views are reached
     * through its own fields.
     */
    @NonNull
    public final WeatherGroupHourlyBinding includedLayout;

    @NonNull
    public final ConstraintLayout innerContainer;

    @NonNull
    public final NestedScrollView scrollView;


    @NonNull
    public final NativeBannerView bannerView;


    @NonNull
    public final TextView textView;


    /**
     * The three ConstraintLayout arguments go to root, container and innerContainer by position,
     * and innerContainer comes after the included binding, not next to the others. Reordering them
     * compiles but binds the wrong layouts.
     */
    public WeatherMainBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull CustomWeatherView customWeatherView, @NonNull AppCompatImageView appCompatImageView, @NonNull ImageView imageView, @NonNull LottieAnimationView lottieAnimationView, @NonNull WeatherGroupHourlyBinding includedContentBinding, @NonNull ConstraintLayout constraintLayout3, @NonNull NestedScrollView nestedScrollView, @NonNull NativeBannerView nativeBannerView, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.container = constraintLayout2;
        this.chartView = customWeatherView;
        this.iconView = appCompatImageView;
        this.imageView = imageView;
        this.lottieView = lottieAnimationView;
        this.includedLayout = includedContentBinding;
        this.innerContainer = constraintLayout3;
        this.scrollView = nestedScrollView;
        this.bannerView = nativeBannerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

}
