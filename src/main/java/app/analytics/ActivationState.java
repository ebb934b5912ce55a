/*
 * Keeps an activation flag in TagStore under one key and derives two states from it: pending and
 * timed out. The timeout check reads a stored first-use time. Once fifteen minutes have passed, it
 * may set the flag itself and report the result. A FlatBuffers offset-vector builder sits
 * alongside.
 */
package app.analytics;

import android.os.Bundle;

import app.config3.AppInfoUtil;
import app.persist.TagStore;
import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ActivationState extends Table {
    /**
     * Offsets are added last to first because FlatBufferBuilder writes back to front, so the
     * finished vector reads in list order. Element size and alignment are both 4 bytes.
     */
    public static int createVector(FlatBufferBuilder fbb, int[] list) {
        fbb.startVector(4, list.length, 4);
        for (int i = list.length - 1; i >= 0; i--) {
            fbb.addOffset(list[i]);
        }

        return fbb.endVector();
    }

    public static void setActivationFlag(boolean value) {
        TagStore.putLong("xspk_p_a_c", value ? 1L : 0L);
    }

    /**
     * Pending means the key has never been written, whether with true or false.
     */
    public static boolean isActivationPending() {
        return !TagStore.hasKey("xspk_p_a_c");
    }

    public static boolean isActivationTimedOut() {
        long value = TagStore.getLongValue("xspk_p_a_c", -1L);
        if (value == 1) {
            return true;
        } else if (value == 0) {
            return false;
        } else {
            // With no flag stored, the result is timed out once more than 900000 ms have passed
            // since the first-use time. A missing or zero start time never times out. Example:
            // start 1000 and now 901001 give 900001 > 900000, so the result is true.
            long startTime = TagStore.getLongValue("xspk_first_use_a_l_time", 0L);

            if (startTime > 0 && System.currentTimeMillis() - startTime > 15 * 60 * 1000) {
                // Only a verified process stores the flag and reports. Other processes still
                // return true but store nothing, so they redo this check on each call.
                if (AppInfoUtil.isProcessVerified()) {
                    setActivationFlag(true);

                    Bundle bd = new Bundle();
                    bd.putString("final_as_s", "1");
                    bd.putString("final_rn_s", "overtime");
                    bd.putString("cloud_as_s", "-1");
                    EventReporter.reportCloud(bd);
                }
                return true;
            }

            return false;
        }
    }
}
