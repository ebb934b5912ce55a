/*
 * Builds the Play billing client for the manager and starts its connection, with a
 * BillingSetupListener receiving the setup outcome. The manager's context and the registry's
 * purchase-update listener must both exist. If either is missing, IllegalArgumentException is
 * thrown before any client is built.
 */
package app.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;

import app.billing.registry.PurchaseRegistry;

/**
 * Task responsible for starting the connection between billing and store.
 */
public class StartConnectionTask implements Runnable {
    public final BillingManager owner;

    public StartConnectionTask(BillingManager billingManager) {
        owner = billingManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        BillingManager billingManager = owner;
        Context context = billingManager.context;
        PurchaseRegistry listener = PurchaseRegistry.getListener();
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        // Replaces any earlier client stored on the manager; pending purchases are enabled when
        // the client is built.
        billingManager.billingClient = BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build();
        billingManager.billingClient.startConnection(new BillingSetupListener(billingManager));
    }
}
