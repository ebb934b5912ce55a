/*
 * Keeps one shared loader for the AppLovin SDK, which both adapters ask for their ids and use to
 * start SDK loading. doLoad posts initialization to a TaskExecutor and reports through finish
 * whether the SDK ended up initialized. onAdLoaded fetches a bid token and passes a value to its
 * callback on every path. isBlocked returns the SDK's initialized flag for the given context.
 */
package ads.applovin;

import android.annotation.SuppressLint;
import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import ads.core2.AdManager;
import app.cache.model.ServerInfo;
import ads.base.AdLoader2;
import app.executor.TaskExecutor;

@SuppressLint("LongLogTag")
public class SdkManager extends AdLoader2 {
    
    /**
     * Created lazily by getInstance; that method is synchronized, so only one instance is ever
     * made.
     */
    public static volatile SdkManager instance;
    
    static {
        XorStrings.decode(new byte[]{}, new byte[]{});
    }
    
    public static synchronized SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }
    
    @Override
    public boolean isBlocked(Context context) {
        return AppLovinSdk.getInstance(context).isInitialized();
    }
    
    @Override
    public String getSourceName() {
        return XorStrings.decode(
            new byte[]{},
            new byte[]{});
    }
    
    @Override
    public String getExtra() {
        // This SDK version string is what both adapters report as their slot id.
        return AppLovinSdk.VERSION;
    }
    
    @Override
    public String getKey() {
        return XorStrings.decode(
            new byte[]{},
            new byte[]{});
    }
    
    @Override
    public void onAdLoaded(LoadCallback callback) {
        // Starts empty so the callback gets an empty token if fetching it throws; the finally
        // block makes onFetched run once either way.
        String token = "";
        try {
            token = AppLovinSdk.getInstance(AdManager.getAppContext())
                .getAdService().getBidToken();
        } catch (Exception e) {
        } finally {
            callback.onFetched(token);
        }
    }
    
    @Override
    public void doLoad(Context appContext, ServerInfo info) {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Initialization runs on the executor's task; when the SDK calls back, finish gets
                // the initialized flag and a null second argument.
                Context ctx = appContext;
                AppLovinSdk.initializeSdk(ctx, new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(AppLovinSdkConfiguration config) {
                        AppLovinSdk result = AppLovinSdk.getInstance(ctx);
                        finish(result.isInitialized(), null);
                    }
                });
            }
        });
    }
}
