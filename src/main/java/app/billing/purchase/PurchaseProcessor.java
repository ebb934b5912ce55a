package app.billing.purchase;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.play_billing.zzb;

import j.c.a.a.i0;
import j.c.a.a.l_2;
import j.c.a.a.u_2;
import j.c.a.a.v;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.billing.callback.ResultListener;
import r.a.b.model.PurchaseEvent;
import app.billing.prefs.ConfigPrefs;
import billing.query.ProductLookup;
import billing.query.SkuChainHandler;
import app.billing.response.ResponseCodes;
import app.billing.result.BillingResult;
import app.billing2.StringPair;

import static app.billing.XorStrings.obfuscateDecode;

public final class PurchaseProcessor {
    public final Context context;
    public final PurchaseEvent analytics;
    public final j.c.a.a.c billingClient;
    public final List<String> acknowledgedTokens = new ArrayList<>();

    static {
        obfuscateDecode(new byte[]{}, new byte[]{});
    }

    public PurchaseProcessor(Context context, PurchaseEvent purchaseEvent, j.c.a.a.c client) {
        this.context = context;
        this.analytics = purchaseEvent == null ? new PurchaseEvent() : purchaseEvent;
        this.billingClient = client;
    }

    public static void notifyCallback(ResultListener resultListener, BillingResult billingResult) {
        if (resultListener == null) {
            return;
        }
        resultListener.onError(billingResult);
    }


    public final void processPurchase(@NonNull l_2 purchase, ResultListener resultListener) {
        this.analytics.orderId = purchase.c.optString("orderId");
        this.analytics.productId = (String) purchase.a().get(0);
        // a stored value of 1 selects acknowledging through the billing client
        boolean acknowledgeDirectly = ConfigPrefs.getInstance(this.context).getLong(ConfigPrefs.prefKeyB, 0) == 1;
        if (acknowledgeDirectly) {
            j.l.d.x.c.g(this.analytics, 1);
            PurchaseEvent event = this.analytics;
            j.c.a.a.c client = this.billingClient;
            if (client != null && client.a()) {
                if (TextUtils.isEmpty(purchase.c())) {
                    BillingResult billingResult = new BillingResult(ResponseCodes.EMPTY_PURCHASE_TOKEN);
                    j.l.d.x.c.i(event, billingResult);
                    notifyCallback(resultListener, billingResult);
                } else {
                    boolean notReady = false;
                    j.c.a.a.c client2 = this.billingClient;
                    if (client2 == null || !client2.a()) {
                        notifyCallback(resultListener, new BillingResult(ResponseCodes.CLIENT_NOT_READY));
                        notReady = true;
                    }
                    if (!notReady) {
                        if (purchase.b() != 1) {
                            BillingResult billingResult = new BillingResult(ResponseCodes.NOT_PURCHASED);
                            notifyCallback(resultListener, billingResult);
                            j.l.d.x.c.i(event, billingResult);
                        } else if (purchase.d()) {
                            BillingResult billingResult = new BillingResult(ResponseCodes.ALREADY_ACKNOWLEDGED);
                            notifyCallback(resultListener, billingResult);
                            j.l.d.x.c.i(event, billingResult);
                        } else {
                            String token = purchase.c();
                            if (token == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            j.c.a.a.a params = new j.c.a.a.a();
                            params.a = token;
                            j.c.a.a.c client3 = this.billingClient;
                            PurchaseAckListener ackListener = new PurchaseAckListener(this, purchase, resultListener, event);
                            j.c.a.a.d billing = (j.c.a.a.d) client3;
                            if (!billing.a()) {
                                ackListener.a(i0.j);
                            } else if (TextUtils.isEmpty(params.a)) {
                                zzb.zzo("BillingClient", "Please provide a valid purchase token.");
                                ackListener.a(i0.g);
                            } else if (!billing.l) {
                                ackListener.a(i0.b);
                            } else if (billing.h(new u_2(billing, params, ackListener), 30000L, new v(ackListener), billing.d()) == null) {
                                ackListener.a(billing.f());
                            }
                        }
                    }
                }
            } else {
                notifyCallback(resultListener, new BillingResult(ResponseCodes.CLIENT_NOT_READY));
            }
            return;
        }
        j.l.d.x.c.g(this.analytics, 0);
        PurchaseEvent event = this.analytics;
        StringPair pair = new StringPair((String) purchase.a().get(0), purchase.c());
        ProductLookup lookup = new ProductLookup();
        Context context = this.context;
        List singletonList = Collections.singletonList(pair);
        ConsumeAckListener listener = new ConsumeAckListener(this, resultListener);
        lookup.index = 0;
        StringPair firstPair = (StringPair) singletonList.get(0);
        ArrayList arrayList = new ArrayList();
        ProductLookup.lookup(context, firstPair, new SkuChainHandler(lookup, singletonList, listener, event, arrayList, context));
    }

}
