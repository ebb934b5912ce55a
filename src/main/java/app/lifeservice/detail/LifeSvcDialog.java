/*
 * Shows a full-screen dialog fragment on a transparent window, with a title, a description and a
 * close icon. onCreateView inflates the layout and stores the views in binding. onViewCreated then
 * widens the window and connects the close icon to a DebounceClickListener that dismisses this
 * fragment. setTitleAndDescription reads binding, so it works only after onCreateView has run;
 * before that it throws.
 */
package app.lifeservice.detail;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.evtetor.weather.R;

import app.weather.ui.XorCipher;
import app.ui.binding3.InfoRowBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LifeSvcDialog extends DialogFragment {

    /**
     * Stays null until onCreateView succeeds. Every method here that reads it throws an
     * uninitialized-property exception while it is null.
     */
    public InfoRowBinding binding;

    /**
     * Writes title into valueText and description into titleText. Which layout view each field
     * refers to depends on the InfoRowBinding constructor order.
     */
    public final void setTitleAndDescription(String title, String description) {
        InfoRowBinding infoRowBinding = this.binding;
        if (infoRowBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            throw null;
        }
        infoRowBinding.valueText.setText(title);
        InfoRowBinding infoRowBinding2 = this.binding;
        if (infoRowBinding2 != null) {
            infoRowBinding2.titleText.setText(description);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            throw null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, because the fragment framework attaches
        // the returned root itself.
        View inflate = inflater.inflate(R.layout.layout_life_svc_dialog, container, false);
        // i always holds the id currently being looked up, so the exception at the end can name
        // the first child that is missing.
        int i = R.id.clPositiveContent;
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.clPositiveContent);
        if (linearLayout != null) {
            i = R.id.iv_close;
            AppCompatImageView appCompatImageView = (AppCompatImageView) inflate.findViewById(R.id.iv_close);
            if (appCompatImageView != null) {
                i = R.id.tv_desc;
                TextView textView = (TextView) inflate.findViewById(R.id.tv_desc);
                if (textView != null) {
                    i = R.id.tv_title;
                    TextView textView2 = (TextView) inflate.findViewById(R.id.tv_title);
                    if (textView2 != null) {
                        // The root is cast to FrameLayout, so the layout's root element must be
                        // one.
                        InfoRowBinding infoRowBinding = new InfoRowBinding((FrameLayout) inflate, linearLayout, appCompatImageView, textView, textView2);
                        this.binding = infoRowBinding;
                        return infoRowBinding.root;
                    }
                }
            }
        }
        // Reached only when a required child is absent. The message ends with the resource name of
        // that id.
        throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Throws if the fragment has no dialog, as happens when it is used as a plain embedded
        // fragment.
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the layout's own backgrounds are drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // -1 is MATCH_PARENT, here for the width; the height gets the same value below.
                attributes.width = -1;
            }
        }
        if (window != null) {
            WindowManager.LayoutParams attributes2 = window.getAttributes();
            if (attributes2 != null) {
                attributes2.height = -1;
            }
        }
        InfoRowBinding infoRowBinding = this.binding;
        if (infoRowBinding != null) {
            AppCompatImageView appCompatImageView = infoRowBinding.iconImage;
            // Repeat taps on the close icon within 800 ms are ignored.
            appCompatImageView.setOnClickListener(new DebounceClickListener(appCompatImageView, 800L, this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            throw null;
        }
    }
}
