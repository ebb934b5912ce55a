package ad.mediation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import java.util.Map;

import app.cache.AppContext;
import app.cache.model2.ParamFactory;
import ad.mediation.sdk.adapter.base.callback.CallbackToken;
import app.ads.interstitial.InterstitialAd2;
import app.ads.interstitial.InterstitialPresenter;
import ads.util.XorDecoder;
import ad.mediation.sdk.core.SdkManager;
import ad.mediation.sdk.core.api.AdCloseListener;
import app.error.AdError2;
import app.error.AdErrorFactory;
import ad.mediation.sdk.core.api.AdLoadCallback;
import r.a.c.e.f.g.ui.BaseActivityHandler;
import r.a.c.e.cache.ResourceLoader;
import ad.mediation.sdk.core.report.ShowTracker;
import ads.interstitial.AdHolder;
import ads.interstitial.AdListener2;
import ad.mediation.sdk.holder.AdLoadRequest;
import ad.mediation.sdk.holder.AdRequest2;
import app.weather.ui.XorCipher;
import app.core.util.params.RequestParams;

@SuppressLint("LongLogTag")
public final class SplashAdProvider extends InterstitialAd2 {
  public volatile String unitId = "";
  public volatile AdHolder adRequest;

  static {
    XorDecoder.xorDecode(new byte[]{}, new byte[]{});
  }

//----------------------------------------------------------------------------
//  父类抽象方法实现
//----------------------------------------------------------------------------

  /**
   * 释放AdHolder引用
   */
  @Override
  public final void prepare() {
    if (adRequest != null) {
      adRequest.listener    = null;
      adRequest.callback    = null;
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
    try { return adRequest != null ? adRequest.request.cacheEntry.task.getAdUnitId() : null; }
    catch (NullPointerException e) { return null; }
  }

  @Override
  public final String getNetworkName() {
    try { return adRequest != null ? adRequest.request.cacheEntry.task.placement : null; }
    catch (NullPointerException e) { return null; }
  }

  @Override
  public final boolean isEnabled() {
    return adRequest != null && SdkManager.getContext() != null && adRequest.request.isCacheValid();
  }

  @Override
  public final void applyParams(final Map<String, Object> map) {
    unitId = (String) map.get(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));

    if (TextUtils.isEmpty(unitId)) {
      if (token != null) ((CallbackToken) token).onFailure(
          XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
          XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
      return;
    }
    AdManager.getInstance();
    if (AdManager.initialized) {
      requestAd();
    } else {
      AdManager.getInstance().initialize(AppContext.getContext(), null);
      AppContext.getInstance().handler.postDelayed(this::requestAd, 200L);
    }
  }

  @Override
  public final void showAd(Activity activity) {
    if (adRequest == null || SdkManager.getContext() == null || !adRequest.request.isCacheValid()) {
      if (bridge != null) {
        ((InterstitialPresenter) bridge).onAdFailed(XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                         ParamFactory.ofKind(XorDecoder.xorDecode(new byte[]{}, new byte[]{})).message);
      }
      return;
    }

    adRequest.listener = new AdCloseListener() {
      @Override public void onAdClose() {
        if (bridge != null) ((InterstitialPresenter) bridge).onAdClosed(); }

      @Override public void onAdReady() {}
      @Override public void onAdImpression() {
        if (bridge != null) ((InterstitialPresenter) bridge).onAdShown(); }

      @Override public void onAdClick() {
        if (bridge != null) ((InterstitialPresenter) bridge).onAdClicked(); }

      @Override public void onAdComplete() {
        if (bridge != null) ((InterstitialPresenter) bridge).onAdCompleted(); }

      @Override public void onAdShowFailed(AdError2 error) {
        if (bridge != null) {
          ((InterstitialPresenter) bridge).onAdFailed(String.valueOf(error.getCode()),error.message);
        }
      }

      @Override public void onAdShow() {
        // 发送广告展示事件
        AdEventHandler.get().handleAdDisplay(eventParams);
        if (bridge != null) ((InterstitialPresenter) bridge).onAdShown();
      }
    };

    AdHolder holder = adRequest;
    ShowTracker.getInstance().trackShow(holder.request.cacheEntry.task.adInfo);
    Activity currentActivity = SdkManager.getInstance().getCurrentActivity();
    if (currentActivity == null) {
      AdError2 noActivityErr = AdErrorFactory.createDetailed(
          XorCipher.xorDecode(new byte[]{}, new byte[]{}),
          "",
          XorCipher.xorDecode(new byte[]{}, new byte[]{}));
      if (holder.listener != null) holder.listener.onAdShowFailed(noActivityErr);
      return;
    }

    // 从缓存取出实例，在主线程展示
    final ResourceLoader loader = holder.request;
    AdListener2 fl = holder.fallbackListener;
    synchronized (loader) {
      if (!loader.isCacheValid()) {
        AdError2 err = AdErrorFactory.createDetailed(
            XorCipher.xorDecode(new byte[]{}, new byte[]{}), "",
            XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        if (fl != null) ((AdHolder.AdRequestCallback) fl).onFailure(err);
        return;
      }
      if (loader.cacheEntry == null || !(loader.cacheEntry.task instanceof BaseActivityHandler)) return;
      final BaseActivityHandler wrapper = (BaseActivityHandler) loader.cacheEntry.task;
      SdkManager.getInstance().runOnMain(() -> { AdRequest2.loadAd(wrapper, currentActivity, fl); });
    }

  }

//----------------------------------------------------------------------------
//  辅助方法
//----------------------------------------------------------------------------

  /**
   * 发起实际的广告请求（已初始化后调用）。
   */
  public final void requestAd() {
    adRequest = new AdHolder(unitId);

    // 注册加载回调
    adRequest.callback = new AdLoadCallback() {
      @Override public void onLoadFailed(AdError2 error) {
        int code = -200;
        try { code = Integer.parseInt(error.getCode()); } catch (NumberFormatException ignored) {}
        trackLoadFailure(code, error.message);
        if (token != null) ((CallbackToken) token).onFailure("" + error.getCode(), error.message);
        adRequest = null;
      }

      @Override
      public void onAdLoaded() {
        ResourceLoader loaded = adRequest.request;
        double revenue = 0.0;
        try {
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
        if (token != null) {
          ((CallbackToken) token).onSuccess(null);
        }
      }
    };

    AdHolder holder = adRequest;
    AdLoadRequest loadRequest = new AdLoadRequest();
    if (TextUtils.isEmpty(holder.unitId) && holder.callback != null) {
      holder.callback.onLoadFailed(AdErrorFactory.create(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
    }
    loadRequest.extras = RequestParams.build();
    holder.request.load(loadRequest, holder.fallbackListener);
    trackLoadStart();
  }
}
