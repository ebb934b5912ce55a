/*
 * A lazily created singleton AdLoader that initializes the Unity Ads SDK and supplies the SDK's
 * token. doLoad requires an inherited config with a non-empty ticketType. It posts
 * UnityAds.initialize to the main thread with that value and passes the outcome to finish; if the
 * value is missing, it finishes with failure at once. onAdLoaded requests a token asynchronously
 * and hands it to the callback. The banner, full-screen and rewarded adapters read their slot id,
 * placement name and ad unit id from this instance.
 */
package app.ads.unity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.ads.UnityAds;

import ads.core2.AdManager;
import app.ads.sdk.base.ad.adapter.AdLoader;
import app.cache.model.ServerInfo;
import app.pagecache.loader.ResultCollector;

/**
 * Unity Ads SDK 单例类
 * <p>
 * 管理 Unity Ads 的初始化
 */
@SuppressLint("LongLogTag")
public class UnityAdsSdk extends AdLoader {

    /**
     * Holds the single instance. getInstance is synchronized, so concurrent first calls create
     * only one object.
     */
    public static volatile UnityAdsSdk instance;

    static {
        XorStrings.decodeXor(new byte[]{}, new byte[]{});
        XorStrings.decodeXor(new byte[]{}, new byte[]{});
    }

    public static synchronized UnityAdsSdk getInstance() {
        if (instance == null) {
            instance = new UnityAdsSdk();
        }
        return instance;
    }

    @Override
    public boolean isBlocked(Context context) {
        // Returns exactly the SDK's current initialized state.
        return UnityAds.isInitialized();
    }

    @Override
    public String getSourceName() {
        return XorStrings.decodeXor(new byte[]{}, new byte[]{});
    }

    @Override
    public String getExtra() {
        return XorStrings.decodeXor(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKey() {
        return XorStrings.decodeXor(new byte[]{}, new byte[]{});
    }

    /**
     * A null callback is ignored. Otherwise the token arrives later on the SDK's listener, and the
     * callback must be a ResultCollector or the cast fails at that point.
     */
    @Override
    public void onAdLoaded(LoadCallback callback) {
        if (callback != null) {
            UnityAds.getToken(new IUnityAdsTokenListener() {
                @Override
                public void onUnityAdsTokenReady(String token) {
                    ((ResultCollector) callback).onFetched(token);
                }
            });
        }
    }

    @Override
    public void doLoad(Context context, ServerInfo app) {
        // A missing config or an empty ticketType skips initialization and reports failure through
        // finish.
        if (config == null || TextUtils.isEmpty(config.ticketType)) {
            finish(false, XorStrings.decodeXor(new byte[]{}, new byte[]{}));
        } else {
            AdManager.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    // config.ticketType is passed as the game ID, and the false argument turns off
                    // the SDK's test mode.
                    UnityAds.initialize(context, config.ticketType, false, new IUnityAdsInitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            finish(UnityAds.isInitialized(), null);
                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                            // Even on failure, finish receives the SDK's current initialized state
                            // rather than a fixed false, together with the error message.
                            finish(UnityAds.isInitialized(), message);
                        }
                    });
                }
            });
        }
    }
}
