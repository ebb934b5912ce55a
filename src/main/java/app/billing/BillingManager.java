/*
 * Wraps the Play Billing client in a process-wide singleton that connects, loads product lists,
 * queries past purchases and starts purchase flows. initialize stores four keys in PrefsState and
 * starts the connection on the shared executor. purchase reconnects through startConnection when
 * the client is missing or not ready, then hands off to launchPurchaseFlow. queryProducts answers
 * from an in-memory map or a JSON copy in SkuCache while that copy is younger than a configured
 * age, and otherwise calls fetchProductDetails. Several steps send an analytics Bundle through
 * AppConfig.logEvent when ads and showAd1 are on, and purchase data reaches later handlers through
 * static fields on PurchaseManager.
 */
package app.billing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.syvato.billing.model.Product;
import org.syvato.billing.protocol.product.ProductData;

import app.config.AppConfig;
import r.a.b.model.AccountInfo;
import r.a.b.model.ContactInfo;
import r.a.b.model.PurchaseEvent;
import app.billing.cache.ProductCache;
import app.billing.cache.SkuCache;
import app.billing.callback.OptionalProductsCallback;
import app.billing.callback.ProductsCallback;
import app.billing.callback.ResultCallback;
import app.billing.callback.StringCallback;
import app.billing.constants.DurationParser;
import app.billing.response.ResponseCodes;
import app.billing.executor.ExecutorHolder;
import r.a.b.params.NameValue;
import app.billing.registry.PurchaseRegistry;
import app.billing.prefs.ConfigPrefs;
import app.billing.prefs.PrefsState;
import app.billing.purchase.PurchaseManager;
import app.billing.purchase.RunnableTask;
import app.billing3.SubscriptionManager;
import app.billing3.SubscriptionQueryCallback;
import app.billing3.SubscriptionRetryCallback;
import billing.query.ProductFetcher;
import app.billing.result.BillingResult;
import app.prefs.PreferenceStore;
import app.billing2.Period;
import app.billing2.ProductDataJson;
import app.billing2.ProductUtils;
import app.billing2.ToastTask;
import app.common.utils.ext.AdLogger;
import app.weather.ui.XorCipher;

/**
 * Core manager for in-app billing operations.
 * Handles billing client lifecycle, product queries,
 * purchase flows, and purchase queries.
 */
public class BillingManager extends PreferenceStore {

