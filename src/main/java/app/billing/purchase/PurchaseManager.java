package app.billing.purchase;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;

import j.c.a.a.b0;
import j.c.a.a.g_2;
import j.c.a.a.i0;
import j.c.a.a.l_2;
import j.c.a.a.o_2;
import j.c.a.a.p_2;
import j.c.a.a.y;

import java.util.ArrayList;
import java.util.List;

import app.billing.cache.ProductCache;
import app.billing.callback.PurchaseHistoryCallback;
import app.billing.callback.ResultListener;
import app.billing.callback.StringCallback;
import r.a.b.model.PurchaseEvent;
import app.billing.registry.PurchaseRegistry;
import app.billing.response.ResponseCodes;
import app.billing.result.BillingResult;

import static app.billing.XorStrings.obfuscateDecode;

public final class PurchaseManager implements p_2 {
    public static final List<String> processedTokens;
    public static long lastEventTime;
    public static StringCallback stringCallback;
    public static PurchaseEvent analytics;
    public final Context context;
    public final j.c.a.a.c billingClient;
    public int retryCount = 0;

    static {
        obfuscateDecode(new byte[]{}, new byte[]{});
        processedTokens = new ArrayList();
        lastEventTime = 0;
    }

    public PurchaseManager(Context context, j.c.a.a.c client) {
        this.context = context;
        this.billingClient = client;
        PurchaseRegistry.getInstance().listeners.add(this);
    }

    public static void emitThrottled(BillingResult billingResult) {
        if (System.currentTimeMillis() - lastEventTime < 1000) {
            return;
        }
        lastEventTime = System.currentTimeMillis();

        j.l.d.x.c.h(analytics, null, billingResult);
        if (stringCallback != null) {
            stringCallback.onError(billingResult);
        }
    }

    public static void queryPurchases(PurchaseManager manager, String str, ResultListener resultListener) {
        PurchaseProcessor processor = new PurchaseProcessor(manager.context, analytics, manager.billingClient);
        ConsumeCallbackWrapper wrapper = new ConsumeCallbackWrapper(manager, processor, resultListener);
        manager.queryPurchaseHistory(str, new HistoryCallbackWrapper(manager, wrapper, str));
    }

    @Override
    public final void a(@NonNull g_2 response, @Nullable List<l_2> purchases) {
        if (response.a_5 != 0 || purchases == null) {
            switch (response.a_5) {
                case 1:
                    emitThrottled(new BillingResult(response.a_5, response.b));
                    return;
                default:
                    emitThrottled(new BillingResult(response.a_5, response.b));
                    return;
            }
        } else {
            ArrayList<l_2> arrayList = new ArrayList<>();
            for (l_2 purchase : purchases) {
                if (!processedTokens.contains(purchase.a().get(0))) {
                    processedTokens.add((String) purchase.a().get(0));
                    arrayList.add(purchase);
                }
            }
            if (arrayList.isEmpty()) {
                return;
            }
            ArrayList<l_2> arrayList2 = new ArrayList<>();
            for (l_2 purchase2 : arrayList) {
                if (purchase2.b() == 1 && !purchase2.d()) {
                    arrayList2.add(purchase2);
                }
                if (stringCallback != null) {
                    stringCallback.onSuccess((String) purchase2.a().get(0));
                }
                j.l.d.x.c.h(analytics, purchase2, new BillingResult(ResponseCodes.SUCCESS));
            }
            if (!arrayList2.isEmpty() && billingClient != null && billingClient.a()) {
                PurchaseProcessor processor = new PurchaseProcessor(context, analytics, billingClient);
                for (l_2 purchase : arrayList2) {
                    processor.processPurchase(purchase, null);
                }
            }
        }
    }

    public final void queryPurchaseHistory(String str, PurchaseHistoryCallback purchaseHistoryCallback) {
        j.c.a.a.c client = this.billingClient;
        if (str == null) {
            throw new IllegalArgumentException("Product type must be set");
        }
        o_2 responseListener = new o_2() {
            public final void a(@NonNull g_2 response, @NonNull List<l_2> purchases) {
                int i = response.a_5;
                if (i == 0) {
                    if (purchases.isEmpty()) {
                        purchaseHistoryCallback.onError(new BillingResult(ResponseCodes.NO_PURCHASES));
                    } else {
                        purchaseHistoryCallback.onHistoryLoaded(purchases);
                    }
                } else {
                    purchaseHistoryCallback.onError(new BillingResult(i, response.b));
                }
                ProductCache.storeDetails(purchases);
            }
        };
        j.c.a.a.d billing = (j.c.a.a.d) client;
        if (!billing.a()) {
            responseListener.a(i0.j, zzu.zzl());
        } else if (TextUtils.isEmpty(str)) {
            zzb.zzo("BillingClient", "Please provide a valid product type.");
            responseListener.a(i0.e, zzu.zzl());
        } else if (billing.h(new b0(billing, str, responseListener), 30000, new y(responseListener), billing.d()) == null) {
            responseListener.a(billing.f(), zzu.zzl());
        }
    }

}
