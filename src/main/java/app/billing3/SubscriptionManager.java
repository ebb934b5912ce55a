/*
 * Builds Product objects for purchases the user holds, pairing each product's Play Billing details
 * with a cached purchase entry and reporting them through an OptionalProductsCallback. Purchase
 * history callbacks pass the purchases to queryProductsWithRetry, which asks the billing client
 * for their details. SubscriptionDetailsListener and the error paths then call handleResult.
 * handleResult counts its calls on the instance and acts only once the count reaches two, so two
 * lookups feeding the same products list must both report before anything is delivered.
 */
package app.billing3;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.syvato.billing.model.Product;

import app.prefs.PreferenceStore;
import app.billing.cache.ProductCache;
import app.billing.callback.OptionalProductsCallback;
import app.billing.response.ResponseCodes;
import r.a.b.model.ContactInfo;
import app.billing.purchase.PurchaseManager;
import app.billing.result.BillingResult;
import app.billing.BillingEvents;

public final class SubscriptionManager extends PreferenceStore {
    public final BillingClient billingClient;
    public final PurchaseManager cacheManager;
    /**
     * Increased by each handleResult call; delivery starts once it reaches 2.
     */
    public int attempts = 0;

    public SubscriptionManager(Context context, BillingClient billingClient) {
        super(context);
        this.billingClient = billingClient;
        this.cacheManager = new PurchaseManager(context, billingClient);
    }

    public static void queryProductsWithRetry(SubscriptionManager manager, ContactInfo contactInfo, String productType, List purchases, List products, OptionalProductsCallback callback) {
        // With no purchases there is nothing to query, but handleResult is still called so the
        // attempt is counted.
        if (purchases.isEmpty()) {
            manager.handleResult(contactInfo, products, callback);
            return;
        }
        ArrayList<QueryProductDetailsParams.Product> arrayList = new ArrayList<>();
        Iterator it = purchases.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            QueryProductDetailsParams.Product.Builder newBuilder = QueryProductDetailsParams.Product.newBuilder();
            // Only the first product id of each purchase is queried; a purchase covering several
            // products contributes one entry.
            newBuilder.setProductId((String) purchase.getProducts().get(0));
            newBuilder.setProductType(productType);
            arrayList.add(newBuilder.build());
        }
        QueryProductDetailsParams.Builder newBuilder2 = QueryProductDetailsParams.newBuilder();
        newBuilder2.setProductList(arrayList);
        // handleResult runs later from SubscriptionDetailsListener, whatever the response code.
        manager.billingClient.queryProductDetailsAsync(newBuilder2.build(), new SubscriptionDetailsListener(manager, products, contactInfo, callback));
    }

    // Results are delivered from the second call on
    public final void handleResult(ContactInfo contactInfo, List<ProductDetails> products, OptionalProductsCallback callback) {
        // Example: the first call moves attempts from 0 to 1 and returns without output; the
        // second moves it to 2 and delivers; any further call delivers again.
        this.attempts++;
        if (this.attempts >= 2) {
            if (products.isEmpty()) {
                // Reported as NOT_FOUND, with the callback invoked before the event is logged.
                BillingResult result = new BillingResult(ResponseCodes.NOT_FOUND);
                callback.onError(result);
                BillingEvents.logResponse(contactInfo, result);
                return;
            }
            ArrayList<Product> arrayList = new ArrayList<>();
            Iterator<ProductDetails> it = products.iterator();
            while (it.hasNext()) {
                ProductDetails productDetails = it.next();
                Product product = new Product();
                product.setProductDetails(productDetails);
                // The purchase attached to each product is looked up by product id in
                // ProductCache.cachedDetails.
                product.setPurchase(ProductCache.cachedDetails.get(productDetails.getProductId()));
                arrayList.add(product);
            }
            callback.onOptionalProductsLoaded(arrayList);
            BillingEvents.logResponse(contactInfo, new BillingResult(ResponseCodes.OK));
        }
    }
}
