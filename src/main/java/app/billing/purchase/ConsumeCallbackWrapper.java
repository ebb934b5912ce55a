/*
 * Turns a loaded purchase list into processing of each purchase. Every purchase goes to one shared
 * PurchaseProcessor with the same ResultListener, and errors are forwarded unchanged.
 * PurchaseManager.queryPurchases places it behind a HistoryCallbackWrapper.
 */
package app.billing.purchase;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.List;

import app.billing.callback.PurchaseHistoryCallback;
import app.billing.callback.ResultListener;
import app.billing.result.BillingResult;

public final class ConsumeCallbackWrapper implements PurchaseHistoryCallback {
    public final PurchaseProcessor processor;
    public final ResultListener listener;


    public ConsumeCallbackWrapper(PurchaseManager manager, PurchaseProcessor processor, ResultListener resultListener) {

        this.processor = processor;
        this.listener = resultListener;
    }

    @Override
    public final void onError(BillingResult billingResult) {
        this.listener.onError(billingResult);
    }

    @Override
    public final void onHistoryLoaded(@NonNull List<Purchase> list) {
        // Purchases are processed one after another with the same listener, so a list of three
        // purchases can produce up to three success or error callbacks.
        for (Purchase purchase : list) {
            PurchaseProcessor processor = this.processor;
            ResultListener resultListener = this.listener;
            processor.processPurchase(purchase, resultListener);
        }
    }

}
