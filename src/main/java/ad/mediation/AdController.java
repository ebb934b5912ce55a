/*
 * Wraps a full-screen ad holder behind the mediation base class. applyParams reads the unit ID and
 * makes sure the SDK is started. requestAd then builds a fresh holder whose load callback fills
 * eventParams and reports success or failure to the token. show later hands the ready ad to the UI
 * thread and turns holder events into calls on the show listener. The ad field is shared across
 * these steps, so prepare detaches its callbacks before a later request replaces it.
 */
package ad.mediation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import java.util.Map;

import ad.core.AdSdk;
import ad.core.api.AdCloseListener;
import app.error.AdError2;
import app.error.AdErrorFactory;
import ad.core.api.AdLoadCallback;
import r.a.c.e.f.g.modern.ModernActivityHandler;
import ad.core.loader.AdLoader;
import ad.core.report.ImpressionRecorder;
import app.weather.ui.XorCipher;
import ad.interstitial.AdHolder;
import ad.interstitial.LoadRequest;
import ad.interstitial.LoadTask;
import ad.interstitial.ShowCallback;
import ad.interstitial.ShowHelper;
import ad.interstitial.ShowTask;
import app.cache.AppContext;
import app.cache.model2.Details;
import ad.mediation.base.model.DetailsFactory;
import ad.mediation.base.result.ResultToken;
import ad.mediation.fullscreen.FullScreenAdBase;
import ad.mediation.fullscreen.ShowListenerAdapter;
import app.util.RequestIds;

/**
 * 全屏广告控制器
 * 封装 {@link AdHolder}
 */
@SuppressLint("LongLogTag")
public final class AdController extends FullScreenAdBase {

	/**
	 * Set from applyParams; while it is empty, applyParams reports a failure and no holder is
	 * built.
	 */
	public volatile String unitId = "";
	/**
	 * Null until requestAd runs and again after prepare; isEnabled reports only whether this is
	 * non-null, not whether the ad is ready.
	 */
	public volatile AdHolder ad;

	static {
		XorCipher.xorDecode(new byte[]{}, new byte[]{});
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
		try {
			// A null link anywhere in the holder, loader, cache entry or request chain yields null
			// instead of throwing; getNetworkName below does the same for the unit ID.
			return ad.loader.cacheEntry.request.adSlot;
		} catch (NullPointerException e) {
			return null;
		}
	}

	@Override
	public final String getNetworkName() {
		try {
			return ad.loader.cacheEntry.request.getAdUnitId();
		} catch (NullPointerException e) {
			return null;
		}
	}

	@Override
	public final boolean isEnabled() {
		return ad != null;
	}

	@Override
	public final void prepare() {
		// Clearing both callbacks stops a late load or show event from the old holder reaching
		// this controller after it has been reset.
		if (ad != null) {
			ad.closeListener = null;
			ad.loadCallback = null;
			ad = null;
		}
	}

	@Override
	public final void applyParams(Map<String, Object> params) {
		unitId = (String) params.get(XorCipher.xorDecode(new byte[]{}, new byte[]{})); // 获取广告单元 ID
		// Null and empty both count as missing: the failure goes to the token only if one is
		// attached, and no load starts.
		if (TextUtils.isEmpty(unitId)) {
			if (token != null) {
				String code = XorCipher.xorDecode(new byte[]{}, new byte[]{});
				String message = XorCipher.xorDecode(new byte[]{}, new byte[]{});
				((ResultToken) token).onFailure(code, message);
			}
			return;
		}

		// 检查 SDK 初始化状态
		if (AdManager.getInstance().initialized) {
			requestAd();
		} else {
			// Passing a null listener means the init result is not observed here, and the delayed
			// request runs after 200 ms whether or not initialization has finished by then.
			AdManager.getInstance().initialize(AppContext.getContext(), null);
			AppContext.getInstance().handler.postDelayed(this::requestAd, 200L);
		}
	}