    static {
        // Runs once when the class is loaded, before any instance can exist.
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * The lint warning can be suppressed because the singleton only ever holds an application
     * context: getInstance passes one in, and the constructor converts whatever it receives.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile BillingManager instance;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second null check inside the lock stops two racing callers from each
     * creating one. Later calls ignore their context argument.
     */
    public static BillingManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public BillingManager(Context context) {
        super(context.getApplicationContext());
    }

    /**
     * Left null by the shown code. Both purchase and launchPurchaseFlow read it, so whatever
     * assigns it must run before those calls.
     */
    public BillingClient billingClient;
    /**
     * Set by initialize before the connection task is queued, so it is true as soon as setup has
     * been requested, not when the connection succeeds.
     */
    public boolean started;
    public PurchaseListener listener;

    /**
     * Callback contract for purchase results: loaded purchases, completion, or a failure carried
     * as this package's BillingResult.
     */
    public interface PurchaseListener {
        void onProductsLoaded(List<Purchase> purchases);
        void onFinished();
        void onFailure(BillingResult result);
    }

    /**
     * The keys are written to static PrefsState fields, so a later call overwrites them for every
     * user of PrefsState. The connection itself is started asynchronously on
     * ExecutorHolder.executor, and this method returns before it finishes.
     */
    public void initialize(String primaryKey, String secondaryKey, String tertiaryKey, String quaternaryKey) {
        PrefsState.stringA = primaryKey;
        PrefsState.stringB = secondaryKey;
        PrefsState.stringC = tertiaryKey;
        PrefsState.stringD = quaternaryKey;
        started = true;
        ExecutorHolder.executor.execute(new StartConnectionTask(this));
    }

    public void setListener(PurchaseListener listener) {
        this.listener = listener;
    }

    /**
     * When client is null, a new client is built whose purchase updates go to the PurchaseRegistry
     * singleton, with pending purchases enabled. If the client is already ready, the method
     * returns at once and the callback is never invoked, so callers must not wait on it in that
     * case.
     */
    public void startConnection(BillingClient client, final ResultCallback callback) {
        BillingClient activeClient = client;
        if (activeClient == null) {
            Context context = this.context;
            PurchaseRegistry registry = PurchaseRegistry.getInstance();
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (registry == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            activeClient = BillingClient.newBuilder(context).setListener(registry).enablePendingPurchases().build();
        }
        if (activeClient.isReady()) {
            return;
        }
        activeClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull com.android.billingclient.api.BillingResult result) {
                // Response code 0 is the library's OK code. Every other setup code is reported to
                // the callback as SERVICE_DISCONNECTED, so the original code is not passed on.
                if (result.getResponseCode() == 0) {
                    if (callback != null) {
                        callback.onSuccess();
                        return;
                    }
                } else {
                    if (callback != null) {
                        callback.onError(new BillingResult(ResponseCodes.SERVICE_DISCONNECTED));
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The library can call this after a successful setup, so the same callback may
                // receive onError after an earlier onSuccess.
                if (callback != null) {
                    callback.onError(new BillingResult(ResponseCodes.SERVICE_DISCONNECTED));
                }
            }
        });
    }

    /**
     * Lookup order: a billing-support check, then the cache age, then the in-memory ProductCache
     * map, then the JSON stored in SkuCache, then a live load of that JSON's products. Each miss
     * or error falls through to fetchProductDetails, so the callback gets a network-backed answer
     * whenever the cached paths fail.
     */
    public final void queryProducts(final String productIds, final String source, final ProductsCallback callback) {
        com.android.billingclient.api.BillingResult setupResult = AdLogger.setupResult;
        boolean available;
        // A setup result of -2 means billing is not supported here
        if (setupResult == null || setupResult.getResponseCode() != -2) {
            available = true;
        } else {
            String debugMessage = setupResult.getDebugMessage();
            if (PrefsState.debugEnabled) {
                new Handler(Looper.getMainLooper()).post(new ToastTask(debugMessage));
            }
            available = false;
        }
        if (!available) {
            if (callback != null) {
                callback.onError(new BillingResult(ResponseCodes.SERVICE_UNAVAILABLE));
            }
            return;
        }
        PreferenceStore skuCache = new SkuCache(this.context);
        // Cache keys are the plain concatenation of productIds, source and a SkuCache suffix. A
        // missing timestamp reads as 0, which always counts as expired.
        long ts = skuCache.getLong(new StringBuilder().append(productIds).append(source).append(SkuCache.timestampKey).toString(), 0L);
        String jsonKey = new StringBuilder().append(productIds).append(source).append(SkuCache.lastSyncKey).toString();
        // The configured age is in seconds and is converted to milliseconds. With the default of
        // 86400, a copy stored at time T expires once more than 86,400,000 ms (24 hours) have
        // passed since T.
        boolean cacheExpired = System.currentTimeMillis() - ts > ConfigPrefs.getInstance(this.context).getLong(ConfigPrefs.prefKeyD, 86400L) * 1000L;
        if (cacheExpired) {
            fetchProductDetails(productIds, source, callback);
            return;
        }
        List<Product> cachedProducts = ProductCache.pendingProducts.get(ProductCache.buildKey(productIds, source));
        // A cache hit with a null callback still returns here, so no fetch is started.
        if (cachedProducts != null && !cachedProducts.isEmpty()) {
            if (callback != null) {
                callback.onProductsLoaded(cachedProducts);
                return;
            }
            return;
        }
        String cachedJson = skuCache.getString(jsonKey, "");
        // An empty or unparsable string is expected to produce an empty list, which sends the
        // request to the live fetch.
        List<ProductData> products = ProductDataJson.fromJson(cachedJson);
        if (products.isEmpty()) {
            fetchProductDetails(productIds, source, callback);
            return;
        }
        // The wrapper callback turns both an error and an empty result into a fresh fetch, so the
        // caller only receives non-empty cached data from this path.
        loadProductDetails(products, new ProductsCallback() {
            @Override
            public void onError(BillingResult result) {
                fetchProductDetails(productIds, source, callback);
            }

            @Override
            public void onProductsLoaded(List<Product> productList) {
                if (productList.isEmpty()) {
                    fetchProductDetails(productIds, source, callback);
                } else if (callback != null) {
                    callback.onProductsLoaded(productList);
                }
            }
        }, productIds, source);
    }

    /**
     * The AccountInfo built here carries source as its token and is handed to
     * BillingResultHandler, so the handler can finish the same analytics record after the fetch.
     */
    public final void fetchProductDetails(String productIds, String source, ProductsCallback callback) {
        AccountInfo info = new AccountInfo();
        info.token = source;
        if (AppConfig.isAdsEnabled() && AppConfig.showAd1) {
            Bundle bundle = new Bundle();
            bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), info.token);
            bundle.putBoolean(XorCipher.xorDecode(new byte[]{}, new byte[]{}), info.enabled);
            // Uses the same event id as every other analytics call in this class; only the Bundle
            // contents differ.
            AppConfig.logEvent(84024693, bundle);
        }
        new ProductFetcher(this.context).fetchProducts(productIds, source, new BillingResultHandler(this, source, callback, info, productIds));
    }

    /**
     * Builds a separate billing3 manager for this load, splits the products into two groups by
     * describeType, queries each non-empty group, and has the callbacks collect their results into
     * one shared list.
     */
    public final void loadProductDetails(final List<ProductData> products, final ProductsCallback callback, String productIds, String source) {
        final app.billing3.BillingManager manager = new app.billing3.BillingManager(this.context, this.billingClient, productIds, source);
        AccountInfo event = new AccountInfo();
        event.token = source;
        if (AppConfig.isAdsEnabled() && AppConfig.showAd1) {
            Bundle bundle = new Bundle();
            bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), event.token);
            bundle.putBoolean(XorCipher.xorDecode(new byte[]{}, new byte[]{}), event.enabled);
            AppConfig.logEvent(84024693, bundle);
        }
        List<ProductData> matchingProducts = new ArrayList<>();
        List<ProductData> otherProducts = new ArrayList<>();
        for (ProductData product : products) {
            String productId = product.getProductId();
            // Product ids are joined in input order with a separator. For ids x, y and z the field
            // becomes x, then x+sep+y, then x+sep+y+sep+z.
            if (TextUtils.isEmpty(event.productIds)) {
                event.productIds = productId;
            } else {
                event.productIds = event.productIds + XorCipher.xorDecode(new byte[]{}, new byte[]{}) + productId;
            }
            String type = ProductUtils.describeType(product.getProductType());
            if (type.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                matchingProducts.add(product);
            } else {
                otherProducts.add(product);
            }
        }
        List<Product> results = new ArrayList<>();
        // Counts how many group queries will report back. Both groups non-empty gives 2, one gives
        // 1, and an empty input gives 0.
        int expectedCallbacks = 0;
        if (!matchingProducts.isEmpty()) {
            expectedCallbacks = 0 + 1;
        }
        if (!otherProducts.isEmpty()) {
            expectedCallbacks++;
        }
        // This is a static field, so overlapping calls to loadProductDetails overwrite each
        // other's count.
        app.billing3.BillingManager.retryLimit = expectedCallbacks;
        app.billing3.ProductQueryTask task = new app.billing3.ProductQueryTask(manager, results, callback, event);
        Timer timer = new Timer();
        RunnableTask timerTask = new RunnableTask(task);
        // The same ProductQueryTask is also scheduled to run after 5000 ms on a new Timer. The
        // timer task is kept on manager.retryTimer so the query callbacks can reach it.
        timer.schedule(timerTask, 5000L);
        manager.retryTimer = timerTask;
        if (!matchingProducts.isEmpty()) {
            // Both group callbacks receive the same results list, event and caller callback, so
            // their outputs are merged into one delivery.
            manager.queryProducts(matchingProducts, XorCipher.xorDecode(new byte[]{}, new byte[]{}), new app.billing3.ProductsQueryCallback(manager, results, event, callback));
        }
        if (!otherProducts.isEmpty()) {
            manager.queryProducts(otherProducts, XorCipher.xorDecode(new byte[]{}, new byte[]{}), new app.billing3.RetryCallback(manager, results, event, callback));
        }
    }

    /**
     * Runs two purchase-history queries with different type strings. Their callbacks share one
     * purchases list and one ContactInfo, so results from both are combined before the caller is
     * told.
     */
    public final void queryPurchases(final OptionalProductsCallback callback) {
        SubscriptionManager subscriptionManager = new SubscriptionManager(this.context, this.billingClient);
        final ArrayList purchases = new ArrayList<>();
        ContactInfo contactInfo = new ContactInfo();
        if (AppConfig.isAdsEnabled() && AppConfig.showAd1) {
            Bundle bundle = new Bundle();
            bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            bundle.putBoolean(XorCipher.xorDecode(new byte[]{}, new byte[]{}), contactInfo.active);
            bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), contactInfo.detail);
            bundle.putBoolean(XorCipher.xorDecode(new byte[]{}, new byte[]{}), contactInfo.enabled);
            bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}), contactInfo.timestamp);
            AppConfig.logEvent(84024693, bundle);
        }
        subscriptionManager.cacheManager.queryPurchaseHistory(XorCipher.xorDecode(new byte[]{}, new byte[]{}), new SubscriptionQueryCallback(subscriptionManager, contactInfo, purchases, callback));
        subscriptionManager.cacheManager.queryPurchaseHistory(XorCipher.xorDecode(new byte[]{}, new byte[]{}), new SubscriptionRetryCallback(subscriptionManager, contactInfo, purchases, callback));
    }

    public final void launchPurchaseFlow(final Activity activity, Product product, NameValue nameValue, final StringCallback callback) {
        PurchaseManager purchaseManager = new PurchaseManager(activity, this.billingClient);
        // Stored statically, so a second purchase started before the first completes replaces the
        // callback for both.
        PurchaseManager.stringCallback = callback;
        PurchaseEvent purchaseEvent = new PurchaseEvent();
        if (nameValue != null) {
            // Only the extra fields come from nameValue. oldToken stays null either way, and
            // without nameValue the extras keep their defaults.
            purchaseEvent.oldToken = null;
            purchaseEvent.extraKey = nameValue.key;
            purchaseEvent.extraType = nameValue.type;
            purchaseEvent.extraValue = nameValue.value;
            purchaseEvent.extraData = nameValue.extra;
        }
        purchaseEvent.productId = product.getProductId();
        // The duration label comes from DurationParser applied to the product's subscription
        // duration string.
        purchaseEvent.subsDuration = DurationParser.parse(product.getSubsDuration()).label;
        String detailsText = ProductUtils.getProductId(product.getProductDetails());
        purchaseEvent.productDetails = detailsText;
        String tmpBillingPeriod = null;
        if (Objects.equals(ProductUtils.describeType(product.getProductType()), XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
            try {
                List<ProductDetails.PricingPhase> list = ((ProductDetails.SubscriptionOfferDetails) product.getProductDetails().getSubscriptionOfferDetails().get(0)).getPricingPhases().getPricingPhaseList();
                // Only offers with more than one pricing phase are searched. The loop keeps the
                // last zero-priced phase, and any failure along the way, such as no offers, is
                // swallowed and leaves the period null.
                if (list.size() > 1) {
                    // Billing period of the free pricing phase
                    for (ProductDetails.PricingPhase phase : list) {
                        if (phase.getPriceAmountMicros() == 0L) {
                            tmpBillingPeriod = phase.getBillingPeriod();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        // With no free phase found, durationDays is 0.
        purchaseEvent.durationDays = tmpBillingPeriod == null ? 0 : Period.parse(tmpBillingPeriod).toDays();
        // This sentinel stays when the price lookup throws. Dividing it below gives -1.0 as the
        // reported price.
        double priceMicros = -1000000.0d;
        boolean isSubs = Objects.equals(ProductUtils.describeType(product.getProductType()), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        try {
            if (isSubs) {
                // For a subscription the price comes from the first phase of the first offer; for
                // any other type it comes from the one-time offer.
                priceMicros = ((ProductDetails.SubscriptionOfferDetails) product.getProductDetails().getSubscriptionOfferDetails().get(0)).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
            } else {
                priceMicros = product.getProductDetails().getOneTimePurchaseOfferDetails().getPriceAmountMicros();
            }
        } catch (Exception e) {
            // ignore
        }
        // Micros are converted to currency units. For example, 4,990,000 micros becomes 4.99.
        purchaseEvent.price = priceMicros / 1000000.0d;
        purchaseEvent.unitId = product.getProductData().getUnitId();
        purchaseEvent.strategyId = product.getProductData().getStrategyId();
        if (AppConfig.isAdsEnabled() && AppConfig.showAd1) {
            Bundle bundle = new Bundle();
            bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), purchaseEvent.productId);
            bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), purchaseEvent.subsDuration);
            bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), purchaseEvent.oldToken);
            bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), purchaseEvent.extraKey);
            bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), purchaseEvent.extraType);
            bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), purchaseEvent.extraValue);
            bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), purchaseEvent.extraData);
            bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}), purchaseEvent.durationDays);
            bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), purchaseEvent.productDetails);
            bundle.putDouble(XorCipher.xorDecode(new byte[]{}, new byte[]{}), purchaseEvent.price);
            bundle.putBoolean(XorCipher.xorDecode(new byte[]{}, new byte[]{}), purchaseEvent.isSubscription);
            bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}), purchaseEvent.timestamp);
            bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), purchaseEvent.unitId);
            bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), purchaseEvent.strategyId);
            AppConfig.logEvent(84024693, bundle);
        }
        // Stored statically so later purchase handlers, and the error path below, can log against
        // the same event.
        PurchaseManager.analytics = purchaseEvent;
        ProductDetails productDetails = product.getProductDetails();
        List offerDetails;
        BillingFlowParams.ProductDetailsParams detailsParams;
        // For a subscription with at least one offer, the first offer's token is attached.
        // Otherwise the params carry only the product details.
        if (productDetails.getProductType().equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))
                && (offerDetails = productDetails.getSubscriptionOfferDetails()) != null && !offerDetails.isEmpty()) {
            String offerToken = ((ProductDetails.SubscriptionOfferDetails) productDetails.getSubscriptionOfferDetails().get(0)).getOfferToken();
            BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
            builder.setProductDetails(productDetails);
            builder.setOfferToken(offerToken);
            detailsParams = builder.build();
        } else {
            BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
            builder.setProductDetails(productDetails);
            detailsParams = builder.build();
        }
        ArrayList singleParams = new ArrayList<>();
        singleParams.add(detailsParams);
        ArrayList paramsList = new ArrayList<>(singleParams);
        // paramsList always holds the single entry added above, so this check does not throw here.
        boolean hasParams = !paramsList.isEmpty();
        if (!hasParams) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList).build();
        // Both checks are given null, and TextUtils.isEmpty(null) is true. That makes
        // hasOldPurchase 0 and hasExternalTransaction false, so the guard below cannot throw.
        int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
        boolean hasExternalTransaction = !TextUtils.isEmpty(null);
        if (hasOldPurchase != 0 && hasExternalTransaction) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        // Only a non-zero launch code is handled here: it is passed to the callback and logged
        // with the stored analytics event. A successful launch returns without calling the
        // callback.
        com.android.billingclient.api.BillingResult launchResult = purchaseManager.billingClient.launchBillingFlow(activity, flowParams);
        int code = launchResult.getResponseCode();
        if (code != 0) {
            BillingResult error = new BillingResult(code, launchResult.getDebugMessage());
            callback.onError(error);
            BillingEvents.logResult(PurchaseManager.analytics, null, error);
        }
    }

    /**
     * If the client is missing or not ready, the flow starts only after startConnection reports
     * success, and connection errors go straight to the callback. Because startConnection returns
     * without any callback when its client is ready, the flow only launches after a connection
     * attempt that reaches onSuccess.
     */
    public void purchase(final Activity activity, final Product product, final NameValue nameValue, final StringCallback callback) {
        if (this.billingClient == null || !this.billingClient.isReady()) {
            this.startConnection(this.billingClient, new ResultCallback() {
                @Override
                public void onSuccess() {
                    launchPurchaseFlow(activity, product, nameValue, callback);
                }

                @Override
                public void onError(BillingResult result) {
                    callback.onError(result);
                }
            });
        } else {
            this.launchPurchaseFlow(activity, product, nameValue, callback);
        }
    }

}
