/*
 * Handles the feedback dialog's submit button, doing one of two things depending on which step is
 * showing. In the rating step it sends an analytics event with the whole-star rating. It then
 * either opens an external activity for a five-star rating or switches the dialog to the comment
 * step, and in both cases it marks the rating as given in MMKV. In the comment step it uploads the
 * typed text through FeedbackUploader and closes the dialog. All view access goes through the
 * dialog's binding field at click time.
 */
package app.feedback;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.evtetor.weather.R;
import com.tencent.mmkv.MMKV;

import app.listeners.AppGlobals;
import app.listeners.MmkvHolder;

import app.startup.AnalyticsEventsKt;

import analytics.params.FeedbackUploader;

import app.ui.binding3.ReviewDialogBinding;

import app.weather.ui.AppProcessHelper;
import app.weather.ui.XorCipher;

import common.util.KeyboardUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitClickListener implements View.OnClickListener {
    public final long debounceMillis;
    public final View target;
    public final PositiveFeedbackDialog dialog;

    @Override
    public final void onClick(View view) {
        long timeMillis = System.currentTimeMillis();
        // Uses the same debounce as the other dialog listeners: a click within debounceMillis of
        // the last handled one is dropped unless target is Checkable.
        if (timeMillis - AppGlobals.getViewTag(target) > debounceMillis || (target instanceof Checkable)) {
            AppGlobals.setViewTag(target, timeMillis);
            AppCompatButton appCompatButton = (AppCompatButton) target;
            ReviewDialogBinding reviewDialogBinding = this.dialog.binding;
            View ratingGroup;
            // The rating step is shown while the footer group is visible; otherwise the feedback step is.
            boolean ratingStep = (reviewDialogBinding == null || (ratingGroup = reviewDialogBinding.footerGroup) == null || ratingGroup.getVisibility() != 0) ? false : true;
            if (ratingStep) {
                ReviewDialogBinding reviewDialogBinding2 = this.dialog.binding;
                RatingBar appCompatRatingBar;
                // Without a rating bar nothing happens in this step, and the rated flag is not
                // stored either.
                if (reviewDialogBinding2 != null && (appCompatRatingBar = reviewDialogBinding2.ratingBar) != null) {
                    float rating = appCompatRatingBar.getRating();
                    // The rating is truncated before it is sent, so 4.5 is reported as "4".
                    AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, String.valueOf((int) rating), null, null, null, null, 494);
                    // Only a full 5.0 takes this branch; 4.5 goes to the comment step.
                    if (rating >= 5.0f) {
                        // The action, URI prefix and target package are decoded strings; the URI
                        // ends with this app's own package name.
                        Intent intent = new Intent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), Uri.parse(Intrinsics.stringPlus(XorCipher.xorDecode(new byte[]{}, new byte[]{}), AppProcessHelper.getApplication().getPackageName())));
                        intent.setPackage(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                        // startActivity throws ActivityNotFoundException when nothing matches the
                        // intent and package, and the dismiss and rated flag after it are then
                        // skipped.
                        this.dialog.startActivity(intent);
                        this.dialog.dismiss();
                    } else {
                        View group;
                        ReviewDialogBinding reviewDialogBinding3 = this.dialog.binding;
                        if (reviewDialogBinding3 == null) {
                            group = null;
                        } else {
                            group = reviewDialogBinding3.footerGroup;
                        }
                        if (group != null) {
                            // 8 is View.GONE and 0 is View.VISIBLE. Hiding the footer group makes
                            // the next click take the upload branch.
                            group.setVisibility(8);
                        }
                        ReviewDialogBinding reviewDialogBinding4 = this.dialog.binding;
                        if (reviewDialogBinding4 == null) {
                            group = null;
                        } else {
                            group = reviewDialogBinding4.headerGroup;
                        }
                        if (group != null) {
                            group.setVisibility(0);
                        }
                        ReviewDialogBinding reviewDialogBinding5 = this.dialog.binding;
                        RatingBar appCompatRatingBar2;
                        // The rating is read again to pick the icon; for example, 3.0 gives index
                        // 3 (ic_positive_level_3). checkNotNull throws if the rating bar is gone,
                        // but only when the icon view exists.
                        Integer valueOf = (reviewDialogBinding5 == null || (appCompatRatingBar2 = reviewDialogBinding5.ratingBar) == null) ? null : Integer.valueOf((int) appCompatRatingBar2.getRating());
                        PositiveFeedbackDialog positiveFeedbackDialog = this.dialog;
                        ReviewDialogBinding reviewDialogBinding6 = positiveFeedbackDialog.binding;
                        if (reviewDialogBinding6 != null) {
                            AppCompatImageView appCompatImageView = reviewDialogBinding6.iconEnd;
                            if (appCompatImageView != null) {
                                Integer[] levelIcons = positiveFeedbackDialog.levelIcons;
                                Intrinsics.checkNotNull(valueOf);
                                appCompatImageView.setBackgroundResource(levelIcons[valueOf.intValue()]);
                            }
                        }
                        ReviewDialogBinding reviewDialogBinding7 = this.dialog.binding;
                        if (reviewDialogBinding7 != null) {
                            AppCompatImageView appCompatImageView2 = reviewDialogBinding7.iconBottom;
                            if (appCompatImageView2 != null) {
                                appCompatImageView2.setBackgroundResource(R.drawable.bg_positive_feedback);
                            }
                        }
                        Button button;
                        ReviewDialogBinding reviewDialogBinding8 = this.dialog.binding;
                        if (reviewDialogBinding8 == null) {
                            button = null;
                        } else {
                            button = reviewDialogBinding8.submitButton;
                        }
                        if (button != null) {
                            // The same button now acts as the submit action for the comment.
                            button.setText(this.dialog.getString(R.string.submit));
                        }
                        ReviewDialogBinding reviewDialogBinding9 = this.dialog.binding;
                        if (reviewDialogBinding9 != null) {
                            AppCompatEditText appCompatEditText = reviewDialogBinding9.inputField;
                            if (appCompatEditText != null) {
                                // The keyboard opens on the input so the user can start typing at
                                // once.
                                KeyboardUtils.showKeyboard(appCompatEditText);
                            }
                        }
                        ReviewDialogBinding reviewDialogBinding10 = this.dialog.binding;
                        if (reviewDialogBinding10 == null) {
                            button = null;
                        } else {
                            button = reviewDialogBinding10.submitButton;
                        }
                        if (button != null) {
                            // Stays disabled until afterTextChanged sees at least one character.
                            button.setEnabled(false);
                        }
                    }
                    FeedbackPrefs feedbackPrefs = FeedbackPrefs.INSTANCE;
                    // Reached from both rating branches, after either the activity launch or the
                    // step change.
                    String key = FeedbackPrefs.KEY_RATED;
                    MMKV mMKV = MmkvHolder.store;
                    if (mMKV != null) {
                        mMKV.putBoolean(key, true);
                        return;
                    } else {
                        // Throws when MmkvHolder.store was never set.
                        Intrinsics.throwUninitializedPropertyAccessException("");
                        throw null;
                    }
                }
            } else {
                // The text is uploaded with an empty first argument and a callback that ignores
                // the outcome. String.valueOf turns a missing input field into the text "null".
                FeedbackUploader feedbackUploader = new FeedbackUploader();
                ReviewDialogBinding reviewDialogBinding11 = this.dialog.binding;
                AppCompatEditText appCompatEditText2;
                feedbackUploader.upload("", String.valueOf((reviewDialogBinding11 == null || (appCompatEditText2 = reviewDialogBinding11.inputField) == null) ? null : appCompatEditText2.getText()), null, null, new FeedbackSubmitCallback());
                // The dialog closes at once, without waiting for the upload result.
                this.dialog.dismiss();
            }
        }
    }

    public SubmitClickListener(View target, long debounceMillis, PositiveFeedbackDialog dialog) {
        this.target = target;
        this.debounceMillis = debounceMillis;
        this.dialog = dialog;
    }
}
