package app.billing.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one purchases-updated listener given to the billing client; hands every update to the listeners
 * registered with it (each PurchaseManager adds itself).
 */
public final class PurchaseRegistry implements PurchasesUpdatedListener {
    private static volatile PurchaseRegistry instance;

    public final List<PurchasesUpdatedListener> listeners = new CopyOnWriteArrayList<>();

    public static PurchaseRegistry getInstance() {
        if (instance == null) {
            synchronized (PurchaseRegistry.class) {
                if (instance == null) {
                    instance = new PurchaseRegistry();
                }
            }
        }
        return instance;
    }

    /** The registry as the billing client's listener. */
    public static PurchaseRegistry getListener() {
        return getInstance();
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> purchases) {
        for (PurchasesUpdatedListener listener : listeners) {
            listener.onPurchasesUpdated(result, purchases);
        }
    }
}
