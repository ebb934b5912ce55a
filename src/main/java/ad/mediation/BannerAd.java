/*
 * Drives a banner ad through the mediation base class. applyParams takes the unit ID from the
 * params and makes sure the SDK is started. requestAd then builds a new BannerHolder with a load
 * listener that reports failures to the token, and issues the load through the holder's request
 * handler. prepare releases the holder's ad data and callbacks, and getCallback lets
 * BannerListener reach the event handler.
 */
package ad.mediation;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

import ad.banner.BannerHolder;
import ad.banner.BannerLoadCallback;
import ads.banner.BannerRequest;
import ads.banner.BannerTracker;
import ads.core2.Keys;
import app.error.AdError2;
import app.error.AdErrorFactory;
import app.weather.ui.XorCipher;
import ads.banner.view.BannerAdContent;
import ad.mediation.banner.BannerCallback;
import app.cache.AppContext;
import ad.mediation.base.result.ResultToken;
import app.util.RequestIds;

/**
 * Banner广告控制器
 *
 */
@SuppressLint("LongLogTag")
public final class BannerAd extends BannerAdContent {

	public volatile String unitId;
	public volatile View bannerView;
	public volatile BannerHolder ad;

	static {
		XorCipher.xorDecode(new byte[]{}, new byte[]{});
	}

	/**
	 * Static accessor BannerListener uses to read the event handler of a given banner.
	 */
	public static BannerCallback getCallback(BannerAd bannerAd) {
		return bannerAd.eventHandler;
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
		// Returns null when any link of the holder chain is null; here the unit ID is returned,
		// while getNetworkName returns the slot.
		try {
			return ad.requestHandler.cacheEntry.request.getAdUnitId();
		} catch (NullPointerException e) {
			return null;
		}
	}

	@Override
	public final String getNetworkName() {
		try {
			return ad.requestHandler.cacheEntry.request.adSlot;
		} catch (NullPointerException e) {
			return null;
		}
	}

	@Override
	public final View getContentView() {
		return bannerView;
	}

	@Override
	public final void onShown() {

	}

	@Override
	public final void onHidden() {
	}

	@Override
	public final void applyParams(Map<String, Object> params) {
		// Only the key's presence is checked, so a present null or empty value still reaches
		// requestAd, where an empty unit ID is reported through the load listener.
		if (params.containsKey(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
			unitId = (String) params.get(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
		} else {
			if (token != null) {
				String code = XorCipher.xorDecode(new byte[]{}, new byte[]{});
				String message = XorCipher.xorDecode(new byte[]{}, new byte[]{});
				((ResultToken) token).onFailure(code, message);
			}
			return;
		}
		if (AdManager.getInstance().initialized) {
			requestAd(params);
		} else {
			// The request retried after 200 ms does not wait for initialization to succeed.
			AdManager.getInstance().initialize(AppContext.getContext(), null);
			AppContext.getInstance().handler.postDelayed(() -> requestAd(params), 200L);
		}
	}

	@Override
	public final void prepare() {
		// Cleanup runs only while a banner view is held; otherwise the holder and its callbacks
		// are left as they are.
		if (bannerView != null) {
			ad.loader = null;
			BannerHolder holder = ad;
			holder.listener = null;
			if (holder.adData != null) {
				holder.adData.response = new BannerTracker(holder.hostOwner, holder.adData);
			}
			BannerHolder current = ad;
			// The ad data loses its response and is released, then the holder's callbacks and the
			// view reference are dropped so nothing keeps the old banner reachable.
			if (current.adData != null) {
				current.adData.response = null;
				current.adData.release();
			}
			current.loader = null;
			current.listener = null;
			bannerView = null;
		}
	}

	/**
	 * 请求广告
	 *
	 * @param params 广告参数
	 */
	public final void requestAd(Map<String, Object> params) {
		BannerRequest request = new BannerRequest();
		// The optional markup value is copied as a string into the request parameters; a missing
		// key or a null value adds nothing.
		if (params.containsKey(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
			// 获取对应的值
			Object markupData = params.get(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
			if (markupData != null) {
				// 将值转换为字符串，并放入请求参数中
				request.params.put(Keys.decodedKey, markupData.toString());
			}
		}

		// 初始化 BannerHolder
		ad = new BannerHolder(unitId);
		// 创建加载回调适配器
		class BannerLoadListener implements BannerLoadCallback {

			/**
			 * A code of "500" reports 500, while a null or non-numeric code reports -200; the
			 * token still receives the code as text.
			 */
			public void onResult(AdError2 result) {
				// 初始化错误码，默认为 -200（表示未知错误）
				int code = -200;
				try {
					// 尝试将错误码字符串转换为整数
					code = Integer.parseInt(result.getCode());
				} catch (NumberFormatException ignore) {
					// 如果转换失败，保持默认错误码
				}
				// 标记广告加载失败
				reportFailure(code, result.message);
				// 如果 token 存在，失败回调
				if (token != null) {
					((ResultToken) token).onFailure(String.valueOf(result.getCode()), result.message);
				}
			}
		}
		// Installing this listener on the new holder routes its load failures to this banner's
		// token.
		ad.loader = new BannerLoadListener();

		// 请求加载广告
		BannerHolder holder = ad;
		// 广告单元 ID 为空时回调错误
		if (TextUtils.isEmpty(holder.unitId) && holder.loader != null) {
			BannerLoadCallback loader = holder.loader;
			AdError2 error = AdErrorFactory.fromMessage(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
			((BannerLoadListener) loader).onResult(error);
		}
		// No load is issued when the holder has no request handler, but trackRequest below still
		// counts the request.
		if (holder.requestHandler != null) {
			// Each load gets a fresh request ID.
			request.requestId = RequestIds.create();
			holder.requestHandler.loadBanner(request, holder.hostOwner);
		}
		trackRequest(); // 跟踪广告请求
	}
}
