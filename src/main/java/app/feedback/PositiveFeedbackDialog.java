/*
 * Full-screen dialog fragment that first asks for a star rating and then, for lower ratings, for a
 * written comment. onCreateView builds the ReviewDialogBinding, which every other method and the
 * three click listeners read through the binding field; until then binding is null and each access
 * is skipped. onViewCreated fills in the texts and wires the rating listener, the close,
 * background and submit click listeners, and this object as the input field's TextWatcher. While
 * the rating step shows, the rating drives the submit button's enabled state; after
 * SubmitClickListener switches to the comment step, the typed text drives it. show also records
 * when the dialog was shown.
 */
package app.feedback;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evtetor.weather.R;
import com.tencent.mmkv.MMKV;

import app.listeners.MmkvHolder;

import app.weather.ui.XorCipher;
import app.ui.binding3.ReviewDialogBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PositiveFeedbackDialog extends DialogFragment implements TextWatcher {
    /**
     * Set in onCreateView and read by the listeners at click time; it is null before the view is
     * created.
     */
    public ReviewDialogBinding binding;
    // Indexed by the star rating; a rating of 0 shares the first level icon.
    public final Integer[] levelIcons = {
            R.drawable.ic_positive_level_1,
            R.drawable.ic_positive_level_1,
            R.drawable.ic_positive_level_2,
            R.drawable.ic_positive_level_3,
            R.drawable.ic_positive_level_4,
            R.drawable.ic_positive_level_5
    };

    /**
     * Called by the rating bar listener on every change. The submit button is enabled only for a
     * positive rating, and the top icon follows the rating's whole part. For example, 3.5
     * truncates to index 3 (ic_positive_level_3), while 0 disables submit and shows the first
     * level icon. Ratings must stay between 0 and 5 to index the six icons.
     */
    public static final void onRatingChanged(PositiveFeedbackDialog dialog, RatingBar ratingBar, float rating, boolean fromUser) {
        Button button;
        ReviewDialogBinding binding = dialog.binding;
        if (binding == null) {
            button = null;
        } else {
            button = binding.submitButton;
        }
        if (button != null) {
            button.setEnabled(rating > 0.0f);
        }
        ReviewDialogBinding binding2 = dialog.binding;
        if (binding2 != null) {
            AppCompatImageView appCompatImageView = binding2.iconTop;
            if (appCompatImageView != null) {
                appCompatImageView.setBackgroundResource(dialog.levelIcons[(int) rating]);
            }
        }
    }

    /**
     * Enables submit only when the input holds at least one character; a null Editable counts as
     * empty. It runs on every edit, so it also overrides the disabled state that is set when the
     * comment step opens.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String obj = "";
        Button button;
        if (s != null) {
            String text = s.toString();
            if (text != null) {
                obj = text;
            }
        }
        ReviewDialogBinding binding = this.binding;
        if (binding == null) {
            button = null;
        } else {
            button = binding.submitButton;
        }
        if (button != null) {
            button.setEnabled(obj.length() > 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment manager attaches the returned view, so it is not attached here.
        View view2 = inflater.inflate(R.layout.layout_positive_dialog, container, false);
        // i2 always holds the id being looked up, so a failed lookup falls through to the error
        // below with that id still set.
        int i2 = R.id.btnOK;
        AppCompatButton appCompatButton = (AppCompatButton) view2.findViewById(i2);
        if (appCompatButton != null) {
            i2 = R.id.clPositiveContent;
            ConstraintLayout constraintLayout = (ConstraintLayout) view2.findViewById(i2);
            if (constraintLayout != null) {
                i2 = R.id.etFeedBack;
                AppCompatEditText appCompatEditText = (AppCompatEditText) view2.findViewById(i2);
                if (appCompatEditText != null) {
                    i2 = R.id.groupFeedback;
                    Group group = (Group) view2.findViewById(i2);
                    if (group != null) {
                        i2 = R.id.groupPositive;
                        Group group2 = (Group) view2.findViewById(i2);
                        if (group2 != null) {
                            i2 = R.id.ivClose;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) view2.findViewById(i2);
                            if (appCompatImageView != null) {
                                i2 = R.id.ivFeedBackIcon;
                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) view2.findViewById(i2);
                                if (appCompatImageView2 != null) {
                                    i2 = R.id.ivLevel;
                                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) view2.findViewById(i2);
                                    if (appCompatImageView3 != null) {
                                        i2 = R.id.ivPositiveTopBg;
                                        AppCompatImageView appCompatImageView4 = (AppCompatImageView) view2.findViewById(i2);
                                        if (appCompatImageView4 != null) {
                                            i2 = R.id.ratingBar;
                                            RatingBar ratingBar = (RatingBar) view2.findViewById(i2);
                                            if (ratingBar != null) {
                                                i2 = R.id.tvFeedBackTitle;
                                                TextView textView = (TextView) view2.findViewById(i2);
                                                if (textView != null) {
                                                    i2 = R.id.tvPositiveDesc;
                                                    TextView textView2 = (TextView) view2.findViewById(i2);
                                                    if (textView2 != null) {
                                                        i2 = R.id.tvPositiveTitle;
                                                        TextView textView3 = (TextView) view2.findViewById(i2);
                                                        if (textView3 != null) {
                                                            // All thirteen child views were found. The root is
                                                            // cast to FrameLayout, so the layout's root must be
                                                            // a FrameLayout.
                                                            this.binding = new ReviewDialogBinding((FrameLayout) view2, appCompatButton, constraintLayout, appCompatEditText, group, group2, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, ratingBar, textView, textView2, textView3);
                                                            ReviewDialogBinding reviewDialogBinding = this.binding;
                                                            // binding was assigned just above, so its root
                                                            // layout becomes the fragment's view.
                                                            if (reviewDialogBinding == null) {
                                                                return null;
                                                            }
                                                            return reviewDialogBinding.rootLayout;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A required view is missing from the layout; report its resource name.
        StringBuilder sb = new StringBuilder(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        sb.append(view2.getResources().getResourceName(i2));
        String sb2 = sb.toString();
        // Failing here stops the fragment from running with a partial binding.
        throw new NullPointerException(sb2);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        WindowManager.LayoutParams layoutParams;
        WindowManager.LayoutParams layoutParams2;
        TextView textView;
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Throws if the fragment is not shown as a dialog, because the window setup below needs
        // one.
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own drawing visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        EditText editText = null;
        if (window == null) {
            layoutParams = null;
        } else {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the window fills the screen in
            // width here and in height below.
            layoutParams.width = -1;
        }
        if (window == null) {
            layoutParams2 = null;
        } else {
            layoutParams2 = window.getAttributes();
        }
        if (layoutParams2 != null) {
            layoutParams2.height = -1;
        }
        ReviewDialogBinding reviewDialogBinding = this.binding;
        if (reviewDialogBinding == null) {
            textView = null;
        } else {
            textView = reviewDialogBinding.bodyText;
        }
        if (textView != null) {
            // Every text view and the input hint is filled from string resources before the user
            // can interact.
            textView.setText(getString(R.string.five_star));
        }
        ReviewDialogBinding reviewDialogBinding2 = this.binding;
        if (reviewDialogBinding2 == null) {
            textView = null;
        } else {
            textView = reviewDialogBinding2.subtitleText;
        }
        if (textView != null) {
            textView.setText(getString(R.string.positive_back));
        }
        ReviewDialogBinding reviewDialogBinding3 = this.binding;
        if (reviewDialogBinding3 == null) {
            textView = null;
        } else {
            textView = reviewDialogBinding3.titleText;
        }
        if (textView != null) {
            textView.setText(getString(R.string.feedback_title));
        }
        ReviewDialogBinding reviewDialogBinding4 = this.binding;
        if (reviewDialogBinding4 != null) {
            editText = reviewDialogBinding4.inputField;
        }
        if (editText != null) {
            editText.setHint(getString(R.string.feedback_title_hint));
        }
        ReviewDialogBinding reviewDialogBinding5 = this.binding;
        if (reviewDialogBinding5 != null) {
            RatingBar ratingBar = reviewDialogBinding5.ratingBar;
            if (ratingBar != null) {
                // Each rating change goes to onRatingChanged, which sets the submit button's state
                // and swaps the top icon.
                ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
                    onRatingChanged(this, bar, rating, fromUser);
                });
            }
        }
        ReviewDialogBinding reviewDialogBinding6 = this.binding;
        if (reviewDialogBinding6 != null) {
            AppCompatImageView appCompatImageView = reviewDialogBinding6.iconStart;
            if (appCompatImageView != null) {
                // All three click listeners share an 800 ms debounce and hold this dialog so they
                // can reach binding when clicked.
                appCompatImageView.setOnClickListener(new DismissClickListener(appCompatImageView, 800L, this));
            }
        }
        ReviewDialogBinding reviewDialogBinding7 = this.binding;
        if (reviewDialogBinding7 != null) {
            FrameLayout frameLayout = reviewDialogBinding7.rootLayout;
            if (frameLayout != null) {
                frameLayout.setOnClickListener(new ClearInputClickListener(frameLayout, 800L, this));
            }
        }
        ReviewDialogBinding reviewDialogBinding8 = this.binding;
        if (reviewDialogBinding8 != null) {
            AppCompatEditText inputField = reviewDialogBinding8.inputField;
            if (inputField != null) {
                // This dialog is the TextWatcher, so afterTextChanged updates the submit button as
                // the user types.
                inputField.addTextChangedListener(this);
            }
        }
        ReviewDialogBinding reviewDialogBinding9 = this.binding;
        if (reviewDialogBinding9 != null) {
            View submitButton = reviewDialogBinding9.submitButton;
            if (submitButton != null) {
                // Submit either finishes the rating step or uploads the comment, depending on
                // which group is visible.
                submitButton.setOnClickListener(new SubmitClickListener(submitButton, 800L, this));
            }
        }
    }

    /**
     * No per-character work is needed here; afterTextChanged handles the button state.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The show time is stored only after super.show has queued the fragment. If
        // MmkvHolder.store is unset, the call throws after the dialog has already been requested.
        super.show(manager, tag);
        FeedbackPrefs feedbackPrefs = FeedbackPrefs.INSTANCE;
        String key = FeedbackPrefs.KEY_LAST_SHOWN;
        long timeMillis = System.currentTimeMillis();
        MMKV mMKV = MmkvHolder.store;
        if (mMKV == null) {
            Intrinsics.throwUninitializedPropertyAccessException("");
            throw null;
        }
        // Stored under KEY_LAST_SHOWN as milliseconds since the epoch.
        mMKV.putLong(key, timeMillis);
    }

    /**
     * Required by TextWatcher; nothing is read before an edit.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

}
