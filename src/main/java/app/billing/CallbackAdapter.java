/*
 * Bridges a ResultCallback to an OptionalProductsCallback. Errors are forwarded unchanged, while
 * success starts a purchase query on the owning manager, which reports back to that same callback.
 * The callback must be non-null, because onError uses it without a check.
 */
package app.billing;

import app.billing.callback.OptionalProductsCallback;
import app.billing.callback.ResultCallback;
import app.billing.result.BillingResult;

/**
 * Adapter for the callback listener.
 */
public class CallbackAdapter implements ResultCallback {
    public final BillingManager owner;
    public final OptionalProductsCallback callback;

    public CallbackAdapter(BillingManager billingManager, OptionalProductsCallback optionalProductsCallback) {
        owner = billingManager;
        this.callback = optionalProductsCallback;
    }

    @Override // app.billing.callback.ResultCallback
    public void onError(BillingResult billingResult) {
        this.callback.onError(billingResult);
    }

    @Override // app.billing.callback.ResultCallback
    public void onSuccess() {
        BillingManager billingManager = this.owner;
        billingManager.queryPurchases(this.callback);
    }
}
