/*
 * View-binding holder for one ad layout, keeping final references to its frames, media and text
 * views, and an action button. The constructor stores each reference as passed, with no checks
 * beyond the annotations, and getRoot exposes the outer frame rather than the inner container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import career.component.ad.widget.WeatherNAContainer;
import career.component.ad.widget.WeatherNAMediaView;

public final class WeatherNAAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView iconImage;

  /**
   * Typed as the project's own media view class, so callers reach its API without casting.
   */
  @NonNull
  public final WeatherNAMediaView mediaView;

  @NonNull
  public final WeatherNAContainer weatherContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final Button callToActionButton;

  @NonNull
  public final TextView advertiserText;

  /**
   * Nine views in a fixed order, four of them TextView-typed; swapping titleText, bodyText or
   * advertiserText still compiles but binds the wrong views.
   */
  public WeatherNAAdBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
      @NonNull ImageView iconImage, @NonNull WeatherNAMediaView mediaView,
      @NonNull WeatherNAContainer weatherContainer, @NonNull TextView titleText,
      @NonNull TextView bodyText, @NonNull Button callToActionButton,
      @NonNull TextView advertiserText) {
    this.root = root;
    this.container = container;
    this.iconImage = iconImage;
    this.mediaView = mediaView;
    this.weatherContainer = weatherContainer;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.callToActionButton = callToActionButton;
    this.advertiserText = advertiserText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
