package app.billing.purchase;

import androidx.annotation.NonNull;

import j.c.a.a.b_2;
import j.c.a.a.g_2;
import j.c.a.a.l_2;

import app.billing.callback.ResultListener;
import r.a.b.model.PurchaseEvent;
import app.billing.response.ResponseCodes;
import app.billing.result.BillingResult;

public final class PurchaseAckListener implements b_2 {
    public final PurchaseEvent analytics;
    public final PurchaseProcessor owner;
    public final ResultListener callback;
    public final l_2 purchase;

    public PurchaseAckListener(PurchaseProcessor processor, l_2 purchase2, ResultListener resultListener, PurchaseEvent purchaseEvent) {
        this.owner = processor;
        this.purchase = purchase2;
        this.callback = resultListener;
        this.analytics = purchaseEvent;
    }

    public final void a(@NonNull g_2 response) {
        if (response.a_5 != 0) {
            BillingResult billingResult = new BillingResult(response.a_5, response.b);
            PurchaseProcessor.notifyCallback(this.callback, billingResult);
            j.l.d.x.c.i(this.analytics, billingResult);
            return;
        }
        if (this.callback != null) {
            this.callback.onSuccess();
        }
        if (!this.owner.acknowledgedTokens.contains(this.purchase.a().get(0))) {
            this.owner.acknowledgedTokens.add((String) this.purchase.a().get(0));
            j.l.d.x.c.i(this.analytics, new BillingResult(ResponseCodes.SUCCESS));
        }
    }
}
