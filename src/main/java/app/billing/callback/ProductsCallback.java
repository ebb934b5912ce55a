/*
 * Callback that receives a loaded product list, or a BillingResult when loading fails.
 */
package app.billing.callback;

import java.util.List;

import org.syvato.billing.model.Product;

import app.billing.result.BillingResult;

public interface ProductsCallback {
    void onProductsLoaded(List<Product> list);

    void onError(BillingResult billingResult);
}