	@Override
	public final void show(Activity activity) {
		// All three conditions must hold; otherwise the listener gets a not-ready error and
		// nothing is shown.
		if (ad != null && AdSdk.current() != null && ad.loader.isReady()) {
			// 创建广告关闭回调 适配回调
			ad.closeListener = new AdCloseListener() {
				@Override
				public void onAdLoaded() {
				}

				@Override
				public void onAdShow() {
					// Revenue is tracked with whatever eventParams onAdLoaded stored during the
					// load, before the impression is forwarded.
					AdRevenueTracker.getInstance().trackRevenue(eventParams);
					if (listener != null) {
						((ShowListenerAdapter) listener).onImpression();
					}
				}

				@Override
				public void onAdReward() {

				}

				@Override
				public void onAdExpire() {

				}

				@Override
				public void onAdError(AdError2 error) {
					if (listener != null) {
						// The error's code and message are copied into Details before they reach
						// the show listener's callback.
						Details details = new Details(error.getCode(), error.message);
						((ShowListenerAdapter) listener).callback.onError(details);
					}
				}

				@Override
				public void onAdClick() {
					if (listener != null) {
						((ShowListenerAdapter) listener).onClick();
					}
				}

				@Override
				public void onAdClose() {
					if (listener != null) {
						((ShowListenerAdapter) listener).onClose();
					}
				}

			};
			AdHolder holder = ad;
			// The impression is recorded before the top activity is checked, so it is logged even
			// when the show then fails.
			ImpressionRecorder.getInstance().record(holder.loader.cacheEntry.request.adInfo);
			Activity topActivity = AdSdk.getInstance().getTopActivity();
			// Without a foreground activity the failure goes through the close listener just
			// installed, which forwards it to the show listener.
			if (topActivity == null) {
				if (holder.closeListener != null) {
					holder.closeListener.onAdError(AdErrorFactory.fromMessage(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
				}
			} else {
				// The task also serves as the show callback handed to ShowHelper.
				ShowTask task = new ShowTask(holder);
				ShowCallback callback = task;
				AdLoader loader = holder.loader;
				// Locking on the loader keeps the readiness check and the hand-off together
				// against other threads using the same loader.
				synchronized (loader) {
					// 加锁后再次确认广告可用
					if (loader.isReady()) {
						if (!loader.isReady()) {
							AdError2 error = AdErrorFactory.create(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
									"", XorCipher.xorDecode(new byte[]{}, new byte[]{}));
							if (task.holder.closeListener != null) {
								task.holder.closeListener.onAdError(error);
							}
						} else if (loader.cacheEntry != null && loader.cacheEntry.request instanceof ModernActivityHandler) {
							ModernActivityHandler source = (ModernActivityHandler) loader.cacheEntry.request;
							// The show itself runs on the SDK's UI thread with the activity
							// captured above.
							AdSdk.getInstance().runOnUiThread(() -> ShowHelper.show(source, topActivity, callback));
						}
					}
				}
			}
		} else {
			if (listener != null) {
				// 广告未准备好
				Details details = DetailsFactory.ofKind(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
				((ShowListenerAdapter) listener).callback.onError(details);
			}
		}
	}

	/**
	 * 请求广告
	 */
	public final void requestAd() {
		// 初始化 AdHolder
		ad = new AdHolder(unitId); // 实例化新的 AdHolder，传入广告单元 ID
		// 创建加载回调适配器
		ad.loadCallback = new AdLoadCallback() {
			@Override
			public void onAdLoaded() {
				// 广告加载成功时调用
				// 更新广告事件参数
				AdLoader loader = ad.loader;
				double revenue = 0.0;
				try {
					// eCPM is per thousand impressions, so dividing by 1000 gives per-impression
					// revenue: an ecpm of 2500 yields 2.5, and a null path leaves 0.0.
					revenue = loader.cacheEntry.request.adInfo.ecpm / 1000.0;
				} catch (NullPointerException ignore) {
				}
				eventParams.revenue = revenue; // 获取并设置广告收益

				loader = ad.loader;
				String sourceName;
				try {
					sourceName = loader.cacheEntry.request.adInfo.getSourceName();
				} catch (NullPointerException e) {
					sourceName = XorCipher.xorDecode(new byte[]{}, new byte[]{});
				}
				eventParams.text = sourceName; // 获取并设置广告来源名称

				loader = ad.loader;
				// Mode 1 gives 3, any other mode gives 0, and a null anywhere in the path also
				// gives 0.
				int align = 3;
				try {
					if (loader.cacheEntry.request.adInfo.mode != 1) {
						align = 0;
					}
				} catch (NullPointerException e) {
					align = 0;
				}
				eventParams.align = align; // 设置广告对齐方式

				String message = XorCipher.xorDecode(new byte[]{}, new byte[]{});
				loader = ad.loader;
				// Unit ID and slot fall back to null separately, so one missing field does not
				// hide the other from completeWithDetails.
				String adUnitId = null;
				try {
					adUnitId = loader.cacheEntry.request.getAdUnitId();
				} catch (NullPointerException ignore) {
				}
				loader = ad.loader;
				String adSlot = null;
				try {
					adSlot = loader.cacheEntry.request.adSlot;
				} catch (NullPointerException ignore) {
				}
				// 标记广告加载成功
				completeWithDetails(200, message, adUnitId, adSlot);
				// 如果 token 存在，成功回调
				if (token != null) {
					((ResultToken) token).onSuccess(null);
				}
			}

			@Override
			public void onError(AdError2 error) {
				// 初始化错误码，默认为 -200（表示未知错误）
				int code = -200;
				// A code of "40001" becomes 40001, while a null or non-numeric code such as "abc"
				// keeps -200; the token still receives the raw code as text.
				try {
					// 尝试将错误码字符串转换为整数
					code = Integer.parseInt(error.getCode());
				} catch (NumberFormatException ignore) {
					// 如果转换失败，保持默认错误码
				}

				// 标记广告加载失败
				reportFailure(code, error.message);
				// 如果 token 存在，失败回调
				if (token != null) {
					((ResultToken) token).onFailure("" + error.getCode(), error.message);
				}
			}
		};

		// 请求加载广告
		AdHolder holder = ad;
		LoadRequest request = new LoadRequest();
		// 广告单元 ID 为空时回调错误
		if (TextUtils.isEmpty(holder.unitId) && holder.loadCallback != null) {
			holder.loadCallback.onError(AdErrorFactory.fromMessage(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
		}
		LoadTask task = new LoadTask(holder);
		// Every load gets a fresh request ID.
		request.requestId = RequestIds.create();
		holder.loader.loadAd(request, task);
		// The request is tracked right after the load is issued, whatever its outcome.
		trackRequest(); // 跟踪广告请求
	}

}
