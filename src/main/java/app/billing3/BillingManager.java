/*
 * Loads in-app product details from the Play Billing client for one user and product type, and
 * reports them through a ProductsCallback. queryProducts rejects an empty request. It makes sure
 * the client is connected, connecting through the shared app.billing.BillingManager when needed,
 * and then calls fetchProductDetails. The ProductDetailsListener that fetchProductDetails attaches
 * matches the returned details against the requested ProductData. retryQuery is the delivery gate
 * for ProductQueryTask and the retry callbacks, which all share one instance's mutable
 * attemptCount; only a call that lands the count in range logs the outcome, caches non-empty
 * results and invokes the callback.
 */
package app.billing3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.syvato.billing.model.Product;
import org.syvato.billing.protocol.product.ProductData;

import app.config3.AppInfoUtil;
import app.billing.XorStrings;
import app.prefs.PreferenceStore;
import app.billing.cache.ProductCache;
import app.billing.callback.ProductsCallback;
import app.billing.callback.ResultCallback;
import app.billing.response.ResponseCodes;
import r.a.b.model.AccountInfo;
import app.billing.result.BillingResult;
import app.billing2.ProductUtils;
import app.common.utils.ext.AdLogger;
import app.billing.BillingEvents;

public final class BillingManager extends PreferenceStore {
    /**
     * Shared by every instance; a retryQuery call delivers only when the incremented attempt count
     * is at least this value.
     */
    public static int retryLimit;
    /**
     * Incremented by each retryQuery call and set directly by ProductQueryTask: to 1 before its
     * own call, or to -9 for an empty list.
     */
    public int attemptCount;
    public final BillingClient billingClient;
    public String productType;
    public String userId;
    /**
     * Cancelled by retryQuery once it delivers, so a pending scheduled retry does not run
     * afterwards.
     */
    public TimerTask retryTimer;

    public BillingManager(Context context, BillingClient billingClient, String userId, String productType) {
        super(context);
        this.attemptCount = 0;
        this.billingClient = billingClient;
        this.productType = productType;
        this.userId = userId;
    }

    // Results are delivered only while the attempt count stays within 1..2
    public static void retryQuery(BillingManager manager, List list, AccountInfo accountInfo, ProductsCallback productsCallback) {
        // Example: ProductQueryTask sets the count to 1, so its call raises it to 2 and delivers
        // if retryLimit is at most 2. A later call from ProductsQueryCallback or RetryCallback
        // raises it to 3 and does nothing.
        int attemptCount = manager.attemptCount + 1;
        manager.attemptCount = attemptCount;
        if (attemptCount > 0 && attemptCount <= 2 && attemptCount >= retryLimit) {
            TimerTask timerTask = manager.retryTimer;
            if (timerTask != null) {
                timerTask.cancel();
            }
            // An empty list is reported as NO_DATA and is not cached.
            if (list.isEmpty()) {
                BillingResult result = new BillingResult(ResponseCodes.NO_DATA);
                BillingEvents.logQuery(accountInfo, list, result);
                if (productsCallback != null) {
                    productsCallback.onError(result);
                }
            } else {
                BillingResult okResult = new BillingResult(ResponseCodes.OK);
                BillingEvents.logQuery(accountInfo, list, okResult);
                // Cached under this instance's user id and product type before the callback runs.
                ProductCache.cacheProducts(manager.userId, manager.productType, list);
                if (productsCallback != null) {
                    productsCallback.onProductsLoaded(list);
                }
            }
        }
    }

    public final void queryProducts(final List<ProductData> products, final String productType, final ProductsCallback callback) {
        // An empty request fails at once with INVALID_INPUT and no billing call is made.
        if (products.isEmpty()) {
            callback.onError(new BillingResult(ResponseCodes.INVALID_INPUT));
        } else if (this.billingClient == null || !this.billingClient.isReady()) {
            // A missing or not-ready client is connected first; the product query runs only from
            // onSuccess, after the connection is established.
            app.billing.BillingManager.getInstance(AppInfoUtil.application).startConnection(this.billingClient, new ResultCallback() {
                @Override
                public final void onSuccess() {
                    BillingManager.this.fetchProductDetails(products, productType, callback);
                }

                @Override
                public final void onError(BillingResult billingResult) {
                    // The connection error's own code is not passed on; on this path the caller
                    // sees CONNECTION_FAILED.
                    BillingResult result = new BillingResult(ResponseCodes.CONNECTION_FAILED);
                    callback.onError(result);
                }
            });
        } else {
            fetchProductDetails(products, productType, callback);
        }
    }

    public final void fetchProductDetails(List<ProductData> products, String productType, ProductsCallback callback) {
        // Each ProductData becomes one query entry with the same productType. The ProductData are
        // also copied, in the same order, into a separate list that the listener keeps for
        // matching.
        ArrayList<ProductData> arrayList = new ArrayList<>();
        ArrayList<QueryProductDetailsParams.Product> arrayList2 = new ArrayList<>();
        for (ProductData productData : products) {
            QueryProductDetailsParams.Product.Builder newBuilder = QueryProductDetailsParams.Product.newBuilder();
            newBuilder.setProductId(productData.getProductId());
            newBuilder.setProductType(productType);
            arrayList2.add(newBuilder.build());
            arrayList.add(productData);
        }
        QueryProductDetailsParams.Builder newBuilder2 = QueryProductDetailsParams.newBuilder();
        newBuilder2.setProductList(arrayList2);
        // The answer arrives asynchronously in ProductDetailsListener, not in this method.
        this.billingClient.queryProductDetailsAsync(newBuilder2.build(), new ProductDetailsListener(arrayList, callback));
    }

    /**
     * Turns a Play Billing product details response into a ProductsCallback result, pairing the
     * returned details with the ProductData that were requested.
     */
    public static final class ProductDetailsListener implements ProductDetailsResponseListener {
        public final ProductsCallback listener;
        public final List<ProductData> products;

        public ProductDetailsListener(List<ProductData> list, ProductsCallback callback) {
            this.listener = callback;
            this.products = list;
        }

        @Override
        public final void onProductDetailsResponse(@NonNull com.android.billingclient.api.BillingResult result, @NonNull List<ProductDetails> list) {
            // Code -2 is BillingResponseCode.FEATURE_NOT_SUPPORTED; that result is stored in
            // AdLogger.setupResult even when no listener is attached.
            if (result.getResponseCode() == -2) {
                AdLogger.setupResult = result;
            }
            if (this.listener != null) {
                // Code 0 is BillingResponseCode.OK; any other code is forwarded together with the
                // client's debug message.
                if (result.getResponseCode() == 0) {
                    List<Product> matchProducts = ProductUtils.matchProducts(this.products, list);
                    // A successful response that matches none of the requested products is
                    // reported as NO_DATA rather than as an empty success.
                    if (matchProducts.isEmpty()) {
                        this.listener.onError(BillingResult.of(ResponseCodes.NO_DATA));
                    } else {
                        this.listener.onProductsLoaded(matchProducts);
                    }
                } else {
                    BillingResult error = new BillingResult(result.getResponseCode(), result.getDebugMessage());
                    this.listener.onError(error);
                }
            }
        }
    }

    static {
        XorStrings.xorDecode(new byte[]{}, new byte[]{});
    }
}
