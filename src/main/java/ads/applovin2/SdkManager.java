/*
 * A single AdLoader2 for the AppLovin SDK, shared by the banner and interstitial adapters through
 * getInstance. doLoad posts an SdkInitTask to TaskExecutor, and SdkInitListener later calls finish
 * with the outcome. isBlocked returns whether the SDK is already initialized. getExtra returns the
 * SDK version, which the adapters return as their slot id.
 */
package ads.applovin2;

import android.annotation.SuppressLint;
import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

import ads.base.AdLoader2;
import app.cache.model.ServerInfo;
import app.executor.TaskExecutor;

@SuppressLint("LongLogTag")
public class SdkManager extends AdLoader2 {
    public static volatile SdkManager instance;

    static {
        XorStringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public SdkManager() {
        super();
    }


    /**
     * The method is synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }


    @Override
    public boolean isBlocked(Context context) {
        AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(context);
        // This returns true once the SDK instance for this context has finished initializing.
        return appLovinSdk.isInitialized();
    }

    @Override
    public String getSourceName() {
        return XorStringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getExtra() {
        return AppLovinSdk.VERSION;
    }

    @Override
    public String getKey() {
        return XorStringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void doLoad(Context context, ServerInfo serverInfo) {
        // Initialization runs on TaskExecutor rather than on the caller's thread, and its result
        // arrives later through SdkInitListener.
        TaskExecutor.getInstance().post(new SdkInitTask(this, context));
    }

}
