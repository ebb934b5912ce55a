package app.analytics;

import android.os.Bundle;

import app.config3.AppInfoUtil;
import app.persist.TagStore;
import j.l.e.a;
import j.l.e.b_2;

public final class ActivationState extends b_2 {
    public static int createVector(a fbb, int[] list) {
        fbb.s(4, list.length, 4);
        for (int i = list.length - 1; i >= 0; i--) {
            fbb.f(list[i]);
        }

        return fbb.m();
    }

    public static void setActivationFlag(boolean value) {
        TagStore.putLong("xspk_p_a_c", value ? 1L : 0L);
    }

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
            long startTime = TagStore.getLongValue("xspk_first_use_a_l_time", 0L);

            if (startTime > 0 && System.currentTimeMillis() - startTime > 15 * 60 * 1000) {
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
