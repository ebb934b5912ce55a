/*
 * Holds eleven child views of a weather card under a ConstraintLayout root: an image, a Lottie
 * animation, and text views for title, subtitle, description, temperature, date, status, high, low
 * and wind. There is no bind method, so the constructor is the only way to build it, and callers
 * must locate each view themselves.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieWeatherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  /**
   * temperatureText, dateText and statusText are declared as plain TextView while the other texts
   * are AppCompatTextView. Code that needs AppCompat-only members must use the latter fields or
   * cast.
   */
  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final AppCompatTextView highText;

  @NonNull
  public final AppCompatTextView lowText;

  @NonNull
  public final AppCompatTextView windText;

  /**
   * Nine of the parameters are text views of two related types, so an argument-order slip among
   * them compiles and silently puts each text in the wrong place.
   */
  public LottieWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull LottieAnimationView animationView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView descriptionText, @NonNull TextView temperatureText,
      @NonNull TextView dateText, @NonNull TextView statusText, @NonNull AppCompatTextView highText,
      @NonNull AppCompatTextView lowText, @NonNull AppCompatTextView windText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.animationView = animationView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.temperatureText = temperatureText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.highText = highText;
    this.lowText = lowText;
    this.windText = windText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
