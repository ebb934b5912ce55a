/*
 * Provides a lazily created singleton that preloads interstitial ads for adKey, plus a helper that
 * retires a finished InterstitialAdLoader and may schedule a new preload through AdReloadTask.
 */
package ads.core;

import android.annotation.SuppressLint;
import android.os.Handler;

import ads.mediation.InterstitialAdLoader;
import app.config2.AdConfigManager;
import app.crypto.XorDecoder;

@SuppressLint("LongLogTag")
public class AdPreloader extends AdValidator {
    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public static volatile AdPreloader instance;
    /**
     * This is the key that AdReloadTask checks and preloads. A null adKey never matches a
     * request's unitId in clearRequest.
     */
    public String adKey;

    /**
     * An AdReloadTask is posted one second later only when the request's unitId equals adKey and
     * the config's retryEnabled flag is on. request.unitId must be non-null, because equals is
     * called on it. The request is then closed, and its callback, listener and loader are set to
     * null.
     */
    public static void clearRequest(AdPreloader preloader, InterstitialAdLoader request) {
        if (request.unitId.equals(preloader.adKey) && AdConfigManager.getConfig().retryEnabled) {
            new Handler().postDelayed(new AdReloadTask(preloader), 1000L);
        }
        request.closed = true;
        request.callback = null;
        request.adListener = null;
        request.loader = null;
        request.adListener = null;
    }

    public static AdPreloader getInstance() {
        if (instance == null) {
            synchronized (AdPreloader.class) {
                if (instance == null) {
                    instance = new AdPreloader();
                }
            }
        }
        AdUtils.refreshIfStale();
        return instance;
    }
}
