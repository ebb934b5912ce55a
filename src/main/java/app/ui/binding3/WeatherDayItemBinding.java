/*
 * Binds a day item made of an icon, a degree text and a name text under a ConstraintLayout root.
 * bind finds the three children by id in a fixed order. It returns a binding when all three exist
 * and otherwise throws a NullPointerException naming the first missing id.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.weather.ui.XorCipher;

import com.evtetor.weather.R;

public final class WeatherDayItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView degreeText;

  @NonNull
  public final AppCompatTextView nameText;

  public WeatherDayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView degreeText,
      @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.degreeText = degreeText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDayItemBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that its last value, the id that failed, survives the
    // break and reaches the error path.
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tv_degree;
      AppCompatTextView degreeText = rootView.findViewById(id);
      if (degreeText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a ConstraintLayout fails with
      // ClassCastException only after all three lookups have succeeded.
      return new WeatherDayItemBinding((ConstraintLayout) rootView, iconImage, degreeText,
          nameText);
    }
    // The message is the XorCipher.xorDecode prefix joined with the missing id's resource name.
    // For example, a missing tv_degree is reported alone even if tv_name is also missing, because
    // the search stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.xorDecode(new byte[]{  }, new byte[]{  }).concat(missingId));
  }
}
