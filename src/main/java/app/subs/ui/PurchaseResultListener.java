/*
 * Handles the outcome of a purchase started from a product slot. On success it sets a flag in the
 * shared MMKV store to true and closes the activity if it is still alive; errors are ignored.
 */
package app.subs.ui;

import android.app.Activity;

import com.tencent.mmkv.MMKV;

import app.billing.callback.StringCallback;
import app.billing.result.BillingResult;
import app.listeners.AppGlobals;
import app.listeners.MmkvHolder;
import app.weather.ui.XorCipher;

public final class PurchaseResultListener implements StringCallback {
    public final Activity activity;

    public PurchaseResultListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String token) {
        MMKV mmkv = MmkvHolder.store;
        mmkv.putBoolean(XorCipher.xorDecode(new byte[]{}, new byte[]{}), true);
        if (AppGlobals.isActivityAlive(activity)) {
            activity.finish();
        }
    }

    @Override
    public void onError(BillingResult error) {
    }
}
