/*
 * Holds a weather card with a logo, a Lottie animation view and three rows, each made of a title,
 * a caption and a value. Callers fill the rows by reading the matching numbered fields. getRoot
 * returns the constraint root.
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

public final class WeatherCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView logoView;

  /**
   * Lottie plays an animation inside this view; the binding only stores the view and does not
   * start or stop playback.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatTextView titleOne;

  @NonNull
  public final AppCompatTextView titleTwo;

  @NonNull
  public final AppCompatTextView titleThree;

  /**
   * Captions are plain TextView while titles and values are AppCompatTextView, so code that treats
   * them the same must use the common TextView type.
   */
  @NonNull
  public final TextView captionOne;

  @NonNull
  public final TextView captionTwo;

  @NonNull
  public final TextView captionThree;

  @NonNull
  public final AppCompatTextView valueOne;

  @NonNull
  public final AppCompatTextView valueTwo;

  @NonNull
  public final AppCompatTextView valueThree;

  /**
   * Arguments are grouped by kind, not by row: all three titles, then all three captions, then all
   * three values. Mixing up the numbered arguments still compiles but puts text in the wrong row.
   */
  public WeatherCardBinding2(@NonNull ConstraintLayout root, @NonNull AppCompatImageView logoView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatTextView titleOne,
      @NonNull AppCompatTextView titleTwo, @NonNull AppCompatTextView titleThree,
      @NonNull TextView captionOne, @NonNull TextView captionTwo, @NonNull TextView captionThree,
      @NonNull AppCompatTextView valueOne, @NonNull AppCompatTextView valueTwo,
      @NonNull AppCompatTextView valueThree) {
    this.root = root;
    this.logoView = logoView;
    this.animationView = animationView;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.titleThree = titleThree;
    this.captionOne = captionOne;
    this.captionTwo = captionTwo;
    this.captionThree = captionThree;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
