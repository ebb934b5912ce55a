/*
 * Dialog fragment that lists the levels of one index group, each as a row with a colored bar, a
 * title and a description. onCreateView inflates the shell and stores binding. onViewCreated makes
 * the window transparent and full-size and connects the close icon to a
 * LevelDebounceClickListener. showLevels reads binding, so it must be called after the view
 * exists. Rows come from the group's CategoryLevel entries; any missing title or background
 * resource falls back to a per-degree default chosen by levelIndex.
 */
package app.lifeservice.detail;

import android.app.Dialog;
import android.content.res.Resources;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.evtetor.weather.R;

import app.weather.ui.XorCipher;
import app.ui.binding3.StatRowBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class LifeSvcLevelDialog extends DialogFragment {

    /**
     * Default title for each degree, read at levelIndex - 1, so any level that falls back here
     * needs levelIndex between 1 and 5.
     */
    public static Integer[] degreeTitleResIds = {R.string.life_svc_degree1_1, R.string.life_svc_degree1_2, R.string.life_svc_degree1_3, R.string.life_svc_degree1_4, R.string.life_svc_degree1_5};
    /**
     * Default bar background for each degree. It is indexed the same way as the titles, with the
     * same 1 to 5 range.
     */
    public static final Integer[] degreeBackgroundResIds = {R.drawable.bg_g_009559_42bb39, R.drawable.bg_g_c99100_e8af14, R.drawable.bg_g_fb6100_ff812e, R.drawable.bg_g_cd3c3c_df6666, R.drawable.bg_g_650985_e05778};
    /**
     * Null until onCreateView succeeds. Reading it earlier throws an uninitialized-property
     * exception.
     */
    public StatRowBinding binding;

    /**
     * Rebuilds the rows from data. It clears rightPanel, sets the header from
     * life_service_level_title with the group's name, then inflates one row per level in reverse
     * order.
     */
    public final void showLevels(IndexGroup data) {
        StatRowBinding statRowBinding = this.binding;
        if (statRowBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Clearing first means a repeat call replaces the rows instead of adding to them.
        statRowBinding.rightPanel.removeAllViews();
        StatRowBinding statRowBinding2 = this.binding;
        if (statRowBinding2 != null) {
            statRowBinding2.valueText.setText(getString(R.string.life_service_level_title, getString(data.nameRes)));
            // The levels are copied into a new list, so the reverse below does not reorder
            // data.levels.
            ArrayList<CategoryLevel> arrayList = new ArrayList<>();
            Iterator<CategoryLevel> it = data.levels.iterator();
            while (it.hasNext()) {
                CategoryLevel next = it.next();
                arrayList.add(next);
            }
            Intrinsics.checkNotNullParameter(arrayList, "<this>");
            // After reversing, the last level in data.levels becomes the first row shown.
            Collections.reverse(arrayList);
            Iterator<CategoryLevel> it2 = arrayList.iterator();
            while (it2.hasNext()) {
                CategoryLevel nextLevel = it2.next();
                LayoutInflater from = LayoutInflater.from(getContext());
                StatRowBinding statRowBinding3 = this.binding;
                if (statRowBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                    throw null;
                }
                ViewGroup rightPanel = statRowBinding3.rightPanel;
                // The panel is passed as parent so the row gets proper layout params, while
                // attachToRoot is false and addView attaches it explicitly.
                View inflate = from.inflate(R.layout.layout_life_svc_level_item, rightPanel, false);
                rightPanel.addView(inflate);
                // i follows the id being looked up, so the exception below names the first child
                // the row layout lacks.
                int i = R.id.left_view;
                View findViewById = inflate.findViewById(R.id.left_view);
                if (findViewById != null) {
                    i = R.id.tv_desc;
                    TextView textView = (TextView) inflate.findViewById(R.id.tv_desc);
                    if (textView != null) {
                        i = R.id.tv_title;
                        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_title);
                        if (textView2 != null) {
                            // The row root must be a ConstraintLayout for this cast.
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                            Resources resources = getResources();
                            // Levels without their own resources fall back to the defaults of their degree
                            int backgroundResId = nextLevel.gradientBackgroundRes;
                            if (backgroundResId == 0) {
                                // Example: a level with gradientBackgroundRes 0 and levelIndex 3
                                // gets degreeBackgroundResIds[2]. A levelIndex of 0 or 6 would
                                // throw ArrayIndexOutOfBoundsException here.
                                backgroundResId = LifeSvcLevelDialog.degreeBackgroundResIds[nextLevel.levelIndex - 1];
                            }
                            findViewById.setBackground(ResourcesCompat.getDrawable(resources, backgroundResId, null));
                            int titleResId = nextLevel.titleRes;
                            if (titleResId == 0) {
                                // The title fallback follows the same rule: titleRes 0 with
                                // levelIndex 1 uses degreeTitleResIds[0].
                                titleResId = degreeTitleResIds[nextLevel.levelIndex - 1];
                            }
                            textView2.setText(getString(titleResId));
                            int descResId = nextLevel.descriptionRes;
                            // A description resource of 0 gives an empty text rather than a
                            // resource lookup.
                            textView.setText(descResId == 0 ? "" : getString(descResId));
                            // Skips the throw below once the row is filled.
                            continue;
                        }
                    }
                }
                // Thrown when the inflated row lacks one of its children. By then the row has
                // already been added to rightPanel.
                throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(inflate.getResources().getResourceName(i)));
            }
            return;
        }
        // Reached when binding is null at the header step.
        Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the framework attaches the returned root.
        View inflate = inflater.inflate(R.layout.layout_life_svc_level_dialog, container, false);
        // i records the id under lookup for the error message below.
        int i = R.id.clPositiveContent;
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.clPositiveContent);
        if (linearLayout != null) {
            i = R.id.iv_close;
            AppCompatImageView appCompatImageView = (AppCompatImageView) inflate.findViewById(R.id.iv_close);
            if (appCompatImageView != null) {
                i = R.id.ll_content;
                LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.ll_content);
                if (linearLayout2 != null) {
                    i = R.id.tv_title;
                    TextView textView = (TextView) inflate.findViewById(R.id.tv_title);
                    if (textView != null) {
                        // The root must be a FrameLayout for this cast to succeed.
                        StatRowBinding statRowBinding = new StatRowBinding((FrameLayout) inflate, linearLayout, appCompatImageView, linearLayout2, textView);
                        this.binding = statRowBinding;
                        return statRowBinding.root;
                    }
                }
            }
        }
        // Thrown only when one of the four required children is missing. The message ends with
        // that view's resource name.
        throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Throws when the fragment is not shown as a dialog.
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background, since color 0 has zero alpha.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // -1 is MATCH_PARENT for width, and the height below is set the same way.
                attributes.width = -1;
            }
        }
        if (window != null) {
            WindowManager.LayoutParams attributes2 = window.getAttributes();
            if (attributes2 != null) {
                attributes2.height = -1;
            }
        }
        StatRowBinding statRowBinding = this.binding;
        if (statRowBinding != null) {
            AppCompatImageView iconImage = statRowBinding.iconImage;
            // Taps within 800 ms of the last accepted tap do not dismiss again.
            iconImage.setOnClickListener(new LevelDebounceClickListener(iconImage, 800L, this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            throw null;
        }
    }
}
