/*
 * Subscription screen: onCreate gets a SubsViewModel, inflates the layout, gathers the required
 * children into a SubsBinding and asks the view model to start a purchase with the launch source.
 * It then wires listeners with an 800 ms repeat window to the terms and privacy texts, the back
 * icon and the binding's emptyView. It also sends a duration analytics event that carries the same
 * source. viewModel and binding are assigned before any listener exists, because
 * SubscribeClickListener reads both from this activity when clicked.
 */
package com.evtetor.weather.iap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.evtetor.weather.R;

import app.startup.AnalyticsEventsKt;

import app.weather.ui.XorCipher;
import app.ui.binding3.SubsBinding;
import app.subs.ui.SubsViewModel;

public final class SubsActivity extends AppCompatActivity {

    /**
     * Assigned at the start of onCreate; SubscribeClickListener reads it when clicked.
     */
    public SubsViewModel viewModel;

    /**
     * Built once in onCreate; the view model and SubscribeClickListener both receive it.
     */
    public SubsBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.viewModel = new ViewModelProvider(this).get(SubsViewModel.class);
        // Inflated without a parent; the root is later cast to NestedScrollView, so the layout's
        // root must be one or the cast throws.
        View view = this.getLayoutInflater().inflate(R.layout.activity_subs, null, false);
        // Each lookup throws if its id is absent, so a layout mismatch fails here at startup
        // rather than at first use.
        ConstraintLayout clSubsProduct3 = bindView(view, R.id.clSubsProduct3);
        Guideline guideTop = bindView(view, R.id.guideTop);
        AppCompatImageView icSubsAd = bindView(view, R.id.icSubsAd);
        AppCompatImageView icSubsRadar = bindView(view, R.id.icSubsRadar);
        AppCompatImageView icSubsWeather = bindView(view, R.id.icSubsWeather);
        AppCompatImageView ivSubsBack = bindView(view, R.id.ivSubsBack);
        LinearLayoutCompat llRetry = bindView(view, R.id.ll_retry);
        LinearLayoutCompat llSubs = bindView(view, R.id.llSubs);
        LinearLayoutCompat llSubsProduct1 = bindView(view, R.id.llSubsProduct1);
        LinearLayoutCompat llSubsProduct2 = bindView(view, R.id.llSubsProduct2);
        LinearLayoutCompat llSubsProduct3 = bindView(view, R.id.llSubsProduct3);
        ProgressBar pbSubsLoading = bindView(view, R.id.pbSubsLoading);
        AppCompatTextView tvDesProduct1 = bindView(view, R.id.tvDesProduct1);
        AppCompatTextView tvDesProduct2 = bindView(view, R.id.tvDesProduct2);
        AppCompatTextView tvDesProduct3 = bindView(view, R.id.tvDesProduct3);
        AppCompatTextView tvSale = bindView(view, R.id.tvSale);
        AppCompatTextView tvSubsCancel = bindView(view, R.id.tvSubsCancel);
        AppCompatTextView tvSubsDes = bindView(view, R.id.tvSubsDes);
        AppCompatTextView tvSubsPrivacy = bindView(view, R.id.tvSubsPrivacy);
        AppCompatTextView tvSubsTerms = bindView(view, R.id.tvSubsTerms);
        AppCompatTextView tvSubsTitle = bindView(view, R.id.tvSubsTitle);
        AppCompatTextView tvTitleProduct1 = bindView(view, R.id.tvTitleProduct1);
        AppCompatTextView tvTitleProduct2 = bindView(view, R.id.tvTitleProduct2);
        AppCompatTextView tvTitleProduct3 = bindView(view, R.id.tvTitleProduct3);
        this.binding = new SubsBinding((NestedScrollView) view,
                clSubsProduct3, guideTop, icSubsAd, icSubsRadar, icSubsWeather,
                ivSubsBack, llRetry, llSubs, llSubsProduct1,
                llSubsProduct2, llSubsProduct3, pbSubsLoading, tvDesProduct1, tvDesProduct2,
                tvDesProduct3, tvSale, tvSubsCancel, tvSubsDes, tvSubsPrivacy,
                tvSubsTerms, tvSubsTitle, tvTitleProduct1, tvTitleProduct2, tvTitleProduct3);
        // Content is set from the binding's root, the same inflated view the children came from.
        this.setContentView(this.binding.root);
        // Source is null when there is no intent or no from_source_s extra, and is passed on
        // unchanged.
        Intent intent = this.getIntent();
        String source;
        if (intent == null) {
            source = null;
        } else {
            source = intent.getStringExtra("from_source_s");
        }

        // The purchase starts as soon as the screen opens, before any click.
        this.viewModel.startPurchase(this, this.binding, source);
        View terms = this.binding.tvSubsTerms;
        // All four listeners use the same 800 ms window against repeated clicks.
        terms.setOnClickListener(new TermsClickListener(terms, 800L, this));
        View privacy = this.binding.tvSubsPrivacy;
        privacy.setOnClickListener(new PrivacyClickListener(privacy, 800L, this));
        View back = this.binding.ivSubsBack;
        back.setOnClickListener(new CloseClickListener(back, 800L, this));
        // The launch source is included in the analytics event.
        AnalyticsEventsKt.sendDurationEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null,
                null, null, source, null, null, null, null,
                null, null, null, 4078);
        View retry = this.binding.emptyView;
        // The retry listener keeps the launch source, so a restarted purchase gets the same value.
        retry.setOnClickListener(new SubscribeClickListener(retry, 800L, this, source));
    }

    // Looks up a required child view and fails with the missing resource name if it is absent
    private static <T extends View> T bindView(View root, int id) {
        T found = root.findViewById(id);
        if (found == null) {
            // The id's resource name is appended to the message, naming the missing view.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException(XorCipher.xorDecode(new byte[]{},
                    new byte[]{}).concat(resourceName));
        }
        return found;
    }
}
