/*
 * Binds a weather state row of a state icon and date, state, temperature and time texts under a
 * ConstraintLayout root. bind looks up the five children by id in order and builds the binding
 * only if every lookup succeeds. Otherwise it throws a NullPointerException naming the first
 * missing id. The state text uses the app's MarqueeTextView.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.weather.ui.XorCipher;

import com.evtetor.weather.R;
import com.evtetor.weather.customview.MarqueeTextView;

public final class WeatherStateItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final MarqueeTextView stateText;

  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final TextView timeText;

  public WeatherStateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView stateIcon, @NonNull TextView dateText,
      @NonNull MarqueeTextView stateText, @NonNull TextView temperatureText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.stateIcon = stateIcon;
    this.dateText = dateText;
    this.stateText = stateText;
    this.temperatureText = temperatureText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The order is iv_state, tv_date, tv_state, tv_temperature, tv_time; a layout lacking both
   * tv_state and tv_time is reported as missing tv_state only.
   */
  @NonNull
  public static WeatherStateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_state;
      ImageView stateIcon = rootView.findViewById(id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_state;
      // findViewById is generic, so this line compiles for any target type. If the view found
      // under tv_state is not a MarqueeTextView, the assignment throws ClassCastException instead
      // of reaching the null check.
      MarqueeTextView stateText = rootView.findViewById(id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView temperatureText = rootView.findViewById(id);
      if (temperatureText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // The root cast is unchecked; a root of any other type throws ClassCastException once all
      // five children have been found.
      return new WeatherStateItemBinding((ConstraintLayout) rootView, stateIcon, dateText,
          stateText, temperatureText, timeText);
    }
    // After a break, id still holds the id of the failed lookup; its resource name is appended to
    // the XorCipher.xorDecode prefix to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.xorDecode(new byte[]{  }, new byte[]{  }).concat(missingId));
  }
}
