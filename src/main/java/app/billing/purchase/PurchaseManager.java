/*
 * Listens for purchase updates from the billing client and sends new purchases on to
 * acknowledgement. onPurchasesUpdated skips purchases whose first product id is already in the
 * static processedTokens. It reports each remaining purchase to stringCallback and analytics, then
 * hands purchased, unacknowledged ones to a new PurchaseProcessor; failures go through
 * emitThrottled. queryPurchases runs queryPurchasesAsync, then HistoryCallbackWrapper,
 * ConsumeCallbackWrapper and PurchaseProcessor, for purchases the client already reports.
 */
package app.billing.purchase;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingEvents;
import app.billing.cache.ProductCache;
import app.billing.callback.PurchaseHistoryCallback;
import app.billing.callback.ResultListener;
import app.billing.callback.StringCallback;
import r.a.b.model.PurchaseEvent;
import app.billing.registry.PurchaseRegistry;
import app.billing.response.ResponseCodes;
import app.billing.result.BillingResult;

import static app.billing.XorStrings.xorDecode;

public final class PurchaseManager implements PurchasesUpdatedListener {
    /**
     * Static, so all instances share it for the life of the process. It holds product ids, and
     * this class only ever adds to it, so a later update carrying an id already seen is ignored.
     */
    public static final List<String> processedTokens;
    /**
     * Time in milliseconds of the last error that emitThrottled let through; the starting value of
     * 0 lets the first error pass.
     */
    public static long lastEventTime;
    public static StringCallback stringCallback;
    public static PurchaseEvent analytics;
    public final Context context;
    public final BillingClient billingClient;
    /**
     * RetryTask.retryIfNeeded increments this; from 2 upward, each retry schedules purchase
     * delivery.
     */
    public int retryCount = 0;

    static {
        xorDecode(new byte[]{}, new byte[]{});
        processedTokens = new ArrayList();
        lastEventTime = 0;
    }

    public PurchaseManager(Context context, BillingClient client) {
        this.context = context;
        this.billingClient = client;
        // Each new PurchaseManager adds itself to the registry's listener list, so building
        // several adds several listeners.
        PurchaseRegistry.getInstance().listeners.add(this);
    }

    /**
     * An error within one second of the last one let through is dropped entirely: it is neither
     * logged nor passed to stringCallback. Example: errors at 0, 500 and 1200 ms emit the first
     * and the third, because a dropped error does not move the window.
     */
    public static void emitThrottled(BillingResult billingResult) {
        if (System.currentTimeMillis() - lastEventTime < 1000) {
            return;
        }
        lastEventTime = System.currentTimeMillis();

        BillingEvents.logResult(analytics, null, billingResult);
        if (stringCallback != null) {
            stringCallback.onError(billingResult);
        }
    }

    public static void queryPurchases(PurchaseManager manager, String str, ResultListener resultListener) {
        // A new processor for each query, so its acknowledgedTokens starts empty.
        PurchaseProcessor processor = new PurchaseProcessor(manager.context, analytics, manager.billingClient);
        ConsumeCallbackWrapper wrapper = new ConsumeCallbackWrapper(manager, processor, resultListener);
        manager.queryPurchaseHistory(str, new HistoryCallbackWrapper(manager, wrapper, str));
    }

    @Override
    public final void onPurchasesUpdated(@NonNull com.android.billingclient.api.BillingResult response, @Nullable List<Purchase> purchases) {
        // Code 0 with a null list is treated as a failure too. Both switch branches emit the same
        // throttled error, including code 1 (USER_CANCELED).
        if (response.getResponseCode() != 0 || purchases == null) {
            switch (response.getResponseCode()) {
                case 1:
                    emitThrottled(new BillingResult(response.getResponseCode(), response.getDebugMessage()));
                    return;
                default:
                    emitThrottled(new BillingResult(response.getResponseCode(), response.getDebugMessage()));
                    return;
            }
        } else {
            ArrayList<Purchase> arrayList = new ArrayList<>();
            for (Purchase purchase : purchases) {
                // Only the first product id is checked, so purchases sharing that id within one
                // update are reduced to the first of them.
                if (!processedTokens.contains(purchase.getProducts().get(0))) {
                    processedTokens.add((String) purchase.getProducts().get(0));
                    arrayList.add(purchase);
                }
            }
            if (arrayList.isEmpty()) {
                return;
            }
            ArrayList<Purchase> arrayList2 = new ArrayList<>();
            for (Purchase purchase2 : arrayList) {
                // Every new purchase is reported as a success to stringCallback and analytics.
                // Only purchases in state 1 that are not yet acknowledged are queued for
                // acknowledgement, so pending purchases are reported but not processed.
                if (purchase2.getPurchaseState() == 1 && !purchase2.isAcknowledged()) {
                    arrayList2.add(purchase2);
                }
                if (stringCallback != null) {
                    stringCallback.onSuccess((String) purchase2.getProducts().get(0));
                }
                BillingEvents.logResult(analytics, purchase2, new BillingResult(ResponseCodes.SUCCESS));
            }
            // If the client is missing or not ready, the queued purchases are skipped. Their ids
            // are already in processedTokens, so a later update carrying them will not queue them
            // here again.
            if (!arrayList2.isEmpty() && billingClient != null && billingClient.isReady()) {
                PurchaseProcessor processor = new PurchaseProcessor(context, analytics, billingClient);
                for (Purchase purchase : arrayList2) {
                    // No listener is passed, so the results reach only analytics.
                    processor.processPurchase(purchase, null);
                }
            }
        }
    }

    /**
     * Asks the client for the purchases of product type str and maps the response. Code 0 with an
     * empty list becomes NO_PURCHASES, and code 0 with purchases goes to onHistoryLoaded. Any
     * other code becomes an error carrying the client's code and debug message.
     */
    public final void queryPurchaseHistory(String str, PurchaseHistoryCallback purchaseHistoryCallback) {
        BillingClient client = this.billingClient;
        if (str == null) {
            // Checked before the client is called, so a null type fails at once on the calling
            // thread.
            throw new IllegalArgumentException("Product type must be set");
        }
        PurchasesResponseListener responseListener = new PurchasesResponseListener() {
            public final void onQueryPurchasesResponse(@NonNull com.android.billingclient.api.BillingResult response, @NonNull List<Purchase> purchases) {
                int i = response.getResponseCode();
                if (i == 0) {
                    if (purchases.isEmpty()) {
                        purchaseHistoryCallback.onError(new BillingResult(ResponseCodes.NO_PURCHASES));
                    } else {
                        purchaseHistoryCallback.onHistoryLoaded(purchases);
                    }
                } else {
                    purchaseHistoryCallback.onError(new BillingResult(i, response.getDebugMessage()));
                }
                // Runs after the callback for every response, errors included, and caches each
                // returned purchase under its first product id.
                ProductCache.storeDetails(purchases);
            }
        };
        client.queryPurchasesAsync(str, responseListener);
    }

}
