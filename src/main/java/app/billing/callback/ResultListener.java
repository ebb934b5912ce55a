/*
 * Success-or-error listener used by the purchase package; onError receives a BillingResult.
 */
package app.billing.callback;

import app.billing.result.BillingResult;

public interface ResultListener {
    void onSuccess();

    void onError(BillingResult billingResult);
}
