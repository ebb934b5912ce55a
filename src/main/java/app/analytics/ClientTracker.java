/*
 * Sets the "cl_sd" scheduler's per-process store key, a count of 5 and the tag "clnsdk".
 */
package app.analytics;

import app.config3.AppInfoUtil;

public class ClientTracker extends SimplifyScheduler {
    @Override
    public String getStoreKey() {
        return AppInfoUtil.getProcessName() + "_cl_s_v_1";
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public String getEventName() {
        return "cl_sd";
    }

    @Override
    public String getTag() {
        return "clnsdk";
    }
}
