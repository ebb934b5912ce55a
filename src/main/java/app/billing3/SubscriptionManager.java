package app.billing3;

import android.content.Context;

import j.c.a.a.c;
import j.c.a.a.j_2;
import j.c.a.a.l_2;
import j.c.a.a.q_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.syvato.billing.model.Product;

import app.prefs.PreferenceStore;
import app.billing.cache.ProductCache;
import app.billing.callback.OptionalProductsCallback;
import app.billing.sdk.codes.ResponseCodes;
import r.a.b.model.ContactInfo;
import app.billing.purchase.PurchaseManager;
import app.billing.result.BillingResult;
import com.app.ads.logging.AdLogger;

public final class SubscriptionManager extends PreferenceStore {
    public final c billingClient;
    public final PurchaseManager cacheManager;
    public int attempts = 0;

    public SubscriptionManager(Context context, c billingClient) {
        super(context);
        this.billingClient = billingClient;
        this.cacheManager = new PurchaseManager(context, billingClient);
    }

    public static void queryProductsWithRetry(SubscriptionManager manager, ContactInfo contactInfo, String productType, List purchases, List products, OptionalProductsCallback callback) {
        if (purchases.isEmpty()) {
            manager.handleResult(contactInfo, products, callback);
            return;
        }
        ArrayList<q_2.b_2> arrayList = new ArrayList<>();
        Iterator it = purchases.iterator();
        while (it.hasNext()) {
            l_2 purchase = (l_2) it.next();
            q_2.b_2.a newBuilder = new q_2.b_2.a();
            newBuilder.a = (String) purchase.a().get(0);
            newBuilder.b = productType;
            arrayList.add(newBuilder.a());
        }
        q_2.a newBuilder2 = new q_2.a();
        newBuilder2.a(arrayList);
        manager.billingClient.b(new q_2(newBuilder2), new SubscriptionDetailsListener(manager, products, contactInfo, callback));
    }

    // Results are delivered from the second call on
    public final void handleResult(ContactInfo contactInfo, List<j_2> products, OptionalProductsCallback callback) {
        this.attempts++;
        if (this.attempts >= 2) {
            if (products.isEmpty()) {
                BillingResult result = new BillingResult(ResponseCodes.NOT_FOUND);
                callback.onError(result);
                AdLogger.logResponse(contactInfo, result);
                return;
            }
            ArrayList<Product> arrayList = new ArrayList<>();
            Iterator<j_2> it = products.iterator();
            while (it.hasNext()) {
                j_2 productDetails = it.next();
                Product product = new Product();
                product.setProductDetails(productDetails);
                product.setPurchase(ProductCache.cachedDetails.get(productDetails.c));
                arrayList.add(product);
            }
            callback.onOptionalProductsLoaded(arrayList);
            AdLogger.logResponse(contactInfo, new BillingResult(ResponseCodes.OK));
        }
    }
}
