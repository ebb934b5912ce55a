/*
 * Handles a purchase history reply. Any record at all sets the PrefsState enabled flag to true and
 * reports true. A null or empty list reports false and leaves the flag unchanged. The callback is
 * optional, and the reply's response code is never checked.
 */
package app.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.billing.callback.BooleanCallback;
import app.billing.prefs.PrefsState;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.List;

/**
 * Marks the state as enabled when the history query returns any records and reports whether it did.
 */
public class SubscriptionCheckListener implements PurchaseHistoryResponseListener {
    public final BooleanCallback callback;

    public SubscriptionCheckListener(BillingManager billingManager, BooleanCallback booleanCallback) {
        this.callback = booleanCallback;
    }

    @Override // com.android.billingclient.api.PurchaseHistoryResponseListener
    public void onPurchaseHistoryResponse(@NonNull BillingResult result, @Nullable List<PurchaseHistoryRecord> list) {
        // A failed query with no records and an empty history look the same here; both report
        // false.
        if (list == null || list.isEmpty()) {
            BooleanCallback booleanCallback = this.callback;
            if (booleanCallback != null) {
                booleanCallback.onResult(false);
                return;
            }
            return;
        }
        PrefsState.setEnabled(Boolean.TRUE);
        BooleanCallback booleanCallback = this.callback;
        if (booleanCallback != null) {
            booleanCallback.onResult(true);
        }
    }
}
