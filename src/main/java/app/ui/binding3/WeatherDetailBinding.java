/*
 * Holds the views of a weather detail screen under a ConstraintLayout root. These are two inner
 * layouts, the app's CustomWeatherView, a horizontal scroll strip, background and icon images, a
 * Lottie loading animation, a nested ToolbarBinding, a NestedScrollView, a NativeBannerView and a
 * title text. Several fields are app or library types rather than platform widgets, which ties
 * this screen to those classes at compile time.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import career.component.ad.widget.NativeBannerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evtetor.weather.chart.view.CustomWeatherView;

public final class WeatherDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CustomWeatherView weatherView;

  /**
   * A HorizontalScrollView hosts at most one direct child, so any content shown in the strip goes
   * inside that single child.
   */
  @NonNull
  public final HorizontalScrollView hourlyScroll;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * toolbar is a nested binding, not a view, so its widgets are reached one level deeper and its
   * root comes from its own getRoot.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Unlike in SettingsPanelBinding, the scroller here is an ordinary field and not the root, so
   * getRoot returns the outer ConstraintLayout.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final NativeBannerView adBanner;

  @NonNull
  public final TextView titleText;

  public WeatherDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull CustomWeatherView weatherView, @NonNull HorizontalScrollView hourlyScroll,
      @NonNull AppCompatImageView backgroundImage, @NonNull ImageView iconImage,
      @NonNull LottieAnimationView loadingAnimation, @NonNull ToolbarBinding toolbar,
      @NonNull NestedScrollView scrollView, @NonNull NativeBannerView adBanner,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.weatherView = weatherView;
    this.hourlyScroll = hourlyScroll;
    this.backgroundImage = backgroundImage;
    this.iconImage = iconImage;
    this.loadingAnimation = loadingAnimation;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.adBanner = adBanner;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
