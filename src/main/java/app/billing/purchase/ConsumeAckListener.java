/*
 * Chain listener that PurchaseProcessor gives to ProductLookup. It keeps the caller's
 * ResultListener; the processor argument is not stored.
 */
package app.billing.purchase;

import app.billing.callback.ResultListener;
import billing.query.ProductLookup;

public final class ConsumeAckListener implements ProductLookup.ChainListener {
    public final ResultListener callback;

    public ConsumeAckListener(PurchaseProcessor processor, ResultListener resultListener) {
        this.callback = resultListener;
    }
}
