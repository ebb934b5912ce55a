/*
 * Callable fed WorkManager input data. When the network is up, it reports an "eStart" event, posts
 * a device-info request and reports "eEnd" with the result code. On success, if the keyword map is
 * non-empty and its count differs from the "kskwc" value stored in "kfutfn", it reports each
 * keyword and stores the new name and count. It also replaces the "ksutkfn" preferences with the
 * new map and broadcasts TaskConfig.EMPTY to this package. The call returns false without network,
 * and otherwise returns whether the result code was 0.
 */
package app.analytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.Data;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import app.codec.NetworkUtils;
import app.config3.AppInfoUtil;
import app.http.HttpHelper;
import app.http.Result;

public class StartEventTask implements Callable {


    public Data inputData;

    public StartEventTask(Data data) {
        inputData = data;
    }

    @Override
    public Object call()  throws Exception {

        // Without network, nothing is reported or sent.
        if (!NetworkUtils.isNetworkAvailable(AppInfoUtil.application)) { return false;}

        Bundle bundle = new Bundle();
        bundle.putString("name_s", "eStart");

        if (inputData != null) {
            // The input keys match the event's bundle keys; schedule time defaults to 0 when it is
            // missing.
            bundle.putLong("schedule_time_l", inputData.getLong("schedule_time_l", 0L));
            bundle.putString("from_source_s", inputData.getString("from_source_s"));
        }
        TagReporter.reportEvent(84037493, bundle, true, true);


        boolean res = execute();

        return res;
    }

    private boolean execute() {

        boolean flag = false;
            Tagged tagged = JobScheduler2.INSTANCE.config;
            Context context  = AppInfoUtil.application;

            DeviceInfoPayloadWriter requestWriter = new DeviceInfoPayloadWriter(tagged);
            ResponseHandler responseReader = new ResponseHandler(requestWriter);

            Result result = HttpHelper.execute(requestWriter, responseReader);

            Bundle bundle = new Bundle();

            // Code 0 counts as success, so flag is true even if the response carries no values.
            if (result.code == 0) {
                flag = true;
                ConfigResponse response  = responseReader.response;

                if (response != null && response.values != null && !response.values.isEmpty()) {
                    bundle.putString("text_s", response.text);
                    int kskwc = PrefsHelper.getIntPref("kfutfn", "kskwc", 0);
                    // The change check compares only keywordCount with the stored count; equal
                    // counts report crc32_change_s as "false" and leave the stored keywords
                    // untouched.
                    if (response.keywordCount == kskwc) {
                        bundle.putString("crc32_change_s", "false");
                    } else {
                        bundle.putString("crc32_change_s", "true");
                        Map values = response.values;
                        if (values != null && !values.isEmpty()) {
                            for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                                Bundle dataBundle = new Bundle();
                                dataBundle.putString("keywords_key_s", (String) entry.getKey());
                                dataBundle.putString("keywords_value_s", (String) entry.getValue());
                                TagReporter.reportEvent(84036725, dataBundle, true, true);
                            }
                        }

                        Bundle b = new Bundle();
                        String name = response.name;
                        if (name != null) {
                            b.putString("kstn", name);
                        }

                        b.putInt("kskwc", response.keywordCount);

                        PrefsHelper.putBundlePrefs("kfutfn", b);

                        // The old keyword preferences are cleared before the new map is stored, so
                        // keys absent from the new map don't linger.
                        AppInfoUtil.application.getSharedPreferences("ksutkfn", 0).edit().clear().apply();

                        Bundle exB = new Bundle();
                        Map<String, String> exV = response.values;
                        for (Map.Entry<String, String> entry : exV.entrySet()) {
                            exB.putString(entry.getKey(), entry.getValue());
                        }

                        PrefsHelper.putBundlePrefs("ksutkfn", exB);

                        // setPackage limits the broadcast to receivers in this app.
                        Intent intent = new Intent(TaskConfig.EMPTY);
                        intent.setPackage(context.getPackageName());
                        context.sendBroadcast(intent);
                    }
                }else {
                    if(response != null) bundle.putString("text_s", response.text);
                }

            }
            // "eEnd" is reported after every request, with the numeric result code as a string;
            // text_s is added only when a response object exists.
            bundle.putString("name_s", "eEnd");
            bundle.putString("result_code_s", result.code + "");
            TagReporter.reportEvent(84037493, bundle, true, true);

            return flag;
    }
}
