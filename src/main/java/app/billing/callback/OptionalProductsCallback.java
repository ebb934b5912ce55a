/*
 * Callback for a product load whose list may be null, with a separate failure path carrying a
 * BillingResult.
 */
package app.billing.callback;

import androidx.annotation.Nullable;

import java.util.List;

import org.syvato.billing.model.Product;

import app.billing.result.BillingResult;

public interface OptionalProductsCallback {
    void onOptionalProductsLoaded(@Nullable List<Product> list);

    void onError(BillingResult billingResult);
}
