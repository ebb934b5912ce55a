package app.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.billing.callback.BooleanCallback;
import app.billing.prefs.PrefsState;
import j.c.a.a.g_2;
import j.c.a.a.m_2;
import j.c.a.a.n_2;

import java.util.List;

/**
 * Marks the state as enabled when the history query returns any records and reports whether it did.
 */
public class SubscriptionCheckListener implements n_2 {
    public final BooleanCallback callback;

    public SubscriptionCheckListener(BillingManager billingManager, BooleanCallback booleanCallback) {
        this.callback = booleanCallback;
    }

    @Override // j.c.a.a.n_2
    public void a(@NonNull g_2 result, @Nullable List<m_2> list) {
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
