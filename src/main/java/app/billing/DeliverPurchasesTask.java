/*
 * Runnable that reads the cached purchases and gives them to the manager's listener through
 * onProductsLoaded. It reaches the manager through the setup callback's enclosing listener, and
 * that listener must be set when it runs.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

import app.billing.cache.ProductCache;

/**
 * Passes the locally cached purchase details to the purchase listener.
 */
public class DeliverPurchasesTask implements Runnable {
    public final BillingSetupListener.SetupCallback callback;

    public DeliverPurchasesTask(BillingSetupListener.SetupCallback setupCallback) {
        callback = setupCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        List<Purchase> cachedDetails = ProductCache.listCachedDetails();
        callback.setup.owner.listener.onProductsLoaded(cachedDetails);
    }
}
