package app.feedback;

import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import ads.logging.AdLogger;

import app.listeners.AppGlobals;

public final class DismissClickListener implements View.OnClickListener {
    public final long debounceMillis;
    public final View target;
    public final PositiveFeedbackDialog dialog;

    @Override
    public final void onClick(View view) {
        long timeMillis = System.currentTimeMillis();
        // Ignore repeated clicks inside the debounce interval.
        if (timeMillis - AppGlobals.getViewTag(target) > debounceMillis || (target instanceof Checkable)) {
            AppGlobals.setViewTag(target, timeMillis);
            AppCompatImageView appCompatImageView = (AppCompatImageView) target;
            try {
                this.dialog.dismiss();
            } catch (Throwable th) {
                AdLogger.logFailure(th);
            }
        }
    }

    public DismissClickListener(View target, long debounceMillis, PositiveFeedbackDialog dialog) {
        this.target = target;
        this.debounceMillis = debounceMillis;
        this.dialog = dialog;
    }
}
