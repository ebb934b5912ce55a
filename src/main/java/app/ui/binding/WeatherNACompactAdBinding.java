/*
 * View-binding holder with the same nine-view shape as WeatherNAAdBinding, for a separate compact
 * layout. Each reference is stored unchanged and never reassigned, and getRoot hands back the
 * outer frame, not the container.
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

public final class WeatherNACompactAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final WeatherNAMediaView mediaView;

  /**
   * Held with its own container type, not as a generic layout, so its specific methods stay
   * available.
   */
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
   * The argument order decides which view lands in which field. The TextView parameters share a
   * type, so a misordered call compiles silently.
   */
  public WeatherNACompactAdBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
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
