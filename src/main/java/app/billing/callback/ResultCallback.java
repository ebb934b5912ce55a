/*
 * Completion callback with no payload: success, or failure carried as a BillingResult.
 */
package app.billing.callback;

import app.billing.result.BillingResult;

public interface ResultCallback {
    void onSuccess();

    void onError(BillingResult billingResult);
}
