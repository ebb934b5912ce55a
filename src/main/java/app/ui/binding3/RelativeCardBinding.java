/*
 * Holds a RelativeLayout-rooted card with a frame, top and bottom images, a badge image, an inner
 * layout, and primary and secondary texts. Its shape resembles ForecastItemBinding, with one text
 * fewer and the middle image typed as AppCompatImageView, yet the two types are not
 * interchangeable.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class RelativeCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView topImage;

  /**
   * badgeImage is an AppCompatImageView while topImage and bottomImage are plain ImageViews.
   * Passing a plain ImageView as badgeImage is a compile error, but an AppCompatImageView fits any
   * of the three image slots.
   */
  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final RelativeLayout innerLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  public RelativeCardBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView topImage, @NonNull AppCompatImageView badgeImage,
      @NonNull ImageView bottomImage, @NonNull RelativeLayout innerLayout,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.topImage = topImage;
    this.badgeImage = badgeImage;
    this.bottomImage = bottomImage;
    this.innerLayout = innerLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
