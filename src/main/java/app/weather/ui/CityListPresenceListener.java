/*
 * Purchase listener that ignores completion and failure; when products are loaded, it stores in
 * MMKV whether the returned purchase list was non-empty.
 */
package app.weather.ui;

import com.tencent.mmkv.MMKV;

import app.listeners.MmkvHolder;
import app.billing.BillingManager;
import app.billing.result.BillingResult;

import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CityListPresenceListener implements BillingManager.PurchaseListener {
    @Override // app.billing.BillingManager.PurchaseListener
    public void onFinished() {
    }

    @Override // app.billing.BillingManager.PurchaseListener
    public void onFailure(BillingResult billingResult) {
    }

    @Override // app.billing.BillingManager.PurchaseListener
    public void onProductsLoaded(List<Purchase> list) {
        // An empty list stores false and any purchase stores true; a null list throws
        // NullPointerException here.
        boolean z = list.size() > 0;
        String xorDecode = XorCipher.xorDecode(new byte[0], new byte[0]);
        MMKV mmkv = MmkvHolder.store;
        if (mmkv != null) {
            mmkv.putBoolean(xorDecode, z);
        } else {
            // MmkvHolder.store must be initialised before this callback fires.
            Intrinsics.throwUninitializedPropertyAccessException("");
            throw null;
        }
    }
}
