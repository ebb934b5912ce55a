/*
 * Acknowledges one purchase per call, choosing the route from ConfigPrefs each time. When prefKeyB
 * reads 1, it checks the purchase and calls the billing client's acknowledgePurchase with a
 * PurchaseAckListener. Otherwise it wraps the product id and token in a StringPair and starts a
 * ProductLookup chain through a SkuChainHandler. Each route logs its start to analytics. Failures
 * reach the ResultListener through notifyCallback, which does nothing when the listener is null.
 */
package app.billing.purchase;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.billing.BillingEvents;
import app.billing.callback.ResultListener;
import r.a.b.model.PurchaseEvent;
import app.billing.prefs.ConfigPrefs;
import billing.query.ProductLookup;
import billing.query.SkuChainHandler;
import app.billing.response.ResponseCodes;
import app.billing.result.BillingResult;
import app.billing2.StringPair;

import static app.billing.XorStrings.xorDecode;

public final class PurchaseProcessor {
    public final Context context;
    public final PurchaseEvent analytics;
    public final BillingClient billingClient;
    /**
     * Product ids whose successful acknowledgement this processor has already logged;
     * PurchaseAckListener writes to it.
     */
    public final List<String> acknowledgedTokens = new ArrayList<>();

    static {
        xorDecode(new byte[]{}, new byte[]{});
    }

    public PurchaseProcessor(Context context, PurchaseEvent purchaseEvent, BillingClient client) {
        this.context = context;
        // A null event is replaced with a new one, so the field writes in processPurchase cannot
        // hit null.
        this.analytics = purchaseEvent == null ? new PurchaseEvent() : purchaseEvent;
        this.billingClient = client;
    }

    public static void notifyCallback(ResultListener resultListener, BillingResult billingResult) {
        if (resultListener == null) {
            return;
        }
        resultListener.onError(billingResult);
    }


    public final void processPurchase(@NonNull Purchase purchase, ResultListener resultListener) {
        // The listeners this processor creates share this one event object, so each call
        // overwrites the order id and product id they will log.
        this.analytics.orderId = purchase.getOrderId();
        this.analytics.productId = (String) purchase.getProducts().get(0);
        // a stored value of 1 selects acknowledging through the billing client
        boolean acknowledgeDirectly = ConfigPrefs.getInstance(this.context).getLong(ConfigPrefs.prefKeyB, 0) == 1;
        if (acknowledgeDirectly) {
            BillingEvents.logAcknowledgeStart(this.analytics, 1);
            PurchaseEvent event = this.analytics;
            BillingClient client = this.billingClient;
            // The order of checks decides which error is reported: a missing or unready client
            // gives CLIENT_NOT_READY, then an empty token gives EMPTY_PURCHASE_TOKEN, then a state
            // other than 1 gives NOT_PURCHASED, then an already acknowledged purchase gives
            // ALREADY_ACKNOWLEDGED. Only the outer CLIENT_NOT_READY case skips
            // logAcknowledgeResult.
            if (client != null && client.isReady()) {
                // Example: a purchase in state 1 whose token is "" stops here and is never sent to
                // the client.
                if (TextUtils.isEmpty(purchase.getPurchaseToken())) {
                    BillingResult billingResult = new BillingResult(ResponseCodes.EMPTY_PURCHASE_TOKEN);
                    BillingEvents.logAcknowledgeResult(event, billingResult);
                    notifyCallback(resultListener, billingResult);
                } else {
                    boolean notReady = false;
                    BillingClient client2 = this.billingClient;
                    if (client2 == null || !client2.isReady()) {
                        notifyCallback(resultListener, new BillingResult(ResponseCodes.CLIENT_NOT_READY));
                        notReady = true;
                    }
                    if (!notReady) {
                        if (purchase.getPurchaseState() != 1) {
                            BillingResult billingResult = new BillingResult(ResponseCodes.NOT_PURCHASED);
                            notifyCallback(resultListener, billingResult);
                            BillingEvents.logAcknowledgeResult(event, billingResult);
                        } else if (purchase.isAcknowledged()) {
                            BillingResult billingResult = new BillingResult(ResponseCodes.ALREADY_ACKNOWLEDGED);
                            notifyCallback(resultListener, billingResult);
                            BillingEvents.logAcknowledgeResult(event, billingResult);
                        } else {
                            String token = purchase.getPurchaseToken();
                            if (token == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                            BillingClient client3 = this.billingClient;
                            PurchaseAckListener ackListener = new PurchaseAckListener(this, purchase, resultListener, event);
                            // The outcome arrives later in PurchaseAckListener, which reports it
                            // to resultListener and to analytics.
                            client3.acknowledgePurchase(params, ackListener);
                        }
                    }
                }
            } else {
                notifyCallback(resultListener, new BillingResult(ResponseCodes.CLIENT_NOT_READY));
            }
            // Returning here keeps the direct route from also starting the lookup route.
            return;
        }
        // The start is logged with 0 for this lookup route and 1 for the direct route.
        BillingEvents.logAcknowledgeStart(this.analytics, 0);
        PurchaseEvent event = this.analytics;
        // Only this purchase is queued: the list holds a single pair and lookup.index starts at 0,
        // so the chain begins at its first and only entry.
        StringPair pair = new StringPair((String) purchase.getProducts().get(0), purchase.getPurchaseToken());
        ProductLookup lookup = new ProductLookup();
        Context context = this.context;
        List singletonList = Collections.singletonList(pair);
        ConsumeAckListener listener = new ConsumeAckListener(this, resultListener);
        lookup.index = 0;
        StringPair firstPair = (StringPair) singletonList.get(0);
        ArrayList arrayList = new ArrayList();
        // This route runs no client-readiness or purchase-state checks. The handler receives the
        // ConsumeAckListener that wraps resultListener.
        ProductLookup.queryProductDetails(context, firstPair, new SkuChainHandler(lookup, singletonList, listener, event, arrayList, context));
    }

}
