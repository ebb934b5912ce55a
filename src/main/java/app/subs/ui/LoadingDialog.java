/*
 * Shows a non-cancelable dialog with a centred, indeterminate spinner on a transparent background,
 * built in code without a layout resource. The constructor fixes the dim level once. Each call to
 * show applies that dim level to the window again and schedules an automatic dismissal on the main
 * looper.
 */
package app.subs.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class LoadingDialog extends Dialog {
    public final float dimAmount;
    /**
     * Bound to the main looper, so the delayed dismissal runs on the UI thread whichever thread
     * calls show.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public LoadingDialog(Context context, float dimAmount, int flags) {
        super(context);

        // The bit with value 2 in flags turns dimming off: flags 2 or 3 give a dimAmount of 0
        // whatever value was passed, while flags 1 keeps it.
        if ((flags & 2) != 0) {
            dimAmount = 0f;
        }

        this.dimAmount = dimAmount;

        // Create layout programmatically
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setId(View.generateViewId());
        // -2 is WRAP_CONTENT for both sizes, so the spinner keeps its own size and sits centred in
        // the frame; the root below uses -1, MATCH_PARENT, to fill the window.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER);
        progressBar.setLayoutParams(lp);
        progressBar.setIndeterminate(true);

        FrameLayout rootView = new FrameLayout(context);
        ViewGroup.LayoutParams rootLp = new ViewGroup.LayoutParams(-1, -1);
        rootView.setLayoutParams(rootLp);
        rootView.addView(progressBar);

        setContentView(rootView);
        // With both set to false, back presses and outside touches leave the dialog up, so only
        // dismiss closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            // The transparent background removes the default dialog frame, leaving only the
            // spinner and the dim behind it.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(params);
        }
    }

    @Override
    public void show() {
        super.show();

        // Each call to show posts its own dismiss for 15000 ms later.
        handler.postDelayed(() -> dismissDialog(this), 15000L);

        Window window = getWindow();
        if (window != null) {
            // The attributes are written again after super.show(), so the shown window uses the
            // dim level fixed in the constructor.
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            window.setAttributes(params);
        }
    }

    public static final void dismissDialog(LoadingDialog dialog) {
        dialog.dismiss();
    }
}
