/*
 * Shows the positive feedback dialog over the main activity when its row is tapped, at most once
 * per interval milliseconds unless the view is checkable.
 */
package app.weather.ui;

import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.evtetor.weather.MainActivity;

import app.feedback.PositiveFeedbackDialog;
import app.listeners.AppGlobals;

public final class ShareDialogClickListener implements View.OnClickListener {

    public final View view;
    public final long interval;
    public final MainActivity activity;

    public ShareDialogClickListener(View view,
                                    long interval,
                                    MainActivity activity) {
        this.view = view;
        this.interval = interval;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        final long time = System.currentTimeMillis();

        if (time - AppGlobals.getViewTag(this.view) > this.interval || this.view instanceof Checkable) {
            AppGlobals.setViewTag(this.view, time);

            LinearLayout linearLayout = (LinearLayout) this.view;
            // Every accepted tap creates a new dialog instance; the throttle keeps taps within one
            // interval from stacking copies.
            PositiveFeedbackDialog dialog = new PositiveFeedbackDialog();
            // Adds the dialog through the activity's support fragment manager under a fixed tag.
            dialog.show(activity.getSupportFragmentManager(), XorCipher.xorDecode(new byte[]{}, new byte[]{}));

        }
    }
}
