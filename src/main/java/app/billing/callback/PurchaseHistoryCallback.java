/*
 * Callback that receives a non-null list of purchases, or a BillingResult on failure.
 * HistoryCallbackWrapper and ConsumeCallbackWrapper chain through it.
 */
package app.billing.callback;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.List;

import app.billing.result.BillingResult;

public interface PurchaseHistoryCallback {
    void onHistoryLoaded(@NonNull List<Purchase> list);

    void onError(BillingResult billingResult);
}
