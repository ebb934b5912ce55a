/*
 * Holds the storage keys for the feedback dialog's MMKV entries and appends display times to a
 * stored history list. XorCipher decodes all four keys once, when the class loads. Every read and
 * write goes through MmkvHolder.store, which must be set before any call or an
 * UninitializedPropertyAccessException is thrown.
 */
package app.feedback;

import com.tencent.mmkv.MMKV;

import app.listeners.MmkvHolder;

import app.weather.ui.XorCipher;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackPrefs {
    public static final String KEY_LAST_PROMPT;
    public static final String KEY_LAST_SHOWN;
    public static final String KEY_RATED;
    public static final String KEY_SHOW_HISTORY;

    public static final FeedbackPrefs INSTANCE = new FeedbackPrefs();

    static {
        // The keys are decoded in the static initializer, so they are ready as soon as class
        // initialization finishes and before any caller can read them.
        KEY_RATED = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        KEY_LAST_SHOWN = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        KEY_SHOW_HISTORY = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        KEY_LAST_PROMPT = XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    // Appends the current time to the comma-separated history list.
    public final void recordTimestamp() {
        // Each call adds one entry followed by a comma, so the stored value always ends with a
        // separator. For example, a stored "500," and a current time of 1000 give "500,1000,". A
        // missing or null value starts from an empty string.
        String key = KEY_SHOW_HISTORY;
        MMKV mMKV = MmkvHolder.store;
        if (mMKV != null) {
            String string = mMKV.getString(key, "");
            StringBuilder builder = new StringBuilder(string != null ? string : "");
            builder.append(System.currentTimeMillis());
            builder.append(',');
            String sb = builder.toString();
            String key2 = KEY_SHOW_HISTORY;
            MMKV mMKV2 = MmkvHolder.store;
            if (mMKV2 != null) {
                mMKV2.putString(key2, sb);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("");
            throw null;
        }
    }
}
