/*
 * Relays a full-screen activity ad's lifecycle events to the AdCloseListener stored on the owning
 * AdLoader2, which it reaches by casting the AdCallback to AdLoader2.SessionListener. It also
 * reports the ad's record to analytics. The listener is read again at each event, so a listener
 * swapped on the loader applies from the next event. On dismissal it detaches itself from the ad
 * and requests another ad before notifying the listener.
 */
package app.ads.splash;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.error.AdError2;
import ads.activity.ActivityAd;
import ads.activity.ActivityListener;
import app.analytics.report.AnalyticsReporter;
import app.weather.ui.XorCipher;
import app.ads.sdk.util.net.response.ResponseTracker;

@SuppressLint("LongLogTag")
public final class FullScreenAdListener implements ActivityListener {
    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }
    /**
     * When non-null it must be an AdLoader2.SessionListener; any other AdCallback makes each cast
     * below throw ClassCastException.
     */
    public final AdCallback callback;
    public final ActivityAd adItem;

    /**
     * 构造 CallbackListener，创建属于本次广告交互的回调转发器
     *
     * @param adItem 本次展示的广告对象
     * @param callback 回调转发对象
     */
    public FullScreenAdListener(ActivityAd adItem, AdCallback callback) {
        this.callback = callback;
        this.adItem = adItem;
    }

    @Override
    public void onAdPreparing() {
        if (callback != null) {
            AdLoader2.SessionListener session = (AdLoader2.SessionListener) callback;
            if (session.owner.listener != null) {
                session.owner.listener.onAdPreparing();
            }
        }
        if (adItem != null) {
            AnalyticsReporter.getInstance().reportAdLoad(adItem.record);
        }
    }

    @Override
    public void onAdDismissed() {
        if (adItem != null) {
            // Detaching first means this listener gets no events from the next request. Any
            // throwable from requestAd is swallowed, so the close notification and the report
            // still run.
            try {
                // 断开广告对象对本监听器的引用
                adItem.listener = null;
                adItem.requestAd();
            } catch (Throwable ignored) {}// 请求失败也不影响当前逻辑，容错处理
            if (callback != null) {
                AdLoader2.SessionListener session = (AdLoader2.SessionListener) callback;
                if (session.owner.listener != null) {
                    session.owner.listener.onAdClose();
                }
            }
            AnalyticsReporter.getInstance().reportAdClick(adItem.record);
        }
    }

    @Override
    public void onAdShown() {
        if (callback != null) {
            AdLoader2.SessionListener session = (AdLoader2.SessionListener) callback;
            if (session.owner.listener != null) {
                session.owner.listener.onAdShow();
            }
        }
        if (adItem != null) {

            ResponseTracker.getInstance().track(adItem.viewInfo);
            // Show time is stamped before the record is reported, after the view info is tracked.
            adItem.record.shownTime = System.currentTimeMillis();
            AnalyticsReporter.getInstance().reportAdClose(adItem.record);
        }
    }

    @Override
    public void onAdClicked() {
        // Unlike the other events, a click is forwarded only when an ad item is present, and it
        // sends no analytics report.
        if (adItem != null && callback != null) {
            AdLoader2.SessionListener session = (AdLoader2.SessionListener) callback;
            if (session.owner.listener != null) {
                session.owner.listener.onAdClicked();
            }
        }
    }

    @Override
    public void onAdFailed(AdError2 error) {

        if (callback != null) {
            AdLoader2.SessionListener session = (AdLoader2.SessionListener) callback;
            if (session.owner.listener != null) {
                session.owner.listener.onAdFailed(error);
            }
        }
        if (adItem != null) {
            // Uses the error's message and falls back to getDetail() when the message is null or
            // empty; the result is stored on the record before reporting.
            String errorMessage = error.message;
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = error.getDetail();
            }
            adItem.record.errorMessage = errorMessage;
            AnalyticsReporter.getInstance().reportAdClose(adItem.record);
        }
    }

}
