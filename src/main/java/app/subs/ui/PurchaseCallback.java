/*
 * Receives the result of the product query for the subscription screen and renders it on the UI
 * thread. On error it hides the loading view, shows the empty view and may log an event. On
 * success it compares each product's unit id with three keys, binds each match to one of three
 * product slots through SubsViewModel, and shows the yearly saving of the third slot against the
 * second. annualPrice turns a product's first subscription period into a per-year amount for that
 * comparison.
 */
package app.subs.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.billing.XorStrings;
import app.billing.callback.ProductsCallback;
import app.config.AppConfig;
import app.billing.result.BillingResult;
import app.billing.BillingEvents;
import kotlin.math.MathKt;
import app.listeners.AppGlobals;
import app.weather.ui.XorCipher;
import app.ui.binding3.SubsBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.syvato.billing.model.PeriodType;
import org.syvato.billing.model.Product;
import org.syvato.billing.model.ProductDetail;
import org.syvato.billing.model.ProductSubsDetail;

public final class PurchaseCallback implements ProductsCallback {
    public final Activity activity;
    public final SubsBinding binding;
    public final String pageSource;
    public final SubsViewModel viewModel;

    public PurchaseCallback(Activity activity, SubsBinding binding, String pageSource, SubsViewModel viewModel) {
        this.activity = activity;
        this.binding = binding;
        this.pageSource = pageSource;
        this.viewModel = viewModel;
    }

    @Override
    public void onError(BillingResult error) {
        // Results can arrive after the screen is gone, so both callbacks return early when the
        // activity is no longer alive; the UI work then moves to the UI thread.
        if (!AppGlobals.isActivityAlive(activity)) return;
        activity.runOnUiThread(() -> showPurchaseError(binding, error, pageSource));
    }

    public static final void showPurchaseError(SubsBinding binding, BillingResult error, String pageSource) {
        binding.loadingView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.VISIBLE);
        // The bundle carries the page source and, when an error is given, its response code
        // appended to a decoded prefix.
        Bundle fallbackBundle = new Bundle();
        fallbackBundle.putString(XorStrings.xorDecode(new byte[]{}, new byte[]{}), "");
        fallbackBundle.putString(XorStrings.xorDecode(new byte[]{}, new byte[]{}), pageSource);
        if (error != null) {
            fallbackBundle.putString(XorStrings.xorDecode(new byte[]{}, new byte[]{}), XorStrings.xorDecode(new byte[]{}, new byte[]{}) + error.responseCode);
        }
        // The event is logged only when both AppConfig checks pass; the loading and empty views
        // change either way.
        if (AppConfig.isAdsEnabled() && AppConfig.showAd2) {
            AppConfig.logEvent(84017525, fallbackBundle);
        }
    }

    @Override
    @SuppressLint("")
    public void onProductsLoaded(List<Product> products) {
        if (!AppGlobals.isActivityAlive(activity)) return;
        Activity activity = this.activity;
        activity.runOnUiThread(() -> showProducts(binding, products, pageSource, viewModel, activity, this));
    }

    public static final void showProducts(SubsBinding binding, List products, String pageSource, SubsViewModel viewModel, Activity activity, PurchaseCallback callback) {
        Product product;
        binding.loadingView.setVisibility(View.GONE);
        ArrayList<Product> visibleProducts = new ArrayList<>();
        // Both prices stay 0 unless a product matched the second or third key. A third price of 0
        // turns off the discount badge below.
        long thirdProductAnnualPrice = 0L;
        long secondProductAnnualPrice = 0L;
        if (products != null) {
            for (Object item : products) {
                product = (Product) item;
                // The three checks are independent, so a product matching several keys would be
                // bound to each matching slot and added to the list once per match. A product
                // matching none is skipped and never shown.
                if (Intrinsics.areEqual(product.getProductData().getUnitId(), XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                    viewModel.bindProductView(activity, product, binding.productView1, binding.titleView1, binding.descView1, pageSource);
                    visibleProducts.add(product);
                }
                if (Intrinsics.areEqual(product.getProductData().getUnitId(), XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                    viewModel.bindProductView(activity, product, binding.productView2, binding.titleView2, binding.descView2, pageSource);
                    visibleProducts.add(product);
                    secondProductAnnualPrice = callback.annualPrice(product);
                }
                if (Intrinsics.areEqual(product.getProductData().getUnitId(), XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                    viewModel.bindProductView(activity, product, binding.productView3, binding.titleView3, binding.descView3, pageSource);
                    visibleProducts.add(product);
                    thirdProductAnnualPrice = callback.annualPrice(product);
                }
            }
        }
        // The empty view shows when no product matched any key, including when products is null.
        binding.emptyView.setVisibility(visibleProducts.isEmpty() ? View.VISIBLE : View.GONE);
        BillingEvents.logProductsShown(visibleProducts, "", pageSource);
        // Show the saving of the third product against the second, per year
        if (1L <= thirdProductAnnualPrice && thirdProductAnnualPrice < secondProductAnnualPrice) {
            int discount = MathKt.roundToInt((secondProductAnnualPrice - thirdProductAnnualPrice) * 100.0 / secondProductAnnualPrice);
            binding.discountView.setVisibility(View.VISIBLE);
            binding.discountView.setText("-" + discount + "%");
        }
    }

    /**
     * Scales the first subscription detail's amount to a year (365 days, 52 weeks, 12 months) and
     * divides by its period count using integer division, in the amount's own units. Example:
     * 3,000,000 per 2 WEEK gives 3,000,000 × 52 / 2 = 78,000,000. Returns 0 when the detail, the
     * list, its first entry or the type is missing, and for any other period type.
     */
    public final long annualPrice(Product product) {
        ProductDetail productDetail = product.getProductDetail();
        if (productDetail != null) {
            List<ProductSubsDetail> subsDetails = productDetail.getSubsDetails();
            if (subsDetails != null) {
                ProductSubsDetail subsDetail = AppGlobals.firstOrNull(subsDetails);
                if (subsDetail != null) {
                    PeriodType type = subsDetail.getType();
                    if (type != null) {
                        switch (type) {
                            case DAY:
                                return subsDetail.getAmount() * 365 / subsDetail.getCount();
                            case WEEK:
                                return subsDetail.getAmount() * 52 / subsDetail.getCount();
                            case MONTH:
                                return subsDetail.getAmount() * 12 / subsDetail.getCount();
                            case YEAR:
                                return subsDetail.getAmount() / subsDetail.getCount();
                            default:
                                break;
                        }
                    }
                }
            }
        }
        return 0L;
    }
}
