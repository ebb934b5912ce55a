/*
 * Collects loaded products into the list it was given and routes every outcome, success or error,
 * through BillingManager.retryQuery. The manager's attempt count then decides whether the wrapped
 * callback hears about it.
 */
package app.billing3;

import java.util.List;

import org.syvato.billing.model.Product;

import app.billing.callback.ProductsCallback;
import r.a.b.model.AccountInfo;
import app.billing.result.BillingResult;

public final class RetryCallback implements ProductsCallback {
    public final AccountInfo info;
    public final ProductsCallback callback;
    public final BillingManager manager;
    public final List list;

    public RetryCallback(BillingManager manager, List list, AccountInfo accountInfo, ProductsCallback productsCallback) {
        this.manager = manager;
        this.list = list;
        this.info = accountInfo;
        this.callback = productsCallback;
    }

    @Override
    public final void onProductsLoaded(List<Product> products) {
        // The list is changed in place, so whoever supplied it sees the added products too.
        this.list.addAll(products);
        BillingManager.retryQuery(this.manager, this.list, this.info, this.callback);
    }

    @Override
    public final void onError(BillingResult result) {
        // The incoming error is ignored; only the attempt count advances.
        BillingManager.retryQuery(this.manager, this.list, this.info, this.callback);
    }
}
