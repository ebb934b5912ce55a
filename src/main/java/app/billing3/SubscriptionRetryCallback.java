/*
 * Handles a purchase history result for SubscriptionManager. Loaded purchases go to
 * queryProductsWithRetry to fetch their details, while an error calls handleResult directly with
 * the products gathered so far.
 */
package app.billing3;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.List;

import app.billing.XorStrings;
import app.billing.callback.OptionalProductsCallback;
import app.billing.callback.PurchaseHistoryCallback;
import r.a.b.model.ContactInfo;
import app.billing.result.BillingResult;

public final class SubscriptionRetryCallback implements PurchaseHistoryCallback {
    public final ContactInfo info;
    public final SubscriptionManager manager;
    public final OptionalProductsCallback callback;
    public final List products;

    public SubscriptionRetryCallback(SubscriptionManager subscriptionManager, ContactInfo contactInfo, List list, OptionalProductsCallback optionalProductsCallback) {
        this.manager = subscriptionManager;
        this.info = contactInfo;
        this.products = list;
        this.callback = optionalProductsCallback;
    }

    @Override
    public final void onHistoryLoaded(@NonNull List<Purchase> list) {
        // The shared products list is passed along so details from this query join those from the
        // other lookup.
        SubscriptionManager.queryProductsWithRetry(this.manager, this.info, XorStrings.xorDecode(new byte[]{}, new byte[]{}), list, this.products, this.callback);
    }

    @Override
    public final void onError(BillingResult result) {
        // The error's code is not passed on; handleResult counts the attempt and may deliver or
        // report NOT_FOUND, depending on what the list holds.
        this.manager.handleResult(this.info, this.products, this.callback);
    }
}
