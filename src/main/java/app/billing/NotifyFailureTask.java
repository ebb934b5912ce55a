package app.billing;

/**
 * Notifies the purchase listener once the billing setup has succeeded.
 */
public class NotifyFailureTask implements Runnable {
    public final BillingManager owner;

    public NotifyFailureTask(BillingManager billingManager) {
        owner = billingManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        BillingManager.PurchaseListener purchaseListener = owner.listener;
        if (purchaseListener != null) {
            purchaseListener.onFinished();
        }
    }
}
