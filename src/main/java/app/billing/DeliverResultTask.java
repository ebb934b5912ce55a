/*
 * Runnable that holds one billing result and, when run, passes it to the manager listener's
 * onFailure. It does nothing if no listener is set. BillingSetupListener either runs it directly
 * or posts it to the main thread.
 */
package app.billing;

import app.billing.result.BillingResult;

/**
 * Delivers a failed billing result to the purchase listener.
 */
public class DeliverResultTask implements Runnable {
    public final BillingManager owner;
    public final BillingResult result;

    public DeliverResultTask(BillingManager billingManager, BillingResult billingResult) {
        owner = billingManager;
        this.result = billingResult;
    }

    @Override // java.lang.Runnable
    public void run() {
        BillingManager.PurchaseListener purchaseListener = owner.listener;
        if (purchaseListener != null) {
            purchaseListener.onFailure(this.result);
        }
    }
}
