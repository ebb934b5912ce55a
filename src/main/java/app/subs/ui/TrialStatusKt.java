/*
 * Decides whether the user has access: a stored subscribed flag grants it at once; otherwise
 * access holds only while the current time lies between a stored start time and a stored end time.
 */
package app.subs.ui;

import com.tencent.mmkv.MMKV;

import app.listeners.MmkvHolder;

import app.weather.ui.XorCipher;

public final class TrialStatusKt {
    public static final boolean isSubscribed() {
        MMKV mmkv = MmkvHolder.store;
        return mmkv.getBoolean(XorCipher.xorDecode(new byte[]{}, new byte[]{}), false);
    }

    public static final boolean hasAccess() {
        if (isSubscribed()) return true;
        MMKV mmkv = MmkvHolder.store;
        long trialEnd = mmkv.getLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}), 0L);
        // With no stored end time, the default of 0 is earlier than the current time, so access is
        // denied. Example: a start of 1,000 and an end of 5,000 grant access at 3,000 and deny it
        // at 500 or 6,000.
        if (System.currentTimeMillis() > trialEnd) return false;
        MMKV mmkv2 = MmkvHolder.store;
        long trialStart = mmkv2.getLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}), 0L);
        return System.currentTimeMillis() >= trialStart;
    }
}
