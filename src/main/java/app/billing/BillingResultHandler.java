/*
 * Holds the context of one product fetch: the manager, sku, listener, account info and payload.
 * ProductFetcher reads these fields when a fetch succeeds, or calls deliverResult when it fails.
 */
package app.billing;

import app.billing.callback.ProductsCallback;
import r.a.b.model.AccountInfo;
import billing.query.ProductFetcher;
import app.billing.result.BillingResult;

/**
 * Receives the outcome of a product fetch and reports failures to the listener.
 */
public class BillingResultHandler implements ProductFetcher.FetchCallback {
    public final BillingManager owner;
    public final String sku;
    public final ProductsCallback listener;
    public final AccountInfo callback;
    public final String developerPayload;

    public BillingResultHandler(BillingManager billingManager, String sku, ProductsCallback productsCallback, AccountInfo profileInfo, String developerPayload) {
        owner = billingManager;
        this.sku = sku;
        this.listener = productsCallback;
        this.callback = profileInfo;
        this.developerPayload = developerPayload;
    }

    /**
     * A failure goes to the listener if one is set. The response code is then written as text into
     * the account info's subtitle and logged through BillingEvents with no product list.
     */
    public void deliverResult(BillingResult billingResult) {
        ProductsCallback productsCallback = listener;
        if (productsCallback != null) {
            productsCallback.onError(billingResult);
        }
        this.callback.subtitle = String.valueOf(billingResult.responseCode);
        BillingEvents.logQuery(this.callback, null, billingResult);
    }
}
