/*
 * Loads and shows one Ad Manager interstitial for the ActivityAd framework. reportExtras checks
 * the placement, starts SDK setup through AdMobManager and picks the current activity or the app
 * context. It then posts AdManagerInterstitialAd.load to the main thread with an
 * InterstitialLoadCallback, which stores the result in interstitialAd and reports to adSlot.
 * showInActivity attaches a FullScreenContentCallback that forwards show events to listener, then
 * shows the stored ad. requestAd drops the stored ad and its callbacks, so isReady turns false
 * until the next successful load.
 */
package app.ads.admob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import java.util.Map;

import ads.core2.AdManager;
import app.error.AdError2;
import app.error.AdErrorFactory;
import ads.base.AdLoader2;
import ads.activity.ActivityAd;
import ads.activity.ActivityListener;
import r.a.c.e.cache.AdLoadListener;
import r.a.c.e.cache.ResponseCallback;
import app.ads.splash.FullScreenAdListener;
import app.weather.ui.XorCipher;

@SuppressLint ("LongLogTag")
public class InterstitialAdWrapper extends ActivityAd {

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    // Written by InterstitialLoadCallback.onAdLoaded and cleared by requestAd; volatile because
    // the load result arrives through an SDK callback while other methods read it.
    public volatile AdManagerInterstitialAd interstitialAd;

    @Override
    public void requestAd() {
        // Both callbacks are detached before the reference is dropped, so a released ad no longer
        // reports events to this wrapper.
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(null);
            interstitialAd.setOnPaidEventListener(null);
            interstitialAd = null;
        }
    }

    /**
     * 此渠道所需配置的 config id
     */
    @Override
    public String getSlotId() {
        // 确保单例已创建
        AdMobManager.getInstance();
        // The id is always empty for this provider.
        return "";
    }

    /**
     * 此渠道应用内的唯一名称
     */
    @Override
    public String getPlacementName() {
        return AdMobManager.getInstance().getConfigName();
    }

    /**
     * 广告位ID
     */
    @Override
    public String getAdUnitId() {
        return AdMobManager.getInstance().getSourceName();
    }

    /**
     * 是否已准备好
     */
    @Override
    public boolean isReady() {
        // True only while a loaded ad is held; requestAd sets it back to false.
        return interstitialAd != null;
    }

    /**
     * 加载插屏广告
     *
     * @param ext 扩展配置
     */
    @Override
    public void reportExtras(Map<String, Object> ext) {
        // placement is the ad unit passed to the SDK load below; when it is empty, the request
        // fails at once through adSlot and nothing else runs.
        if (TextUtils.isEmpty(this.placement)) {
            ResponseCallback cb = adSlot;
            if (cb != null) {
                ((AdLoadListener) cb).onError(
                    XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 初始化
        AdMobManager.getInstance().load(new AdLoader2.LoadListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String msg) {
            }
        });
        // 获取Activity或者 Context
        Context context = AdManager.getInstance().getCurrentActivity();
        // Prefers the current activity and falls back to the application context; the request
        // fails only when both are null.
        if (context == null) {
            context = AdManager.getInstance().getAppContext();
        }
        if (context == null) {
            ResponseCallback cb = adSlot;
            if (cb != null) {
                ((AdLoadListener) cb).onError(
                    XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // context is reassigned above, so a final copy is needed for the Runnable to capture it.
        final Context loadContext = context;
        final AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
        final AdManagerInterstitialAdLoadCallback callback = new InterstitialLoadCallback(InterstitialAdWrapper.this);
        // 将广告请求切到主线程
        AdManager.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                // The result comes back through InterstitialLoadCallback, which fills
                // interstitialAd and reports to adSlot.
                AdManagerInterstitialAd.load(loadContext, placement, request, callback);
            }
        });

    }

    /**
     * 展示广告，只能用 ActivityListener 进行事件回调
     */
    @Override
    public void showInActivity(Activity activity) {
        // With no loaded ad or no activity, nothing is shown and the listener receives a failure
        // instead.
        if (interstitialAd != null && activity != null) {
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // A click is forwarded to the listener as onAdPreparing.
                    if (listener != null) {
                        listener.onAdPreparing();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    if (listener != null) {
                        // The SDK's integer error code is converted to a string for the error
                        // object, alongside the SDK message.
                        AdError2 adErr = AdErrorFactory.createWithCode(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            adError.getCode() + "",
                            adError.getMessage());
                        listener.onAdFailed(adErr);
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    if (listener != null) {
                        listener.onAdDismissed();
                    }
                }

                @Override
                public void onAdImpression() {
                    if (listener != null) {
                        listener.onAdShown();
                    }
                }
            };
            // The callback is attached before show, so events from this display reach the
            // listener.
            interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            interstitialAd.show(activity);
        } else {
            // The listener is cast to FullScreenAdListener here, so a listener of another
            // ActivityListener type raises ClassCastException.
            ActivityListener cb = listener;
            if (cb != null) {
                AdError2 err = AdErrorFactory.create(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                ((FullScreenAdListener) cb).onAdFailed(err);
            }
        }
    }

}
