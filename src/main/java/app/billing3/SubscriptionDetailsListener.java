/*
 * Receives a Play Billing product details response for held purchases. On success it adds the
 * returned details to a shared list, and in every case it hands that list to
 * SubscriptionManager.handleResult.
 */
package app.billing3;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

import app.billing.callback.OptionalProductsCallback;
import r.a.b.model.ContactInfo;

public final class SubscriptionDetailsListener implements ProductDetailsResponseListener {
    public final ContactInfo info;
    public final SubscriptionManager manager;
    public final OptionalProductsCallback callback;
    public final List products;

    public SubscriptionDetailsListener(SubscriptionManager subscriptionManager, List list, ContactInfo contactInfo, OptionalProductsCallback optionalProductsCallback) {
        this.manager = subscriptionManager;
        this.products = list;
        this.info = contactInfo;
        this.callback = optionalProductsCallback;
    }

    @Override
    public final void onProductDetailsResponse(@NonNull BillingResult result, @NonNull List<ProductDetails> list) {
        // Only code 0, BillingResponseCode.OK, adds details; on failure the list keeps what it
        // already had.
        if (result.getResponseCode() == 0) {
            this.products.addAll(list);
        }
        // Called on success and failure alike, so each response counts as one attempt in the
        // manager.
        this.manager.handleResult(this.info, this.products, this.callback);
    }
}
