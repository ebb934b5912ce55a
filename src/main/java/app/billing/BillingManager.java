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

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;

import j.c.a.a.i0;
import j.c.a.a.r_2;
import j.c.a.a.w_2;
import j.c.a.a.x;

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
import app.billing.analytics.event.ProductQueryEvent;
import r.a.b.model.PurchaseEvent;
import app.billing.cache.ProductCache;
import app.billing.cache.SkuCache;
import app.billing.callback.OptionalProductsCallback;
import app.billing.callback.ProductsCallback;
import app.billing.callback.ResultCallback;
import app.billing.callback.StringCallback;
import app.billing.constants.DurationParser;
import app.billing.constants.ResponseCodes;
import app.billing.executor.ExecutorHolder;
import r.a.b.params.NameValue;
import app.billing.listener.PurchaseRegistry;
import app.billing.prefs.ConfigPrefs;
import app.billing.prefs.PrefsState;
import app.billing.purchase.PurchaseManager;
import app.billing.purchase.RunnableTask;
import app.billing.query.ProductQueryManager;
import app.billing3.SubscriptionManager;
import app.billing3.SubscriptionManager.SubscriptionQueryCallback;
import app.billing3.SubscriptionManager.SubscriptionRetryCallback;
import billing.query.ProductFetcher;
import app.billing.result.BillingResult;
import app.prefs.PreferenceStore;
import app.billing2.Period;
import app.billing2.ProductDataJson;
import app.billing2.ProductUtils;
import app.billing2.ToastTask;
import app.logging.AdLogger;

/**
 * Core manager for in-app billing operations.
 * Handles billing client lifecycle, product queries,
 * purchase flows, and purchase queries.
 */
public class BillingManager extends PreferenceStore {

    static {
        Decoder.decode(new byte[]{}, new byte[]{});
    }

    @SuppressLint("StaticFieldLeak")
    public static volatile BillingManager instance;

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

    public j.c.a.a.c billingClient;
    public boolean started;
    public PurchaseListener listener;

    public interface PurchaseListener {
        void onProductsLoaded(List<j.c.a.a.l_2> purchases);
        void onFinished();
        void onFailure(BillingResult result);
    }

    public void initialize(String primaryKey, String secondaryKey, String tertiaryKey, String quaternaryKey) {
        PrefsState.primaryKey = primaryKey;
        PrefsState.secondaryKey = secondaryKey;
        PrefsState.tertiaryKey = tertiaryKey;
        PrefsState.quaternaryKey = quaternaryKey;
        started = true;
        ExecutorHolder.executor.execute(new StartConnectionTask(this));
    }

    public void setListener(PurchaseListener listener) {
        this.listener = listener;
    }

