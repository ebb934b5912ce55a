/*
 * Handles the agree button on the guide screen. A click counts only if enough time has passed
 * since the last one stored in the view's tag. It then sends an analytics event and reads the
 * activity's binding. If the checkbox is ticked, it opens the main screen and closes the guide;
 * otherwise it shows a short toast.
 */
package app.ui.guide;

import android.app.Activity;
import android.view.View;
import android.widget.Checkable;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.evtetor.weather.MainActivity;
import com.evtetor.weather.R;
import com.evtetor.weather.guide.GuidePageActivity;

import app.listeners.AppGlobals;
import app.startup.AnalyticsEventsKt;

import app.ui.binding3.SettingsPanelBinding;

import app.weather.ui.XorCipher;

import kotlin.jvm.internal.Intrinsics;

public final class GuideAgreeClickListener implements View.OnClickListener {
  public final GuidePageActivity activity;
  /**
   * Used as the minimum gap in milliseconds between accepted clicks, not as a timestamp: a click
   * passes only when now minus the stored tag time is greater than this value.
   */
  public final long lastClickTime;
  public final View view;

  public GuideAgreeClickListener(View view, long lastClickTime, GuidePageActivity activity) {
    this.view = view;
    this.lastClickTime = lastClickTime;
    this.activity = activity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View it) {
    long currentTimeMillis = System.currentTimeMillis();
    // Repeated clicks within the interval are ignored; checkable views always pass.
    if (currentTimeMillis - AppGlobals.getViewTag(this.view) > lastClickTime || (this.view instanceof Checkable)) {
      // The new time is stored before any other work, so a second tap arriving during this handler
      // is measured from this click.
      AppGlobals.setViewTag(this.view, currentTimeMillis);
      AppCompatTextView textView = (AppCompatTextView) this.view;
      AnalyticsEventsKt.sendPopupEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null,
          null, null, null, null, null, null, null, null, null, null, null, 4194302);
      // The activity's binding must already be set, or the handler throws before the checkbox is
      // read.
      SettingsPanelBinding binding = activity.binding;
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        throw null;
      }
      // The checkbox state is read at click time, so ticking and then tapping works without any
      // extra listener.
      if (binding.checkBox.isChecked()) {
        MainActivity.Companion.start(activity, null);
        // Finishing the guide takes it off the back stack, so pressing back from the main screen
        // does not return here.
        activity.finish();
      } else {
        Activity activity = this.activity;
        // A duration of 0 is Toast.LENGTH_SHORT; the guide stays open so the user can tick the box
        // and tap again.
        Toast.makeText(activity, activity.getString(R.string.toast_guide_need_to_agree_terms), 0).show();
      }
    }
  }
}
