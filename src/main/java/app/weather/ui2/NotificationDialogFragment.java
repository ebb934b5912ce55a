/*
 * Full-screen, transparent-background dialog that inflates a notification layout, binds its five
 * views and wires two debounced buttons. onCreateView must succeed first, because onViewCreated
 * reads the binding it stores. The enable view's listener dismisses the dialog and calls
 * onResult(true), while the close view's listener only dismisses. onResult is a public field that
 * callers assign before the dialog is shown; if it is left null, tapping enable just dismisses.
 */
package app.weather.ui2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.evtetor.weather.R;

import app.ui.binding3.NotificationBinding;
import app.weather.ui.XorCipher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * NotificationDialogFragment — dialog with an enable action and a close button.
 * A tap on the enable action is reported through {@link #onResult}.
 */
public final class NotificationDialogFragment extends DialogFragment {
    /**
     * Assigned in onCreateView once all five views are found; null before then.
     */
    public NotificationBinding binding;

    /**
     * Optional callback, invoked with true when the enable action is tapped.
     */
    public Function1<? super Boolean, Unit> onResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root must be a FrameLayout, because it is cast to one when the binding is
        // built.
        View view = inflater.inflate(R.layout.layout_notification_dialog, container, false);
        // Remembers which view is missing for the error message
        int missingId = R.id.ivClose;
        // Each lookup moves missingId to the next id before it runs. So if tvEnable is absent, the
        // chain stops with missingId set to R.id.tvEnable, and that id is what the exception
        // reports.
        AppCompatImageView closeView = (AppCompatImageView) view.findViewById(R.id.ivClose);
        if (closeView != null) {
            missingId = R.id.iv_icon;
            ImageView iconView = (ImageView) view.findViewById(R.id.iv_icon);
            if (iconView != null) {
                missingId = R.id.tv_desc;
                TextView descView = (TextView) view.findViewById(R.id.tv_desc);
                if (descView != null) {
                    missingId = R.id.tvEnable;
                    TextView enableView = (TextView) view.findViewById(R.id.tvEnable);
                    if (enableView != null) {
                        missingId = R.id.tv_hint;
                        TextView hintView = (TextView) view.findViewById(R.id.tv_hint);
                        if (hintView != null) {
                            return (binding = new NotificationBinding((FrameLayout) view, closeView, iconView, descView, enableView, hintView)).root;
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The resource name of that view is appended
        // to the message of the thrown NullPointerException.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{})
                .concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Transparent background and full-screen size
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog; checkNotNull then throws
        // instead of continuing.
        Intrinsics.checkNotNull(dialog);
        Window w = dialog.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (w != null && w.getAttributes() != null) w.getAttributes().width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        if (w != null && w.getAttributes() != null) w.getAttributes().height = android.view.WindowManager.LayoutParams.MATCH_PARENT;

        // Debounced clicks: both buttons dismiss the dialog, the enable action also
        // calls onResult(true).
        if (binding != null && binding.enableView != null) {
            // Each listener reads and writes the debounce timestamp of its own target view, so
            // taps on the enable and close views are throttled separately.
            binding.enableView.setOnClickListener(new NotificationCloseListener(binding.enableView, 800L, this));
        }
        if (binding != null && binding.closeView != null) {
            binding.closeView.setOnClickListener(new NotificationActionListener(binding.closeView, 800L, this));
        }
    }
}
