/*
 * Lazily created singleton that initializes the Audience Network SDK for the AdLoader base class
 * and supplies its bidder token. doLoad posts SDK initialization to the main thread and reports
 * the init result through finish. onAdLoaded fetches the bidder token and always hands a value to
 * the callback. The adapters in this package call getInstance both for load requests and for their
 * naming methods.
 */
package ads.facebook;

import android.annotation.SuppressLint;
import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;

import app.ads.sdk.core.AdManager;
import app.ads.sdk.core.ad.format.AdLoader;
import app.cache.model.ServerInfo;

@SuppressLint("LongLogTag")
public class FacebookSdkManager extends AdLoader {
    public static volatile FacebookSdkManager instance;

    static {
        XorStrings.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * synchronized ensures only one instance is created even when several threads make the first
     * call together.
     */
    public static synchronized FacebookSdkManager getInstance() {
        if (instance == null) {
            instance = new FacebookSdkManager();
        }
        return instance;
    }

    @Override
    public boolean isBlocked(Context context) {
        // The result follows whether Audience Network reports itself initialized for this context.
        return AudienceNetworkAds.isInitialized(context);
    }

    @Override
    public void onAdLoaded(LoadCallback callback) {
        String loader = "";
        // loader starts as "" and the finally block delivers it even if the token fetch throws, so
        // the callback always runs, with "" on failure.
        try {
            loader = BidderTokenProvider.getBidderToken(AdManager.getAppContext());
        } catch (Exception ex) {

        } finally {
            callback.onFetched(loader);
        }
    }

    @Override
    public void doLoad(Context context, ServerInfo info) {
        AdManager.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                // The init listener passes the success flag and message straight to finish.
                AudienceNetworkAds
                        .buildInitSettings(context)
                        .withInitListener(result -> finish(result.isSuccess(), result.getMessage()))
                        .initialize();
            }
        });
    }

    @Override
    public String getSourceName() {
        return XorStrings.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getExtra() {
        return XorStrings.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKey() {
        return XorStrings.xorDecode(new byte[]{}, new byte[]{});
    }
}
