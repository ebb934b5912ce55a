/*
 * Fetches product data for a key and value and routes the outcome to a BillingResultHandler. A
 * ProductsResponse body is logged as success and passed to the manager's loadProductDetails. It is
 * then cached by a SyncTask on the shared executor. Any other body is delivered as an
 * invalid-response failure. Network errors increase the attempt counter and repeat the same fetch
 * until the configured limit, after which a retry-limit failure is delivered.
 */
package billing.query;

import android.content.Context;

import java.util.List;

import org.syvato.billing.protocol.product.ProductData;

import app.billing.BillingEvents;
import app.billing.BillingManager;
import app.billing.BillingResultHandler;
import app.billing.XorStrings;
import app.billing.cache.SkuCache;
import app.billing.response.ResponseCodes;
import app.billing.executor.ExecutorHolder;
import app.billing.prefs.ConfigPrefs;
import r.a.b.response.ProductsParser;
import r.a.b.response.ProductsResponse;
import r.a.b.response.SessionRequest;
import app.billing.result.BillingResult;
import app.config3.AppInfoUtil;

/**
 * Requests product details from the network, retrying up to a configured number of attempts.
 */
public final class ProductFetcher {
    static {
        XorStrings.xorDecode(new byte[]{}, new byte[]{});
    }

    public final Context context;
    /**
     * Shared by every fetch made through this instance and only ever incremented.
     */
    public int attempts = 0;

    /**
     * Callback for product details fetching.
     */
    public interface FetchCallback {
    }

    public ProductFetcher(Context context) {
        this.context = context;
    }

    public final void fetchProducts(String key, String value, FetchCallback fetchCallback) {
        new AsyncRequest(new SessionRequest(AppInfoUtil.application, key, value), new ProductsParser()).enqueue(new ResultListener() {
            @Override // billing.query.ResultListener
            public final void onResponse(Response response) {
                Object body = response.body;
                if (body instanceof ProductsResponse) {
                    List<ProductData> list = ((ProductsResponse) body).products;
                    // The callback must be a BillingResultHandler; any other FetchCallback fails
                    // here or in the failure paths with ClassCastException.
                    BillingResultHandler billingResultHandler = (BillingResultHandler) fetchCallback;
                    BillingEvents.logQuery(billingResultHandler.callback, list, new BillingResult(ResponseCodes.SUCCESS));
                    BillingManager billingManager = billingResultHandler.owner;
                    billingManager.loadProductDetails(list, billingResultHandler.listener, billingResultHandler.developerPayload, billingResultHandler.sku);
                    SkuCache skuCache = new SkuCache(billingResultHandler.owner.context);
                    String developerPayload = billingResultHandler.developerPayload;
                    String sku = billingResultHandler.sku;
                    // Caching is queued only after the manager has been given the products.
                    ExecutorHolder.executor.execute(new app.billing.cache.SyncTask(skuCache, list, developerPayload, sku));
                    return;
                }
                BillingResult failure = BillingResult.of(ResponseCodes.INVALID_RESPONSE);
                ((BillingResultHandler) fetchCallback).deliverResult(failure);
            }

            @Override // billing.query.ResultListener
            public final void onError(int code) {
                ProductFetcher productFetcher = ProductFetcher.this;
                productFetcher.attempts++;
                // A negative setting falls back to 3. With 3, the first two errors retry and the
                // third delivers RETRY_LIMIT_REACHED, so at most three requests are made. A
                // setting of 0 or 1 fails on the first error.
                long configured = ConfigPrefs.getInstance(productFetcher.context).getLong(ConfigPrefs.prefKeyE, 3L);
                int maxAttempts = (int) (configured >= 0L ? configured : 3L);
                if (maxAttempts - ProductFetcher.this.attempts > 0) {
                    // Each retry is a new request with the same arguments, enqueued from inside
                    // the error callback.
                    ProductFetcher.this.fetchProducts(key, value, fetchCallback);
                } else {
                    BillingResult failure = BillingResult.of(ResponseCodes.RETRY_LIMIT_REACHED);
                    ((BillingResultHandler) fetchCallback).deliverResult(failure);
                }
            }
        });
    }
}
