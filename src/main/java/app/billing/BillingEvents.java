package app.billing;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;

import java.util.List;

import org.syvato.billing.model.Product;

import app.billing.result.BillingResult;
import app.config.AppConfig;
import r.a.b.model.ContactInfo;
import r.a.b.model.AccountInfo;
import r.a.b.model.PurchaseEvent;

/**
 * The app's billing analytics: hands the outcome of each billing step, together with the
 * event record it belongs to, to the analytics log (the same channel and id BillingManager logs
 * its billing events with). The minifier had merged these helpers into j.l.d.x.c (g, h, i, j).
 */
public final class BillingEvents {
    /** Analytics id the billing events are sent under. */
    public static final int EVENT_ID = 84024693;

    private BillingEvents() {
    }

    /**
     * A purchase is about to be acknowledged; mode 1 = through the billing client,
     * 0 = through the server check.
     */
    public static void logAcknowledgeStart(PurchaseEvent event, int mode) {
        if (event == null || !purchaseLogging()) {
            return;
        }
        Bundle bundle = purchaseBundle("purchase_acknowledge_start", event);
        bundle.putInt("mode", mode);
        AppConfig.logEvent(EVENT_ID, bundle);
    }

    /** Outcome of a purchase flow; purchase is null when the flow failed. */
    public static void logResult(PurchaseEvent event, Purchase purchase, BillingResult result) {
        if (event == null || result == null || !purchaseLogging()) {
            return;
        }
        Bundle bundle = purchaseBundle("purchase_result", event);
        if (purchase != null) {
            bundle.putString("order_id", purchase.getOrderId());
            bundle.putString("purchase_token", purchase.getPurchaseToken());
            bundle.putInt("purchase_state", purchase.getPurchaseState());
        }
        putResult(bundle, result);
        AppConfig.logEvent(EVENT_ID, bundle);
    }

    /** Outcome of acknowledging a purchase (through the billing client or the server check). */
    public static void logAcknowledgeResult(PurchaseEvent event, BillingResult result) {
        if (event == null || result == null || !purchaseLogging()) {
            return;
        }
        Bundle bundle = purchaseBundle("purchase_acknowledge_result", event);
        putResult(bundle, result);
        AppConfig.logEvent(EVENT_ID, bundle);
    }

    /** Outcome of fetching the product list from the server; products is null when it failed. */
    public static void logQuery(AccountInfo info, List<?> products, BillingResult result) {
        if (info == null || result == null || !(AppConfig.isAdsEnabled() && AppConfig.showAd1)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("event", "product_query_result");
        bundle.putString("subtitle", info.subtitle);
        bundle.putInt("count", products == null ? 0 : products.size());
        putResult(bundle, result);
        AppConfig.logEvent(EVENT_ID, bundle);
    }

    /** Outcome of querying the user's purchases (the product details of the purchases found). */
    public static void logResponse(ContactInfo info, BillingResult result) {
        if (info == null || result == null || !purchaseLogging()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("event", "purchase_query_result");
        bundle.putBoolean("active", info.active);
        bundle.putString("detail", info.detail);
        bundle.putLong("timestamp", info.timestamp);
        putResult(bundle, result);
        AppConfig.logEvent(EVENT_ID, bundle);
    }

    /**
     * The web shop showed products at position, opened from channel; sent under the shop's
     * event id, like the shop's click events.
     */
    public static void logProductsShown(List<Product> products, String position, String channel) {
        if (products == null || products.isEmpty() || !(AppConfig.isAdsEnabled() && AppConfig.showAd2)) {
            return;
        }
        StringBuilder productIds = new StringBuilder();
        StringBuilder unitIds = new StringBuilder();
        for (Product product : products) {
            if (productIds.length() > 0) {
                productIds.append(',');
                unitIds.append(',');
            }
            productIds.append(product.getProductId());
            if (product.getProductData() != null) {
                unitIds.append(product.getProductData().getUnitId());
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("event", "shop_products_show");
        bundle.putString("product_id", productIds.toString());
        bundle.putString("unit_id", unitIds.toString());
        bundle.putString("position", position);
        bundle.putString("channel", channel);
        AppConfig.logEvent(84024949, bundle);
    }

    private static boolean purchaseLogging() {
        return AppConfig.isAdsEnabled() && AppConfig.showAd1;
    }

    private static Bundle purchaseBundle(String name, PurchaseEvent event) {
        Bundle bundle = new Bundle();
        bundle.putString("event", name);
        bundle.putString("product_id", event.productId);
        bundle.putString("order_id", event.orderId);
        bundle.putString("unit_id", event.unitId);
        bundle.putString("strategy_id", event.strategyId);
        return bundle;
    }

    private static void putResult(Bundle bundle, BillingResult result) {
        bundle.putInt("code", result.responseCode);
        bundle.putString("message", result.message);
    }
}
