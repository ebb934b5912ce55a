/*
 * Receives the billing client's result for acknowledging one purchase. A nonzero code becomes this
 * package's BillingResult, which goes to the caller's listener if there is one and to analytics.
 * Code 0 reports success to the listener and logs success once per product id, tracked in the
 * owning processor's acknowledgedTokens.
 */
package app.billing.purchase;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.Purchase;

import app.billing.BillingEvents;
import app.billing.callback.ResultListener;
import r.a.b.model.PurchaseEvent;
import app.billing.response.ResponseCodes;
import app.billing.result.BillingResult;

public final class PurchaseAckListener implements AcknowledgePurchaseResponseListener {
    public final PurchaseEvent analytics;
    public final PurchaseProcessor owner;
    public final ResultListener callback;
    public final Purchase purchase;

    public PurchaseAckListener(PurchaseProcessor processor, Purchase purchase2, ResultListener resultListener, PurchaseEvent purchaseEvent) {
        this.owner = processor;
        this.purchase = purchase2;
        this.callback = resultListener;
        this.analytics = purchaseEvent;
    }

    public final void onAcknowledgePurchaseResponse(@NonNull com.android.billingclient.api.BillingResult response) {
        // Any code other than 0 (BillingResponseCode.OK) counts as failure, and the client's debug
        // message is kept with it.
        if (response.getResponseCode() != 0) {
            BillingResult billingResult = new BillingResult(response.getResponseCode(), response.getDebugMessage());
            PurchaseProcessor.notifyCallback(this.callback, billingResult);
            BillingEvents.logAcknowledgeResult(this.analytics, billingResult);
            return;
        }
        // The listener is null when the purchase came from PurchaseManager.onPurchasesUpdated,
        // which passes null.
        if (this.callback != null) {
            this.callback.onSuccess();
        }
        // acknowledgedTokens holds product ids. This check logs the success event at most once per
        // product for each processor, while onSuccess above runs on every successful response.
        if (!this.owner.acknowledgedTokens.contains(this.purchase.getProducts().get(0))) {
            this.owner.acknowledgedTokens.add((String) this.purchase.getProducts().get(0));
            BillingEvents.logAcknowledgeResult(this.analytics, new BillingResult(ResponseCodes.SUCCESS));
        }
    }
}
