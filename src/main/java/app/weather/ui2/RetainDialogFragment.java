package app.weather.ui2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evtetor.weather.R;

import app.ui.binding3.TextPairBinding;
import app.weather.ui.XorCipher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * RetainDialogFragment
 *
 * Two-choice dialog (cancel / quit) that reports the user's choice through a
 * callback.
 *
 * Behavior summary:
 * - `onResult` is called with `true` when the user chooses to quit.
 * - `onResult` is called with `false` when the user cancels.
 * - Clicks are debounced to avoid accidental repeated callbacks.
 */
public final class RetainDialogFragment extends DialogFragment {
    public TextPairBinding binding;
    public final Function1<Boolean, Unit> onResult;

    @SuppressWarnings("unchecked")
    public RetainDialogFragment(Function1<? super Boolean, Unit> onResult) {
        this.onResult = (Function1<Boolean, Unit>) onResult;
    }

    public RetainDialogFragment() {
        this.onResult = NoOpBooleanCallback.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_retain_dialog, container, false);
        // Remembers which view is missing for the error message
        int missingId = R.id.tvCancel;
        TextView cancelText = (TextView) view.findViewById(R.id.tvCancel);
        if (cancelText != null) {
            missingId = R.id.tvQuit;
            TextView quitText = (TextView) view.findViewById(R.id.tvQuit);
            if (quitText != null) {
                return (binding = new TextPairBinding((FrameLayout) view, cancelText, quitText)).rootLayout;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(XorCipher.xorDecode(new byte[]{},
                new byte[]{}).concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Make the dialog background transparent and let it fill the screen so the
        // custom layout can render its own styled background.
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        WindowManager.LayoutParams lp = window == null ? null : window.getAttributes();
        if (lp != null) lp.width = -1;

        WindowManager.LayoutParams lp2 = window == null ? null : window.getAttributes();
        if (lp2 != null) lp2.height = -1;

        // Quit action: dismiss and invoke callback with true.
        TextPairBinding quitBinding = binding;
        if (quitBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            throw null;
        }
        View quitView = quitBinding.secondaryText;
        quitView.setOnClickListener(new RetainQuitListener(quitView, 800L, this));

        // Cancel action: dismiss and invoke callback with false.
        TextPairBinding cancelBinding = binding;
        if (cancelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            throw null;
        }
        View cancelView = cancelBinding.primaryText;
        cancelView.setOnClickListener(new RetainCancelListener(cancelView, 800L, this));
    }
}
