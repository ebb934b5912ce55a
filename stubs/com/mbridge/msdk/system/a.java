// Stand-in for Mintegral's SDK object com.mbridge.msdk.system.a (the MBridgeSDK that MBridgeSDKFactory hands out):
// not the real SDK; see README "Stand-ins".
package com.mbridge.msdk.system;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The Mintegral SDK instance. init() succeeds when the configuration map holds an app id and key, and reports
 * onInitSuccess on a later main-looper turn (onInitFail otherwise). Nothing is fetched from a network.
 */
public class a {

    private static final String KEY_APP_ID = "appId";
    private static final String KEY_APP_KEY = "appKey";

    public a() {
    }

    /** The configuration map for init(): the app id and app key. */
    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_APP_ID, appId);
        map.put(KEY_APP_KEY, appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context, SDKInitStatusListener listener) {
        final boolean valid = configuration != null && context != null
                && !TextUtils.isEmpty(configuration.get(KEY_APP_ID))
                && !TextUtils.isEmpty(configuration.get(KEY_APP_KEY));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (valid) {
                listener.onInitSuccess();
            } else {
                listener.onInitFail("app id or app key is empty");
            }
        });
    }
}