    public void startConnection(j.c.a.a.c client, final ResultCallback callback) {
        j.c.a.a.c activeClient = client;
        if (activeClient == null) {
            Context context = this.context;
            PurchaseRegistry registry = PurchaseRegistry.getInstance();
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (registry == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            activeClient = new j.c.a.a.d(true, context, registry);
        }
        if (activeClient.a()) {
            return;
        }
        activeClient.c(new j.c.a.a.e_2() {
            @Override
            public void a(@NonNull j.c.a.a.g_2 result) {
                if (result.a_5 == 0) {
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
                if (callback != null) {
                    callback.onError(new BillingResult(ResponseCodes.SERVICE_DISCONNECTED));
                }
            }
        });
    }

    public final void queryProducts(final String productIds, final String source, final ProductsCallback callback) {
        j.c.a.a.g_2 setupResult = AdLogger.setupResult;
        boolean available;
        // A setup result of -2 means billing is not supported here
        if (setupResult == null || setupResult.a_5 != -2) {
            available = true;
        } else {
            String debugMessage = setupResult.b;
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
        long ts = skuCache.getLong(new StringBuilder().append(productIds).append(source).append(SkuCache.timestampKey).toString(), 0L);
        String jsonKey = new StringBuilder().append(productIds).append(source).append(SkuCache.lastSyncKey).toString();
        boolean cacheExpired = System.currentTimeMillis() - ts > ConfigPrefs.getInstance(this.context).getLong(ConfigPrefs.cacheDurationKey, 86400L) * 1000L;
        if (cacheExpired) {
            fetchProductDetails(productIds, source, callback);
            return;
        }
        List<Product> cachedProducts = ProductCache.pendingProducts.get(ProductCache.buildKey(productIds, source));
        if (cachedProducts != null && !cachedProducts.isEmpty()) {
            if (callback != null) {
                callback.onProductsLoaded(cachedProducts);
                return;
            }
            return;
        }
        String cachedJson = skuCache.getString(jsonKey, "");
        List<ProductData> products = ProductDataJson.fromJson(cachedJson);
        if (products.isEmpty()) {
            fetchProductDetails(productIds, source, callback);
            return;
        }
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

    public final void fetchProductDetails(String productIds, String source, ProductsCallback callback) {
        AccountInfo info = new AccountInfo();
        info.token = source;
        if (AppConfig.isLoggingEnabled() && AppConfig.logQueryEvents) {
            Bundle bundle = new Bundle();
            bundle.putString(Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{}));
            bundle.putString(Decoder.decode(new byte[]{}, new byte[]{}), info.token);
            bundle.putBoolean(Decoder.decode(new byte[]{}, new byte[]{}), info.enabled);
            AppConfig.logEvent(84024693, bundle);
        }
        new ProductFetcher(this.context).fetchProducts(productIds, source, new BillingResultHandler(this, source, callback, info, productIds));
    }

    public final void loadProductDetails(final List<ProductData> products, final ProductsCallback callback, String productIds, String source) {
        final ProductQueryManager manager = new ProductQueryManager(this.context, this.billingClient, productIds, source);
        ProductQueryEvent event = new ProductQueryEvent();
        event.token = source;
        if (AppConfig.isLoggingEnabled() && AppConfig.logQueryEvents) {
            Bundle bundle = new Bundle();
            bundle.putString(Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{}));
            bundle.putString(Decoder.decode(new byte[]{}, new byte[]{}), event.token);
            bundle.putBoolean(Decoder.decode(new byte[]{}, new byte[]{}), event.enabled);
            AppConfig.logEvent(84024693, bundle);
        }
        List<ProductData> matchingProducts = new ArrayList<>();
        List<ProductData> otherProducts = new ArrayList<>();
        for (ProductData product : products) {
            String productId = product.getProductId();
            if (TextUtils.isEmpty(event.productIds)) {
                event.productIds = productId;
            } else {
                event.productIds = event.productIds + Decoder.decode(new byte[]{}, new byte[]{}) + productId;
            }
            String type = ProductUtils.describeType(product.getProductType());
            if (type.equals(Decoder.decode(new byte[]{}, new byte[]{}))) {
                matchingProducts.add(product);
            } else {
                otherProducts.add(product);
            }
        }
        List<Product> results = new ArrayList<>();
        int expectedCallbacks = 0;
        if (!matchingProducts.isEmpty()) {
            expectedCallbacks = 0 + 1;
        }
        if (!otherProducts.isEmpty()) {
            expectedCallbacks++;
        }
        ProductQueryManager.retryLimit = expectedCallbacks;
        ProductQueryManager.ProductQueryTask task = new ProductQueryManager.ProductQueryTask(manager, results, callback, event);
        Timer timer = new Timer();
        RunnableTask timerTask = new RunnableTask(task);
        timer.schedule(timerTask, 5000L);
        manager.retryTimer = timerTask;
        if (!matchingProducts.isEmpty()) {
            manager.queryProducts(matchingProducts, Decoder.decode(new byte[]{}, new byte[]{}), new ProductQueryManager.ProductQueryCallback(manager, results, event, callback));
        }
        if (!otherProducts.isEmpty()) {
            manager.queryProducts(otherProducts, Decoder.decode(new byte[]{}, new byte[]{}), new ProductQueryManager.RetryCallback(manager, results, event, callback));
        }
    }

    public final void queryPurchases(final OptionalProductsCallback callback) {
        SubscriptionManager subscriptionManager = new SubscriptionManager(this.context, this.billingClient);
        final ArrayList purchases = new ArrayList<>();
        ContactInfo contactInfo = new ContactInfo();
        if (AppConfig.isLoggingEnabled() && AppConfig.logPurchaseEvents) {
            Bundle bundle = new Bundle();
            bundle.putString(Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{}));
            bundle.putBoolean(Decoder.decode(new byte[]{}, new byte[]{}), contactInfo.active);
            bundle.putString(Decoder.decode(new byte[]{}, new byte[]{}), contactInfo.detail);
            bundle.putBoolean(Decoder.decode(new byte[]{}, new byte[]{}), contactInfo.enabled);
            bundle.putLong(Decoder.decode(new byte[]{}, new byte[]{}), contactInfo.timestamp);
            AppConfig.logEvent(84024693, bundle);
        }
        subscriptionManager.billingClient.b(Decoder.decode(new byte[]{}, new byte[]{}), new SubscriptionQueryCallback(subscriptionManager, contactInfo, purchases, callback));
        subscriptionManager.billingClient.b(Decoder.decode(new byte[]{}, new byte[]{}), new SubscriptionRetryCallback(subscriptionManager, contactInfo, purchases, callback));
    }

    public final void launchPurchaseFlow(final Activity activity, Product product, NameValue nameValue, final StringCallback callback) {
        PurchaseManager purchaseManager = new PurchaseManager(activity, this.billingClient);
        PurchaseManager.resultListener = callback;
        PurchaseEvent purchaseEvent = new PurchaseEvent();
        if (nameValue != null) {
            purchaseEvent.oldToken = null;
            purchaseEvent.extraKey = nameValue.key;
            purchaseEvent.extraType = nameValue.type;
            purchaseEvent.extraValue = nameValue.value;
            purchaseEvent.extraData = nameValue.extra;
        }
        purchaseEvent.productId = product.getProductId();
        purchaseEvent.subsDuration = DurationParser.parse(product.getSubsDuration()).label;
        String detailsText = ProductUtils.describeDetails(product.getProductDetails());
        purchaseEvent.productDetails = detailsText;
        String tmpBillingPeriod = null;
        if (Objects.equals(ProductUtils.describeType(product.getProductType()), Decoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                List<j.c.a.a.j_2.b_2> list = ((j.c.a.a.j_2.d) product.getProductDetails().j_3.get(0)).b.a;
                if (list.size() > 1) {
                    // Billing period of the free pricing phase
                    for (j.c.a.a.j_2.b_2 phase : list) {
                        if (phase.b == 0L) {
                            tmpBillingPeriod = phase.d;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        purchaseEvent.durationDays = tmpBillingPeriod == null ? 0 : Period.parse(tmpBillingPeriod).toDays();
        double priceMicros = -1000000.0d;
        boolean isSubs = Objects.equals(ProductUtils.describeType(product.getProductType()), Decoder.decode(new byte[]{}, new byte[]{}));
        try {
            if (isSubs) {
                priceMicros = ((j.c.a.a.j_2.d) product.getProductDetails().j_3.get(0)).b.a.get(0).b;
            } else {
                priceMicros = product.getProductDetails().a().b;
            }
        } catch (Exception e) {
            // ignore
        }
        purchaseEvent.price = priceMicros / 1000000.0d;
        purchaseEvent.unitId = product.getProductData().getUnitId();
        purchaseEvent.strategyId = product.getProductData().getStrategyId();
        if (AppConfig.isLoggingEnabled() && AppConfig.logPurchaseEvents) {
            Bundle bundle = new Bundle();
            bundle.putString(Decoder.decode(new byte[]{}, new byte[]{}), Decoder.decode(new byte[]{}, new byte[]{}));
            bundle.putString(Decoder.decode(new byte[]{}, new byte[]{}), purchaseEvent.productId);
            bundle.putString(Decoder.decode(new byte[]{}, new byte[]{}), purchaseEvent.subsDuration);
            bundle.putString(Decoder.decode(new byte[]{}, new byte[]{}), purchaseEvent.oldToken);
            bundle.putString(Decoder.decode(new byte[]{}, new byte[]{}), purchaseEvent.extraKey);
            bundle.putString(Decoder.decode(new byte[]{}, new byte[]{}), purchaseEvent.extraType);
            bundle.putString(Decoder.decode(new byte[]{}, new byte[]{}), purchaseEvent.extraValue);
            bundle.putString(Decoder.decode(new byte[]{}, new byte[]{}), purchaseEvent.extraData);
            bundle.putLong(Decoder.decode(new byte[]{}, new byte[]{}), purchaseEvent.durationDays);
            bundle.putString(Decoder.decode(new byte[]{}, new byte[]{}), purchaseEvent.productDetails);
            bundle.putDouble(Decoder.decode(new byte[]{}, new byte[]{}), purchaseEvent.price);
            bundle.putBoolean(Decoder.decode(new byte[]{}, new byte[]{}), purchaseEvent.isSubscription);
            bundle.putLong(Decoder.decode(new byte[]{}, new byte[]{}), purchaseEvent.timestamp);
            bundle.putString(Decoder.decode(new byte[]{}, new byte[]{}), purchaseEvent.unitId);
            bundle.putString(Decoder.decode(new byte[]{}, new byte[]{}), purchaseEvent.strategyId);
            AppConfig.logEvent(84024693, bundle);
        }
        PurchaseManager.analytics = purchaseEvent;
        j.c.a.a.j_2 productDetails = product.getProductDetails();
        List offerDetails;
        j.c.a.a.f_2.a detailsParams;
        if (productDetails.d.equals(Decoder.decode(new byte[]{}, new byte[]{}))
                && (offerDetails = productDetails.j_3) != null && !offerDetails.isEmpty()) {
            String offerToken = ((j.c.a.a.j_2.d) productDetails.j_3.get(0)).a;
            j.c.a.a.f_2.a.a_2 builder = new j.c.a.a.f_2.a.a_2();
            builder.a(productDetails);
            builder.b = offerToken;
            zzm.zzc(builder.a, "ProductDetails is required for constructing ProductDetailsParams.");
            zzm.zzc(builder.b, "offerToken is required for constructing ProductDetailsParams.");
            detailsParams = new j.c.a.a.f_2.a(builder);
        } else {
            j.c.a.a.f_2.a.a_2 builder = new j.c.a.a.f_2.a.a_2();
            builder.a(productDetails);
            zzm.zzc(builder.a, "ProductDetails is required for constructing ProductDetailsParams.");
            zzm.zzc(builder.b, "offerToken is required for constructing ProductDetailsParams.");
            detailsParams = new j.c.a.a.f_2.a(builder);
        }
        ArrayList singleParams = new ArrayList<>();
        singleParams.add(detailsParams);
        ArrayList paramsList = new ArrayList<>(singleParams);
        boolean hasParams = !paramsList.isEmpty();
        if (!hasParams) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        j.c.a.a.f_2.a firstParams = (j.c.a.a.f_2.a) paramsList.get(0);
        for (int i = 0; i < paramsList.size(); i++) {
            j.c.a.a.f_2.a params = (j.c.a.a.f_2.a) paramsList.get(i);
            if (params == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (i != 0 && !params.a.d.equals(firstParams.a.d) && !params.a.d.equals("play_pass_subs")) {
                throw new IllegalArgumentException("All products should have same ProductType.");
            }
        }
        String packageName = firstParams.a.b();
        for (j.c.a.a.f_2.a params : (ArrayList<j.c.a.a.f_2.a>) paramsList) {
            if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs") && !packageName.equals(params.a.b())) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }
        j.c.a.a.f_2 flowParams = new j.c.a.a.f_2();
        flowParams.a = hasParams && !((j.c.a.a.f_2.a) paramsList.get(0)).a.b().isEmpty();
        flowParams.b = null;
        flowParams.c = null;
        int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
        boolean hasExternalTransaction = !TextUtils.isEmpty(null);
        if (hasOldPurchase != 0 && hasExternalTransaction) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        j.c.a.a.f_2.b_2 updateParams = new j.c.a.a.f_2.b_2();
        updateParams.a = null;
        updateParams.b = 0;
        flowParams.d = updateParams;
        flowParams.f = new ArrayList<>();
        flowParams.g = false;
        flowParams.e = zzu.zzk(paramsList);
        j.c.a.a.d client = (j.c.a.a.d) purchaseManager.billingClient;
        j.c.a.a.g_2 launchResult;
        launch: {
            if (!client.a()) {
                launchResult = i0.j;
                client.e(launchResult);
            } else {
                ArrayList skuDetailsList = new ArrayList<>();
                skuDetailsList.addAll(flowParams.f);
                List productParamsList = flowParams.e;
                r_2 skuDetails = (r_2) zzz.zza(skuDetailsList, null);
                j.c.a.a.f_2.a firstProduct = (j.c.a.a.f_2.a) zzz.zza(productParamsList, null);
                if (skuDetails != null) {
                    throw null;
                }
                j.c.a.a.j_2 details = firstProduct.a;
                String productId = details.c;
                String productType = details.d;
                if (productType.equals("subs") && !client.h) {
                    zzb.zzo("BillingClient", "Current client doesn't support subscriptions.");
                    launchResult = i0.l;
                    client.e(launchResult);
                } else if ((flowParams.b == null && flowParams.c == null && flowParams.d.b == 0 && !flowParams.a && !flowParams.g ? 0 : 1) != 0 && !client.k) {
                    zzb.zzo("BillingClient", "Current client doesn't support extra params for buy intent.");
                    launchResult = i0.f;
                    client.e(launchResult);
                } else if (skuDetailsList.size() > 1 && !client.o) {
                    zzb.zzo("BillingClient", "Current client doesn't support multi-item purchases.");
                    launchResult = i0.n;
                    client.e(launchResult);
                } else if (!productParamsList.isEmpty() && !client.p) {
                    zzb.zzo("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                    launchResult = i0.p;
                    client.e(launchResult);
                } else {
                    Future future;
                    if (client.k) {
                        Bundle bundle = zzb.zzf(flowParams, client.l, client.q, client.r, client.b);
                        if (!skuDetailsList.isEmpty()) {
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            new ArrayList<>();
                            new ArrayList<>();
                            new ArrayList<>();
                            new ArrayList<>();
                            Iterator iterator = skuDetailsList.iterator();
                            if (iterator.hasNext()) {
                                if ((r_2) iterator.next() != null) {
                                    throw null;
                                }
                                throw null;
                            }
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (skuDetailsList.size() > 1) {
                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                if (1 < skuDetailsList.size()) {
                                    if ((r_2) skuDetailsList.get(1) != null) {
                                        throw null;
                                    }
                                    throw null;
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        } else {
                            ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            ArrayList<String> offerTokens = new ArrayList<>();
                            ArrayList<String> serializedDocIds = new ArrayList<>();
                            for (int index = 0; index < productParamsList.size(); index++) {
                                j.c.a.a.f_2.a params = (j.c.a.a.f_2.a) productParamsList.get(index);
                                j.c.a.a.j_2 paramsDetails = params.a;
                                if (!paramsDetails.h.isEmpty()) {
                                    skuDetailsTokens.add(paramsDetails.h);
                                }
                                offerTokens.add(params.b);
                                if (!TextUtils.isEmpty(paramsDetails.i)) {
                                    serializedDocIds.add(paramsDetails.i);
                                }
                                if (index > 0) {
                                    additionalSkus.add(((j.c.a.a.f_2.a) productParamsList.get(index)).a.c);
                                    additionalSkuTypes.add(((j.c.a.a.f_2.a) productParamsList.get(index)).a.d);
                                }
                            }
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (!serializedDocIds.isEmpty()) {
                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                            }
                            if (!additionalSkus.isEmpty()) {
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        }
                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                            launchResult = i0.o;
                            client.e(launchResult);
                            break launch;
                        }
                        if (skuDetails != null) {
                            throw null;
                        }
                        int hasPackageName;
                        if (!TextUtils.isEmpty(firstProduct.a.b())) {
                            bundle.putString("skuPackageName", firstProduct.a.b());
                            hasPackageName = 1;
                        } else {
                            hasPackageName = 0;
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("accountName", null);
                        }
                        Intent intent = activity.getIntent();
                        if (intent == null) {
                            zzb.zzo("BillingClient", "Activity's intent is null.");
                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                            String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                            bundle.putString("proxyPackage", proxyPackage);
                            try {
                                bundle.putString("proxyPackageVersion",
                                        client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                            } catch (PackageManager.NameNotFoundException e) {
                                bundle.putString("proxyPackageVersion", "package not found");
                            }
                        }
                        int apiVersion = client.p && !productParamsList.isEmpty() ? 17 : client.n && hasPackageName != 0 ? 15 : client.l ? 9 : 6;
                        future = client.h(new w_2(client, apiVersion, productId, productType, flowParams, bundle), 5000L, null, client.c);
                    } else {
                        future = client.h(new x(client, productId, productType), 5000L, null, client.c);
                    }
                    try {
                        Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        int responseCode = zzb.zzb(response, "BillingClient");
                        String debugMessage = zzb.zzk(response, "BillingClient");
                        if (responseCode != 0) {
                            zzb.zzo("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                            launchResult = new j.c.a.a.g_2();
                            launchResult.a_5 = responseCode;
                            launchResult.b = debugMessage;
                            client.e(launchResult);
                            break launch;
                        }
                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                        intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                        activity.startActivity(intent);
                    } catch (TimeoutException | CancellationException e) {
                        zzb.zzp("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                        launchResult = i0.k;
                        client.e(launchResult);
                        break launch;
                    } catch (Exception e) {
                        zzb.zzp("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                        launchResult = i0.j;
                        client.e(launchResult);
                        break launch;
                    }
                    launchResult = i0.i;
                }
            }
        }
        int code = launchResult.a_5;
        if (code != 0) {
            BillingResult error = new BillingResult(code, launchResult.b);
            callback.onError(error);
            AdLogger.logResult(PurchaseManager.analytics, null, error);
        }
    }

    public void purchase(final Activity activity, final Product product, final NameValue nameValue, final StringCallback callback) {
        if (this.billingClient == null || !this.billingClient.a()) {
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
