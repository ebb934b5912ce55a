/*
 * Runs the first-launch guide screen in onCreate. It starts an interstitial ad load and obtains
 * the GuideViewModel, then inflates the guide layout and looks up every required child in a fixed
 * order. If all are found it builds the binding, shows the version name, wires the start button,
 * and turns two phrases in the terms label into tappable spans. It then sends an analytics event
 * and registers back-press handling. A missing child stops setup with a NullPointerException
 * naming that view's resource.
 */
package com.evtetor.weather.guide;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.evtetor.weather.R;

import ad.factory.AdFactory;

import app.config3.AppInfoUtil;
import app.listeners.AppGlobals;
import app.startup.AnalyticsEventsKt;
import app.ui.base.BaseActivity;
import app.ui.binding3.SettingsPanelBinding;
import app.ui.guide.GuideAgreeClickListener;
import app.ui.guide.GuideViewModel;
import app.ui.guide.PrivacyLinkSpan;
import app.ui.guide.TermsLinkSpan;
import app.weather.ui.XorCipher;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class GuidePageActivity extends BaseActivity {
    /**
     * Set in onCreate before any view is reached through it; every later step reads its views from
     * this field.
     */
    public SettingsPanelBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The ad load starts before the layout is built, under the placement key passed here.
        AdFactory.create(AdFactory.AdType.INTER).load("wm_open_inter", null);
        // Fetches the GuideViewModel from this activity's ViewModelStore, creating it on the first
        // request so it outlives configuration changes.
        new ViewModelProvider(this).get(GuideViewModel.class);
        // Inflating with no parent leaves the root unattached; it becomes the content view only
        // once every lookup below succeeds.
        View view = getLayoutInflater().inflate(R.layout.activity_guide_page, null, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.checkBox;
        // Each lookup nests the next, so the first null ends the chain with missingId still naming
        // that view; if clItem2 is absent, missingId is R.id.clItem2 when control reaches the
        // throw at the end.
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        if (checkBox != null) {
            missingId = R.id.clItem1;
            // The casts expect fixed widget classes, so a view of another type under a listed id
            // raises ClassCastException instead of the missing-view error.
            ConstraintLayout clItem1 = (ConstraintLayout) view.findViewById(R.id.clItem1);
            if (clItem1 != null) {
                missingId = R.id.clItem2;
                ConstraintLayout clItem2 = (ConstraintLayout) view.findViewById(R.id.clItem2);
                if (clItem2 != null) {
                    missingId = R.id.clItem3;
                    ConstraintLayout clItem3 = (ConstraintLayout) view.findViewById(R.id.clItem3);
                    if (clItem3 != null) {
                        missingId = R.id.guideTop;
                        Guideline guideTop = (Guideline) view.findViewById(R.id.guideTop);
                        if (guideTop != null) {
                            missingId = R.id.heartImage1;
                            AppCompatImageView heartImage1 = (AppCompatImageView) view.findViewById(R.id.heartImage1);
                            if (heartImage1 != null) {
                                missingId = R.id.heartImage2;
                                AppCompatImageView heartImage2 = (AppCompatImageView) view.findViewById(R.id.heartImage2);
                                if (heartImage2 != null) {
                                    missingId = R.id.heartImage3;
                                    AppCompatImageView heartImage3 = (AppCompatImageView) view.findViewById(R.id.heartImage3);
                                    if (heartImage3 != null) {
                                        missingId = R.id.ivGuideLogo;
                                        AppCompatImageView ivGuideLogo = (AppCompatImageView) view.findViewById(R.id.ivGuideLogo);
                                        if (ivGuideLogo != null) {
                                            missingId = R.id.multiText1;
                                            AppCompatTextView multiText1 = (AppCompatTextView) view.findViewById(R.id.multiText1);
                                            if (multiText1 != null) {
                                                missingId = R.id.multiText2;
                                                AppCompatTextView multiText2 = (AppCompatTextView) view.findViewById(R.id.multiText2);
                                                if (multiText2 != null) {
                                                    missingId = R.id.multiText3;
                                                    AppCompatTextView multiText3 = (AppCompatTextView) view.findViewById(R.id.multiText3);
                                                    if (multiText3 != null) {
                                                        missingId = R.id.tipsGroup;
                                                        LinearLayoutCompat tipsGroup = (LinearLayoutCompat) view.findViewById(R.id.tipsGroup);
                                                        if (tipsGroup != null) {
                                                            missingId = R.id.tvGetStarted;
                                                            AppCompatTextView tvGetStarted = (AppCompatTextView) view.findViewById(R.id.tvGetStarted);
                                                            if (tvGetStarted != null) {
                                                                missingId = R.id.tvGuideTitle;
                                                                AppCompatTextView tvGuideTitle = (AppCompatTextView) view.findViewById(R.id.tvGuideTitle);
                                                                if (tvGuideTitle != null) {
                                                                    missingId = R.id.tvGuideVersion;
                                                                    AppCompatTextView tvGuideVersion = (AppCompatTextView) view.findViewById(R.id.tvGuideVersion);
                                                                    if (tvGuideVersion != null) {
                                                                        missingId = R.id.tvTerms;
                                                                        AppCompatTextView tvTerms = (AppCompatTextView) view.findViewById(R.id.tvTerms);
                                                                        if (tvTerms != null) {
                                                                            // The layout root must be a NestedScrollView for
                                                                            // this cast; the binding is stored in the field, and
                                                                            // its root becomes the activity's content.
                                                                            setContentView((this.binding = new SettingsPanelBinding((NestedScrollView) view,
                                                                                    checkBox, clItem1, clItem2, clItem3,
                                                                                    guideTop, heartImage1, heartImage2, heartImage3, ivGuideLogo,
                                                                                    multiText1, multiText2, multiText3, tipsGroup, tvGetStarted,
                                                                                    tvGuideTitle, tvGuideVersion, tvTerms)).root);
                                                                            // Each re-read of binding is checked, and a null
                                                                            // value raises Kotlin's uninitialized-property
                                                                            // exception instead of continuing.
                                                                            SettingsPanelBinding settingsPanelBinding = this.binding;
                                                                            if (settingsPanelBinding != null) {
                                                                                // Shows the app's version name as reported by
                                                                                // AppInfoUtil.
                                                                                settingsPanelBinding.labelThree.setText(AppInfoUtil.getVersionName());
                                                                                SettingsPanelBinding settingsPanelBinding2 = this.binding;
                                                                                if (settingsPanelBinding2 != null) {
                                                                                    View getStartedView = settingsPanelBinding2.labelOne;
                                                                                    // The listener receives the clicked view, the value
                                                                                    // 800 and this activity; what a tap does is decided
                                                                                    // there.
                                                                                    getStartedView.setOnClickListener(new GuideAgreeClickListener(getStartedView, 800L, this));
                                                                                    SettingsPanelBinding settingsPanelBinding3 = this.binding;
                                                                                    if (settingsPanelBinding3 != null) {
                                                                                        // The label's current text is both searched and
                                                                                        // wrapped, so its indexes match the spannable copy
                                                                                        // exactly.
                                                                                        CharSequence text = settingsPanelBinding3.labelFour.getText();
                                                                                        SpannableString spannableString2 = new SpannableString(text);
                                                                                        PrivacyLinkSpan privacyLinkSpan = new PrivacyLinkSpan(this);
                                                                                        TermsLinkSpan termsLinkSpan = new TermsLinkSpan(this);
                                                                                        String string = getString(R.string.terms_of_us);
                                                                                        // Finds the first case-sensitive match of the
                                                                                        // localized phrase; for the text "Agree to Terms of
                                                                                        // Use" and the phrase "Terms of Use", k is 9 and
                                                                                        // length is 21.
                                                                                        int k = StringsKt.indexOf(text, string, 0, false);
                                                                                        // The label text must contain both phrases; if one
                                                                                        // is absent, indexOf returns -1 and setSpan receives
                                                                                        // a negative start.
                                                                                        int length = string.length() + k;
                                                                                        String string2 = getString(R.string.privacy_policy);
                                                                                        int k2 = StringsKt.indexOf(text, string2, 0, false);
                                                                                        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed
                                                                                        // at either edge of a range does not join the span.
                                                                                        spannableString2.setSpan(privacyLinkSpan, k, length, 33);
                                                                                        // The second range uses the same start-plus-length
                                                                                        // rule as the first.
                                                                                        spannableString2.setSpan(termsLinkSpan, k2, string2.length() + k2, 33);
                                                                                        SettingsPanelBinding settingsPanelBinding4 = this.binding;
                                                                                        if (settingsPanelBinding4 != null) {
                                                                                            // The spans take effect only once the spannable copy
                                                                                            // replaces the label's text.
                                                                                            settingsPanelBinding4.labelFour.setText(spannableString2);
                                                                                            SettingsPanelBinding settingsPanelBinding5 = this.binding;
                                                                                            if (settingsPanelBinding5 != null) {
                                                                                                // LinkMovementMethod passes taps on the text to its
                                                                                                // link spans; without it the spans would draw but
                                                                                                // never react.
                                                                                                settingsPanelBinding5.labelFour.setMovementMethod(LinkMovementMethod.getInstance());
                                                                                                SettingsPanelBinding settingsPanelBinding6 = this.binding;
                                                                                                if (settingsPanelBinding6 != null) {
                                                                                                    settingsPanelBinding6.labelFour.setClickable(true);
                                                                                                    SettingsPanelBinding settingsPanelBinding7 = this.binding;
                                                                                                    if (settingsPanelBinding7 != null) {
                                                                                                        // Color 0 is fully transparent, so a tapped phrase
                                                                                                        // gets no highlight background.
                                                                                                        settingsPanelBinding7.labelFour.setHighlightColor(0);
                                                                                                        // Sends a duration analytics event whose name comes
                                                                                                        // from XorCipher, leaving the optional fields null.
                                                                                                        AnalyticsEventsKt.sendDurationEvent(XorCipher.xorDecode(new byte[]{},
                                                                                                                new byte[]{}), null, null, null,
                                                                                                                null, null, null, null, null, null,
                                                                                                                null, null, 4094);
                                                                                                        // Hands this activity and the shared UnitCallback to
                                                                                                        // AppGlobals for back-press handling; setup ends
                                                                                                        // here on success.
                                                                                                        AppGlobals.onBackPressed(this, UnitCallback.INSTANCE);
                                                                                                        return;
                                                                                                    }
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                                                                                                    throw null;
                                                                                                }
                                                                                                Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                                                                                                throw null;
                                                                                            }
                                                                                            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                                                                                            throw null;
                                                                                        }
                                                                                        Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                                                                                        throw null;
                                                                                    }
                                                                                    Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                                                                                    throw null;
                                                                                }
                                                                                Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                                                                                throw null;
                                                                            }
                                                                            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                                                                            throw null;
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
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form of the first id that was not
        // found.
        String resourceName = view.getResources().getResourceName(missingId);
        // The decoded prefix and the resource name together make up the exception message.
        throw new NullPointerException(XorCipher.xorDecode(new byte[]{},
                new byte[]{}).concat(resourceName));
    }
}
