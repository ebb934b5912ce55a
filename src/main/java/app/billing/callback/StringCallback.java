/*
 * Callback that receives a non-null string on success. PurchaseManager passes it each new
 * purchase's first product id.
 */
package app.billing.callback;

import androidx.annotation.NonNull;

import app.billing.result.BillingResult;

public interface StringCallback {
    void onSuccess(@NonNull String str);

    void onError(BillingResult billingResult);
}
