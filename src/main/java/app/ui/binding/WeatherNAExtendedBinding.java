/*
 * View-binding holder for an extended ad layout. It adds a relative layout around the body and a
 * footer label where the other variants hold an advertiser label. References are assigned once in
 * the constructor without checks, and getRoot returns the outer frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import career.component.ad.widget.WeatherNAContainer;
import career.component.ad.widget.WeatherNAMediaView;

public final class WeatherNAExtendedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView iconImage;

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

  /**
   * Only this variant has a RelativeLayout slot, so code written against the other bindings cannot
   * reach it.
   */
  @NonNull
  public final RelativeLayout bodyLayout;

  /**
   * This takes the position that advertiserText has in the other two bindings.
   */
  @NonNull
  public final TextView footerText;

  /**
   * Ten views in a fixed order; titleText, bodyText and footerText are all TextViews, so a
   * mistaken order compiles but misbinds.
   */
  public WeatherNAExtendedBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
      @NonNull ImageView iconImage, @NonNull WeatherNAMediaView mediaView,
      @NonNull WeatherNAContainer weatherContainer, @NonNull TextView titleText,
      @NonNull TextView bodyText, @NonNull Button callToActionButton,
      @NonNull RelativeLayout bodyLayout, @NonNull TextView footerText) {
    this.root = root;
    this.container = container;
    this.iconImage = iconImage;
    this.mediaView = mediaView;
    this.weatherContainer = weatherContainer;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.callToActionButton = callToActionButton;
    this.bodyLayout = bodyLayout;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
