/*
 * Wraps one mediation SDK's interstitial behind the InterstitialAd2 contract. applyParams reads a
 * unit id from the parameter map and either calls requestAd at once or first starts SDK
 * initialization. requestAd builds an AdHolder and loads it through the holder's ResourceLoader,
 * and an AdLoadCallback fills eventParams and signals the shared token. showAd installs an
 * AdCloseListener that forwards show, click, completion, close and failure events to bridge. It
 * then passes the cached BaseActivityHandler to AdRequest2 on the main thread. unitId and
 * adRequest are volatile because load callbacks, the delayed requestAd task, showAd and the
 * getters all use them.
 */
package ad.mediation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import java.util.Map;

import app.cache.AppContext;
import app.cache.model2.ParamFactory;
import ad.mediation.sdk.adapter.base.callback.CallbackToken;
import app.ads.interstitial2.AdDisplayTracker;
import app.ads.interstitial2.BaseInterstitial;
import ads.util.XorDecoder;
import ad.mediation.sdk.core.SdkManager;
import ad.mediation.sdk.core.api.AdCloseListener;
import app.error.AdError2;
import app.error.AdErrorFactory;
import ad.mediation.sdk.core.api.AdLoadCallback;
import r.a.c.e.f.g.legacy.LegacyActivityHandler;
import r.a.c.e.cache.ResourceLoader;
import ad.mediation.sdk.core.report.ShowTracker;
import ads.session2.AdEventSink;
import ads.session2.AdSession;
import ads.session2.AdShowAdapter;
import ad.mediation.sdk.session.SessionLoadRequest;
import app.weather.ui.XorCipher;
import app.core.util.params.RequestParams;

@SuppressLint("LongLogTag")
public final class InterstitialAdProvider extends BaseInterstitial {
  /**
   * Unit id taken from applyParams; it stays empty until then, and getPlatform returns it
   * unchanged.
   */
  public volatile String unitId = "";
  /**
   * Current ad session. It is null before requestAd, after a load failure and after prepare, so
   * every reader checks it before walking request.cacheEntry.task.
   */
  public volatile AdSession adRequest;

  static {
    XorDecoder.xorDecode(new byte[]{}, new byte[]{});
  }

//----------------------------------------------------------------------------
//  父类抽象方法实现
//----------------------------------------------------------------------------

  /**
   * 释放AdSession引用
   */
  @Override
  public final void prepare() {
    // Both listeners are detached before the reference is dropped, so the holder no longer points
    // at these anonymous callbacks, which capture this provider.
    if (adRequest != null) {
      adRequest.sessionListener    = null;
      adRequest.adListener    = null;
      adRequest = null;
    }
  }

  @Override
  public final String getAppId() {
    return AdManager.getInstance().getSdkName();
  }

  @Override
  public final String getPlatform() {
    return unitId;
  }

  @Override
  public final String prepareAdapter() {
    return AdManager.getInstance().getSdkVersion();
  }

  @Override
  public final String getUserAgent() {
    // A null link anywhere in request.cacheEntry.task yields null, by catching
    // NullPointerException instead of checking each hop.
    try { return adRequest != null ? adRequest.adapter.cacheEntry.task.getAdUnitId() : null; }
    catch (NullPointerException e) { return null; }
  }

  @Override
  public final String getNetworkName() {
    try { return adRequest != null ? adRequest.adapter.cacheEntry.task.placement : null; }
    catch (NullPointerException e) { return null; }
  }

  @Override
  public final boolean isEnabled() {
    // Ready only when a holder exists, the SDK has a context and the loader reports a valid cache;
    // showAd repeats these same three checks before showing.
    return adRequest != null && SdkManager.getContext() != null && adRequest.adapter.isCacheValid();
  }

  @Override
  public final void applyParams(final Map<String, Object> map) {
    // A missing key gives null, which TextUtils.isEmpty treats like an empty string, so both cases
    // fail through the token.
    unitId = (String) map.get(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));

    if (TextUtils.isEmpty(unitId)) {
      if (token != null) ((CallbackToken) token).onFailure(
          XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
          XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
      return;
    }
    // When the SDK is already initialized the request goes out now. Otherwise initialization
    // starts, and requestAd runs once on the app handler after a fixed 200 ms, with no second look
    // at AdManager.initialized.
    AdManager.getInstance();
    if (AdManager.initialized) {
      requestAd();
    } else {
      AdManager.getInstance().initialize(AppContext.getContext(), null);
      AppContext.getInstance().handler.postDelayed(this::requestAd, 200L);
    }
  }

