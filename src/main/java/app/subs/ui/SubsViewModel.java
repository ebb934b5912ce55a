/*
 * Starts the product query for the subscription screen and fills each product slot when results
 * arrive. startPurchase shows the loading view and passes a PurchaseCallback to BillingManager.
 * That callback later calls bindProductView for each matched product. bindProductView writes the
 * title and description from the product's first subscription detail and attaches a throttled
 * click listener that starts the purchase.
 */
package app.subs.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModel;

import com.evtetor.weather.R;

import app.billing.BillingManager;
import app.billing.prefs.PrefsState;
import app.config3.AppInfoUtil;
import app.listeners.AppGlobals;
import app.ui.binding3.SubsBinding;

import java.util.Locale;

import org.syvato.billing.model.PeriodType;
import org.syvato.billing.model.Product;
import org.syvato.billing.model.ProductSubsDetail;

public final class SubsViewModel extends ViewModel {
    public final void startPurchase(Activity activity, SubsBinding binding, String pageSource) {
        binding.loadingView.setVisibility(View.VISIBLE);
        BillingManager billingManager = BillingManager.getInstance(activity);
        // Set before the query is sent, recording in PrefsState that products were requested.
        PrefsState.productsRequested = true;
        billingManager.queryProducts("",
                "", new PurchaseCallback(activity, binding, pageSource, this));
    }

    public final void bindProductView(Activity activity, Product product, View targetView, AppCompatTextView title, AppCompatTextView description, String pageSource) {
        // The slot becomes visible even when the product has no subscription detail; its texts
        // then stay unchanged, but it still gets a click listener.
        targetView.setVisibility(View.VISIBLE);
        ProductSubsDetail subsDetail = AppGlobals.firstOrNull(product.getProductDetail().getSubsDetails());
        if (subsDetail != null) {
            if (subsDetail.hasFree()) {
                title.setText(AppInfoUtil.application.getString(R.string.subs_free_trial));
                int freeCount = subsDetail.getFreeCount();
                String freeType = subsDetail.getFreeType().toString().toLowerCase(Locale.ROOT);
                // Builds strings such as "7-day" for a 7-count DAY trial, using the lower-cased
                // enum name.
                String freeDuration = freeCount + "-" + freeType;
                // A count of 1 drops the number, so a monthly plan reads "price/month" and a
                // 3-month plan reads "price/3-month".
                String billingPeriod = subsDetail.getCount() > 1 ? subsDetail.getCount() + "-" + subsDetail.getType().toString().toLowerCase(Locale.ROOT) : subsDetail.getType().toString().toLowerCase(Locale.ROOT);
                description.setText(description.getContext().getString(R.string.subs_free_trial_des, freeDuration, subsDetail.getFormatPrice() + "/" + billingPeriod));
            } else {
                int count = subsDetail.getCount();
                PeriodType type = subsDetail.getType();
                // The weekly, monthly or yearly title is used only when the count is 1. Any other
                // type, or a count above 1, uses the generic title with a "count-TYPE" string such
                // as "6-MONTH", which is not lower-cased here.
                title.setText(count == 1 ? type == PeriodType.WEEK ? title.getContext().getString(R.string.subs_title_weekly) : type == PeriodType.MONTH ? title.getContext().getString(R.string.subs_title_monthly) : type == PeriodType.YEAR ? title.getContext().getString(R.string.subs_title_yearly) : title.getContext().getString(R.string.subs_title_other, subsDetail.getCount() + "-" + subsDetail.getType()) : title.getContext().getString(R.string.subs_title_other, subsDetail.getCount() + "-" + subsDetail.getType()));
                String pricePeriod = subsDetail.getCount() > 1 ? subsDetail.getCount() + "-" + subsDetail.getType().toString().toLowerCase(Locale.ROOT) : subsDetail.getType().toString().toLowerCase(Locale.ROOT);
                description.setText(description.getContext().getString(R.string.subs_normal_des, subsDetail.getFormatPrice() + "/" + pricePeriod));
            }
        }
        // 800 ms is the minimum gap between accepted clicks on this slot.
        targetView.setOnClickListener(new ThrottledClickListener(targetView, 800L, this, activity, product, pageSource));
    }
}
