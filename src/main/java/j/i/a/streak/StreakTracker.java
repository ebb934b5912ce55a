/*
 * Reads integers from the shared MMKV store and derives streak checks from them. getStreakStart
 * and getStreakEnd each read one stored int, and the two streak checks compare a third stored
 * value against the span between them. Every read throws UninitializedPropertyAccessException
 * while MmkvHolder.store is unset. isToday compares the calendar day of year with a given day or
 * with the stored end.
 */
package j.i.a.streak;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import app.listeners.MmkvHolder;
import app.weather.ui.XorCipher;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class StreakTracker {
    /**
     * A stateless singleton; each call reads the store again.
     */
    public static final StreakTracker INSTANCE = new StreakTracker();

    public final int getStreakStart(){
        String k = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        MMKV store = MmkvHolder.store;
        if (store == null) {
            // MMKV 尚未初始化
            Intrinsics.throwUninitializedPropertyAccessException("");
            // The Intrinsics call always throws, so this throw null only satisfies the compiler.
            throw null;
        }
        // Missing keys read as 0.
        return store.getInt(k, 0);
    }

    public final int getStreakEnd(){
        String k = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        MMKV store = MmkvHolder.store;
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("");
            throw null;
        }
        return store.getInt(k, 0);
    }

    public final boolean isThreeDayStreak(){
        int d = getStreakStart();
        // A start below 3, including the default 0, returns false without reading the other
        // values.
        if (d < 3) {
            return false;
        }
        int u = getStreakEnd();
        String k = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        MMKV store = MmkvHolder.store;
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("");
            throw null;
        }
        // Example: a start of 5 and an end of 10 give a threshold of 6, so a stored value of 7
        // returns true and 6 returns false.
        return store.getInt(k, 0) > (u - d) + 1;
    }

    public final boolean isSevenDayStreak() {
        int d = getStreakStart();
        if (d < 7) {
            return false;
        }
        int u = getStreakEnd();
        String k = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        MMKV store = MmkvHolder.store;
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("");
            throw null;
        }
        return store.getInt(k, 0) > (u - d) + 1;
    }

    public final boolean isToday(@Nullable Integer n) {
        // DAY_OF_YEAR counts from 1, so 1 February is 32, taken in the device's default time zone.
        int currentDate = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (n == null) {
            // With no argument the stored end is compared; a missing end reads 0, which never
            // matches a day of year.
            if (currentDate == this.getStreakEnd()) {
                return true;
            }
        } else {
            return currentDate == n;
        }
        return false;
    }
}