  @Override
  public final void display(Activity activity) {
    // Fails at once through bridge when nothing valid can be shown; no listener is installed on
    // this path.
    if (adRequest == null || SdkManager.getContext() == null || !adRequest.adapter.isCacheValid()) {
      if (session2 != null) {
        ((AdDisplayTracker) session2).onAdFailed(XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                         ParamFactory.ofKind(XorDecoder.xorDecode(new byte[]{}, new byte[]{})).message);
      }
      return;
    }

    // Replaces any earlier listener, and each callback reaches bridge only while bridge is set.
    // Both onAdImpression and onAdShow call onAdShown, and onAdShow also reports eventParams to
    // AdEventHandler.
    adRequest.sessionListener = new AdCloseListener() {
      @Override public void onAdClose() {
        if (session2 != null) ((AdDisplayTracker) session2).onAdClosed(); }

      @Override public void onAdReady() {}
      @Override public void onAdImpression() {
        if (session2 != null) ((AdDisplayTracker) session2).onAdShown(); }

      @Override public void onAdClick() {
        if (session2 != null) ((AdDisplayTracker) session2).onAdClicked(); }

      @Override public void onAdComplete() {
        if (session2 != null) ((AdDisplayTracker) session2).onAdCompleted(); }

      @Override public void onAdShowFailed(AdError2 error) {
        if (session2 != null) {
          ((AdDisplayTracker) session2).onAdFailed(String.valueOf(error.getCode()),error.message);
        }
      }

      @Override public void onAdShow() {
        // 发送广告展示事件
        AdEventHandler.get().handleAdDisplay(eventParams);
        if (session2 != null) ((AdDisplayTracker) session2).onAdShown();
      }
    };

    // A local copy of adRequest keeps the steps below on one holder even if prepare or a load
    // failure clears the field meanwhile.
    AdSession session = adRequest;
    // The show is tracked before the activity and cache checks, so it is recorded even when those
    // checks fail.
    ShowTracker.getInstance().trackShow(session.adapter.cacheEntry.task.adInfo);
    Activity currentActivity = SdkManager.getInstance().getCurrentActivity();
    // With no foreground activity, a detailed error goes through the listener just installed,
    // which passes it to bridge.onAdFailed.
    if (currentActivity == null) {
      if (session.sessionListener != null) {
        session.sessionListener.onAdShowFailed(
            AdErrorFactory.create(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
      }
      return;
    }

    // 从缓存取出实例，在主线程展示
    final ResourceLoader loader = session.adapter;
    AdEventSink fl = session.eventSink;
    // Locking the loader makes the validity check and the read of cacheEntry.task one step with
    // respect to other code synchronized on the same loader.
    synchronized (loader) {
      if (!loader.isCacheValid()) {
        AdError2 err = AdErrorFactory.createDetailed(
            XorCipher.xorDecode(new byte[]{}, new byte[]{}), "",
            XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        // This failure goes to the holder's fallback listener, cast to AdHolder.AdRequestCallback,
        // not to the close listener installed above.
        if (fl != null) ((AdSession.AdRequestCallback) fl).onFailure(err);
        return;
      }
      // A missing entry, or a task of another type, returns silently without any failure callback.
      if (loader.cacheEntry == null || !(loader.cacheEntry.task instanceof LegacyActivityHandler)) return;
      final LegacyActivityHandler wrapper = (LegacyActivityHandler) loader.cacheEntry.task;
      // The lambda captures wrapper, the activity and fl, so it does not depend on the fields when
      // it runs on the main thread.
      SdkManager.getInstance().runOnMain(() -> { AdShowAdapter.showAd(wrapper, currentActivity, fl); });
    }

  }

//----------------------------------------------------------------------------
//  辅助方法
//----------------------------------------------------------------------------

  /**
   * 发起实际的广告请求（已初始化后调用）。
   */
  public final void requestAd() {
    // Each call builds a fresh holder for the current unitId, replacing any earlier one without
    // calling prepare on it.
    adRequest = new AdSession(unitId);

    // 注册加载回调
    adRequest.adListener = new AdLoadCallback() {
      @Override public void onLoadFailed(AdError2 error) {
        // A non-numeric code falls back to -200 for tracking; for example "1003" tracks 1003 while
        // "timeout" tracks -200. The token still receives the raw code string.
        int code = -200;
        try { code = Integer.parseInt(error.getCode()); } catch (NumberFormatException ignored) {}
        trackLoadFailure(code, error.message);
        if (token != null) ((CallbackToken) token).onFailure("" + error.getCode(), error.message);
        adRequest = null;
      }

      @Override
      public void onAdLoaded() {
        // The loader is read straight from the adRequest field when the load completes.
        if (adRequest == null) return;
        ResourceLoader loaded = adRequest.adapter;
        double revenue = 0.0;
        try {
          // Revenue is divided by 1000, so 2500 becomes 2.5; any null link leaves it at 0.0.
          revenue = loaded.cacheEntry.task.adInfo.revenue / 1000.0;
        } catch (NullPointerException ignored) {}
        eventParams.adRevenue           = revenue;
        String sourceId;
        try {
          sourceId = loaded.cacheEntry.task.adInfo.getAdSourceId();
        } catch (NullPointerException e) {
          sourceId = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        }
        eventParams.resultCode          = sourceId;
        // yPosition is 3 only when adInfo.primary equals 1; any other value, or a null link, gives
        // 0.
        int position = 3;
        try {
          if (loaded.cacheEntry.task.adInfo.primary != 1) {
            position = 0;
          }
        } catch (NullPointerException e) {
          position = 0;
        }
        eventParams.yPosition           = position;
        String adUnitId = null;
        try {
          adUnitId = loaded.cacheEntry.task.getAdUnitId();
        } catch (NullPointerException ignored) {}
        String placement = null;
        try {
          placement = loaded.cacheEntry.task.placement;
        } catch (NullPointerException ignored) {}
        // 记录广告请求事件
        completeWithDetails(200, XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                            adUnitId,
                            placement);
        // Success reaches the token only after completeWithDetails has recorded code 200 with the
        // unit id and placement, either of which may be null.
        if (token != null) {
          ((CallbackToken) token).onSuccess(null);
        }
      }
    };

    AdSession session = adRequest;
    SessionLoadRequest loadRequest = new SessionLoadRequest();
    // applyParams already rejects an empty id, so this branch only matters when requestAd is
    // reached some other way.
    if (TextUtils.isEmpty(session.unitId) && session.adListener != null) {
      session.adListener.onLoadFailed(AdErrorFactory.create(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
    }
    // Extras come from RequestParams.build(). The fallback listener passed to load is the same one
    // showAd later uses for cache failures.
    loadRequest.extras = RequestParams.build();
    session.adapter.load(loadRequest, session.eventSink);
    // Load start is tracked only after load has been called.
    trackLoadStart();
  }
}
