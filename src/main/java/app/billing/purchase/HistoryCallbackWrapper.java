/*
 * Passes on only the purchases in state 1 that are not yet acknowledged, and forwards errors
 * unchanged. In PurchaseManager.queryPurchases this filter sits between the client's response and
 * ConsumeCallbackWrapper.
 */
package app.billing.purchase;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import app.billing.callback.PurchaseHistoryCallback;
import app.billing.response.ResponseCodes;
import app.billing.result.BillingResult;

public final class HistoryCallbackWrapper implements PurchaseHistoryCallback {
    public final PurchaseHistoryCallback callback;

    public HistoryCallbackWrapper(PurchaseManager purchaseManager, PurchaseHistoryCallback purchaseHistoryCallback, String str) {
        this.callback = purchaseHistoryCallback;
    }

    @Override
    public final void onError(BillingResult billingResult) {
        this.callback.onError(billingResult);
    }

    @Override
    public final void onHistoryLoaded(@NonNull List<Purchase> list) {
        PurchaseHistoryCallback purchaseHistoryCallback = this.callback;
        ArrayList<Purchase> arrayList = new ArrayList<>();
        for (Purchase purchase : list) {
            // State 1 is Purchase.PurchaseState.PURCHASED. Pending purchases and those already
            // acknowledged are dropped.
            if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                arrayList.add(purchase);
            }
        }
        // An empty result is reported as a NO_PENDING_PURCHASES error rather than as an empty
        // list, so the wrapped success path always receives at least one purchase. Example: one
        // acknowledged purchase plus one pending purchase leads to onError.
        if (arrayList.isEmpty()) {
            purchaseHistoryCallback.onError(new BillingResult(ResponseCodes.NO_PENDING_PURCHASES));
        } else {
            purchaseHistoryCallback.onHistoryLoaded(arrayList);
        }
    }

}
