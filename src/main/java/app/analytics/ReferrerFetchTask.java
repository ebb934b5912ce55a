/*
 * Runnable, submitted to AdOwner.executor, that may derive a channel from stored referrer strings,
 * makes sure an install id exists, then sends a DeviceInfoPacket request. A countdown under
 * xspk_chl_c_cge_c limits how often the channel is derived again. A counter under
 * xrh_act_alw_fe_reg rises on each forced "referrer" run and falls on each forced success. The
 * static execCnt stops requests after 30 successes in the process.
 */
package app.analytics;

import android.text.TextUtils;

import app.codec.AdOwner;
import app.codec.InstallTracker;
import app.config3.AppInfoUtil;
import app.http.HttpHelper;
import app.http.Result;
import app.persist.TagStore;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ReferrerFetchTask implements Runnable {
    public final String source;

    /**
     * Counts successful requests since the process started; once it reaches 30, no further
     * requests are sent.
     */
    public static int execCnt = 0;

    public final boolean force;

    public ReferrerFetchTask(String source, boolean force) {
        this.source = source;
        this.force = force;
    }

    public static void submit(String source, boolean force) {
        AdOwner.executor.execute(new ReferrerFetchTask(source, force));
    }

    @Override
    public void run() {
        if (force && source.equals("referrer")) {
            // The count is clamped: a value at or below 0 after the increment becomes 1, and one
            // above 4 becomes 3. Example: stored 4 becomes 5, then 3.
            int count = TagStore.getIntValue("xrh_act_alw_fe_reg", 0L);
            count++;
            if (count <= 0) {
                count = 1;
            }
            if (count > 4) {
                count = 3;
            }
            TagStore.putLong("xrh_act_alw_fe_reg", count);
        }

        long cgeCnt = TagStore.getLongValue("xspk_chl_c_cge_c", 0L);
        // The channel is derived again only while this stored countdown is positive; each such run
        // lowers it by one.
        if (cgeCnt > 0) {
            TagStore.getReferrerData();
            String ref = null;

            String[] referList = TagStore.getReferrerList();
            TagStore.ReferrerData referrerData = TagStore.getReferrerData();

            if (TextUtils.isEmpty(referrerData.referrer)) {
                //未找到前次一致的referrer
                if (referList != null && referList.length >= 1) {
                    ref = referList[0];
                }
            } else {
                // A list entry equal to the saved referrer is preferred.
                if (referList != null && referList.length > 0) {
                    for (String str : referList) {
                        if (str.equals(referrerData.referrer)) {
                            ref = str;
                            break;
                        }
                    }
                }

                // With no match, the choice runs in this order. If the Play store is the
                // installer, the saved referrer is used. Otherwise the first list entry is used,
                // if any. Failing that, a saved referrer containing utm_source=google-play (case
                // ignored) is dropped, and any other saved referrer is used.
                if (ref == null) {
                    if ("com.android.vending".equals(AppInfoUtil.getInstallerPackage())) {
                        ref = referrerData.referrer;
                    } else if (referList != null && referList.length > 0) {
                        ref = referList[0];
                    }else if(referrerData.referrer.toLowerCase().contains("utm_source=google-play")) {
                        ref = null;
                    } else {
                        ref = referrerData.referrer;
                    }
                }
            }

            String channel;
            if (ref != null) {
                try {
                    // If decoding fails, the raw string is parsed.
                    ref = URLDecoder.decode(ref, "utf-8");
                } catch (Exception ignored) {
                }

                Map<String, String> attrs = new HashMap<>();
                // Pieces without exactly one "=" are skipped. Example: "utm_source=abc&x&y=1=2"
                // keeps only utm_source=abc.
                String[] kvs = ref.split("&");
                for (String kv : kvs) {
                    String[] splt = kv.split("=");
                    if (splt.length == 2) {
                        attrs.put(splt[0], splt[1]);
                    }
                }

                // Fallback order: utm_source, then id, then ocl_ls_adw when the text contains
                // campaigntype=a, else ocl_todo. A referrer with no parsable pair yields no
                // channel.
                if (!attrs.isEmpty()) {
                    channel = attrs.get("utm_source");
                    if (TextUtils.isEmpty(channel)) {
                        channel = attrs.get("id");

                        if (TextUtils.isEmpty(channel)) {
                            if (ref.contains("campaigntype=a")) {
                                channel = "ocl_ls_adw";
                            } else {
                                channel = "ocl_todo";
                            }
                        }
                    }
                } else {
                    channel = "";
                }
            } else {
                channel = "";
            }

            // Only a non-empty channel is reported against the default channel and stored.
            if (!TextUtils.isEmpty(channel)) {
                AnalyticsHelper.reportChannelChange("pre_request", "update_dtl", AppInfoUtil.getDefaultChannel(), channel, "not get");
                TagStore.putNonEmptySync(channel);
            }

            // Rereads the stored countdown before lowering it by one.
            TagStore.putLong("xspk_chl_c_cge_c", TagStore.getLongValue("xspk_chl_c_cge_c", 0L) - 1);
        }


        // With no install id yet, a tracker is run first and the request waits 300 ms.
        if (TextUtils.isEmpty(InstallTracker.installId)) {
            (new InstallTracker(AppInfoUtil.application)).track();
            try {
                Thread.sleep(300);
            } catch (Exception ignored) {
            }
        }

        int state = 1;
        // state 1 means not sent, 2 sent, 3 succeeded. A request goes out only below 30 successes,
        // and only when forced or when TagStore.hasValue() is false.
        if (execCnt < 30 && (force || !TagStore.hasValue())) {
            state = 2;
            Result result = HttpHelper.execute(new DeviceInfoPacket(source), new PayloadDecoder());

            if (result != null && result.code == 0) {
                state = 3;
            }
        }

        if (3 == state) {
            execCnt++;

            if (force) {
                // A forced success lowers the counter by one; only values above 4 are clamped, so
                // it can reach 0 or below.
                int val = TagStore.getIntValue("xrh_act_alw_fe_reg", 0L);
                val--;
                if (val > 4) {
                    val = 3;
                }
                TagStore.putLong("xrh_act_alw_fe_reg", val);
            }
        }
    }
}
