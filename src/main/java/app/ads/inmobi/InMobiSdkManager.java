/*
 * Initializes the InMobi SDK for the InMobi adapters, which call load on this singleton and
 * continue only once it succeeds. doLoad checks the inherited config for an account id in
 * ticketType. On the main thread it then builds a consent JSON object, sets debug logging and
 * calls InMobiSdk.init, and ends the load through finish with the result. The key, the source name
 * and the SDK version used by the adapters' id and name getters are also supplied here.
 */
package app.ads.inmobi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import org.json.JSONException;
import org.json.JSONObject;

import codec.xor.XorDecoder;
import ads.core2.AdManager;
import ads.base.AdLoader2;
import app.cache.model.ServerInfo;

@SuppressLint("LongLogTag")
public class InMobiSdkManager extends AdLoader2 {

    public static volatile InMobiSdkManager instance;

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Creation is synchronized, so concurrent first calls share one instance; the volatile field
     * lets later reads see it.
     */
    public static synchronized InMobiSdkManager getInstance() {
        if (instance == null) {
            instance = new InMobiSdkManager();
        }
        return instance;
    }

    @Override
    public void doLoad(final Context context, ServerInfo serverInfo) {
        // Without a config or with an empty ticketType there is no account id to pass to init, so
        // the load ends as failed before any main-thread work.
        if (config == null || TextUtils.isEmpty(config.ticketType)) {
            finish(false, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            return;
        }

        AdManager.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                // Three decoded keys are set: the first to true and the other two to decoded
                // string values.
                JSONObject consentObject = new JSONObject();
                try {
                    consentObject.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), true);
                    consentObject.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                            XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                    consentObject.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                            XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                } catch (JSONException exception) {
                    finish(false, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                }
                InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);

                // param: accountid
                InMobiSdk.init(context, config.ticketType, consentObject, new SdkInitializationListener() {
                    @Override
                    public void onInitializationComplete(@Nullable Error error) {
                        // A non-null Error from the SDK ends the load as failed with a decoded
                        // message; null ends it with finish(true, null).
                        if (error != null) {
                            finish(false, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                        } else {
                            finish(true, null);
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean isBlocked(Context context) {
        // This loader never reports itself as blocked, whatever context it is given.
        return false;
    }

    @Override
    public String getKey() {
        return XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSourceName() {
        return XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getExtra() {
        try {
            // An exception while reading the version yields "" instead of propagating to the
            // adapters' getSlotId.
            return InMobiSdk.getVersion();
        } catch (Exception e) {
            return "";
        }
    }
}
