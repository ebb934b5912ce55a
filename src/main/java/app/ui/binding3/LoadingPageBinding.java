/*
 * Collects sixteen view references for a loading page: a ConstraintLayout root, an inner layout,
 * two frames, four images, a Lottie animation, a progress bar, a button row, a hint text, two
 * panels, a separator and a ViewPager2. DrawerBinding embeds this type as its contentBinding, so
 * the drawer screen reaches these views through that nested field.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

public final class LoadingPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final AppCompatImageView imageFour;

  /**
   * Typed as the Lottie library's LottieAnimationView, so callers get its animation methods
   * directly, while progressBar below is a plain platform ProgressBar.
   */
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayoutCompat buttonRow;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final ConstraintLayout panelOne;

  @NonNull
  public final ConstraintLayout panelTwo;

  /**
   * separator is typed only as View, so callers get the base View methods, such as visibility and
   * layout params, and nothing widget-specific.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Takes all sixteen references in field order and stores each one unchanged. Same-typed
   * neighbours such as imageOne to imageFour, or panelOne and panelTwo, still compile when passed
   * in the wrong order, and the views are then silently swapped.
   */
  public LoadingPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loadingLayout, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame, @NonNull AppCompatImageView imageOne,
      @NonNull AppCompatImageView imageTwo, @NonNull AppCompatImageView imageThree,
      @NonNull AppCompatImageView imageFour, @NonNull LottieAnimationView animation,
      @NonNull ProgressBar progressBar, @NonNull LinearLayoutCompat buttonRow,
      @NonNull AppCompatTextView hintText, @NonNull ConstraintLayout panelOne,
      @NonNull ConstraintLayout panelTwo, @NonNull View separator, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.animation = animation;
    this.progressBar = progressBar;
    this.buttonRow = buttonRow;
    this.hintText = hintText;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.separator = separator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
