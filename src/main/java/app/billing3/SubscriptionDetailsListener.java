package app.billing3;

import androidx.annotation.NonNull;

import j.c.a.a.g_2;
import j.c.a.a.j_2;
import j.c.a.a.k_2;

import java.util.List;

import app.billing.callback.OptionalProductsCallback;
import r.a.b.model.ContactInfo;

public final class SubscriptionDetailsListener implements k_2 {
    public final ContactInfo info;
    public final SubscriptionManager manager;
    public final OptionalProductsCallback callback;
    public final List products;

    public SubscriptionDetailsListener(SubscriptionManager subscriptionManager, List list, ContactInfo contactInfo, OptionalProductsCallback optionalProductsCallback) {
        this.manager = subscriptionManager;
        this.products = list;
        this.info = contactInfo;
        this.callback = optionalProductsCallback;
    }

    @Override
    public final void a(@NonNull g_2 result, @NonNull List<j_2> list) {
        if (result.a_5 == 0) {
            this.products.addAll(list);
        }
        this.manager.handleResult(this.info, this.products, this.callback);
    }
}
