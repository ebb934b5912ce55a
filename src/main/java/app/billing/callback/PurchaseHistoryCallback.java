package app.billing.callback;

import androidx.annotation.NonNull;

import j.c.a.a.l_2;

import java.util.List;

import app.billing.result.BillingResult;

public interface PurchaseHistoryCallback {
    void onHistoryLoaded(@NonNull List<l_2> list);

    void onError(BillingResult billingResult);
}
