/*
 * Binds a location header made of a ConstraintLayout root, back and ext images, a location icon, a
 * location row, a location text and a title. Besides the constructor it offers bind, which looks
 * up each child by resource id under a given root. bind either returns a complete binding or
 * throws an exception that names the first id it could not find. TabPagerBinding nests this type
 * as its headerBinding.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.weather.ui.XorCipher;

import com.evtetor.weather.R;

public final class LocationHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView extImage;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView titleText;

  public LocationHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull ImageView extImage, @NonNull ImageView locationIcon,
      @NonNull LinearLayout locationLayout, @NonNull TextView locationText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.extImage = extImage;
    this.locationIcon = locationIcon;
    this.locationLayout = locationLayout;
    this.locationText = locationText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order (iv_back, iv_ext, ivLocation, ll_location, tv_location, tv_title)
   * and stop at the first null. For example, if both iv_ext and tv_title are absent, the error
   * reports only iv_ext.
   */
  @NonNull
  public static LocationHeaderBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed, which the error path then turns into a resource name.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_ext;
      ImageView extImage = rootView.findViewById(id);
      if (extImage == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView locationIcon = rootView.findViewById(id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout locationLayout = rootView.findViewById(id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView locationText = rootView.findViewById(id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a root of any other type throws
      // ClassCastException here even when all six children were found.
      return new LocationHeaderBinding((ConstraintLayout) rootView, backImage, extImage,
          locationIcon, locationLayout, locationText, titleText);
    }
    // The message is the prefix returned by XorCipher.xorDecode with the full resource name of the
    // missing id appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.xorDecode(new byte[]{  }, new byte[]{  }).concat(missingId));
  }
}
