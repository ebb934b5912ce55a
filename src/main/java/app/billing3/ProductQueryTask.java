/*
 * Runnable that starts delivery for a list of products already collected. An empty list is
 * reported as NO_DATA right away; otherwise the manager's attempt count is primed and retryQuery
 * decides whether to deliver.
 */
package app.billing3;

import java.util.List;

import app.billing.callback.ProductsCallback;
import app.billing.response.ResponseCodes;
import r.a.b.model.AccountInfo;
import app.billing.result.BillingResult;

public final class ProductQueryTask implements Runnable {
    public final AccountInfo account;
    public final ProductsCallback callback;
    public final BillingManager manager;
    public final List products;

    public ProductQueryTask(BillingManager manager, List list, ProductsCallback productsCallback, AccountInfo accountInfo) {
        this.manager = manager;
        this.products = list;
        this.callback = productsCallback;
        this.account = accountInfo;
    }

    @Override
    public final void run() {
        // No retryQuery call happens on this path, so nothing is logged or cached.
        if (this.products.isEmpty()) {
            // Keeps later retryQuery calls out of the delivery range
            this.manager.attemptCount = -9;
            ProductsCallback productsCallback = this.callback;
            if (productsCallback != null) {
                productsCallback.onError(new BillingResult(ResponseCodes.NO_DATA));
                return;
            }
            return;
        }
        // Primed to 1 so the increment inside retryQuery brings it to 2, the upper end of the
        // delivery range.
        this.manager.attemptCount = 1;
        BillingManager.retryQuery(this.manager, this.products, this.account, this.callback);
    }
}
