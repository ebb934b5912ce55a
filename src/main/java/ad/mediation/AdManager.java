/*
 * Owns the single manager that starts the ad SDK. initialize guards start-up with the lock and the
 * initialized and loading flags, so only the first caller builds a config while later callers get
 * an immediate success or failure. The new config copies selected fields from any existing SDK
 * config. The start time is then recorded, and the SDK init is posted to the app's handler with a
 * TimedLoadCallback that clears the flags on failure.
 */
package ad.mediation;

import android.content.Context;
import android.os.SystemClock;

import ad.core.AdSdk;
import ad.core.api.ConfigHolder;
import app.weather.ui.XorCipher;
import ads.mediation.init.AdInitializer;
import app.cache.AppContext;
import ad.mediation.base.config.RemoteConfig;
import ad.mediation.base.config.RemoteConfigs;
import app.cache.model2.AdsSdkBase;
import app.analytics.events.EventTracker;

/**
 * 广告 SDK 启动和初始化管理
 *
 */
public final class AdManager extends AdsSdkBase {

	public static AdManager instance;
	/**
	 * Read without the lock by the ad controllers to decide whether to request at once or after a
	 * delay.
	 */
	public volatile static boolean initialized = false;

	public final Object lock = new Object();

	static {
		XorCipher.xorDecode(new byte[]{}, new byte[]{});
	}

	/**
	 * Created lazily under the class lock, so concurrent first calls share one instance.
	 */
	public static synchronized AdManager getInstance() {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	public final String getSdkName() {
		return XorCipher.xorDecode(new byte[]{}, new byte[]{});
	}

	public final String getSdkVersion() {
		return XorCipher.xorDecode(new byte[]{}, new byte[]{});
	}

	/**
	 * Stays true from the first initialize call until TimedLoadCallback clears it on failure.
	 */
	public static volatile boolean loading = false;


	@Override
	public final void initialize(Context context, AdsSdkBase.InitCallback2 listener) {
		// Checking and setting the flags inside the lock lets only one caller past this block
		// while loading is true.
		synchronized (lock) {
			if (initialized) {
				// 已经初始化完成
				if (listener != null) {
					listener.onSuccess();
				}
				return;
			} else if (loading) {
				// 后续请求直接失败（避免重复初始化）
				if (listener != null) {
					String message = XorCipher.xorDecode(new byte[]{}, new byte[]{});
					listener.onFailure(message);
				}
				return;
			}
			// 设置加载中标志
			loading = true;
		}

		// 构建配置对象
		ConfigHolder.Builder builder = new ConfigHolder.Builder();
		builder.callback = new LoaderCallback(this);
		RemoteConfig remoteConfig = RemoteConfigs.current();
		builder.serverEndpoint = remoteConfig.getString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), "");
		// Debug stays off unless an existing config supplies its own setting below.
		builder.debug = false;
		// 如果已有配置，复制旧配置到新构建器中
		if (AdSdk.config != null) {
			ConfigHolder.Builder oldBuilder = AdSdk.config.builder;
			builder.timeoutMillis = oldBuilder.timeoutMillis;
			builder.extras = oldBuilder.extras;
			builder.sdkVersion = oldBuilder.sdkVersion;
			builder.appId = oldBuilder.appId;
			builder.debug = oldBuilder.debug;
			builder.testMode = oldBuilder.testMode;
			builder.retryCount = oldBuilder.retryCount;

		}

		// 生成新配置并应用到 SDK
		AdInitializer.getInstance();
		AdSdk.config = new ConfigHolder(builder, null);
		// 初始化 开始计时
		AppContext.getInstance().markInitStart(SystemClock.elapsedRealtime());
		// The same start time goes to the event tracker and to the callback, which measures init
		// duration from it.
		long startTime = SystemClock.elapsedRealtime();

		EventTracker.getInstance().scheduleEvent(AppContext.getInstance().trigger,
				getSdkName(),
				AppContext.getInstance().offsetTime,
				startTime - AppContext.getInstance().startTime);

		AppContext.getInstance().post(() -> {
			AdInitializer.getInstance().init(
					AppContext.getInstance().getCurrentActivity() == null ?
							AppContext.getContext()
							: AppContext.getInstance().getCurrentActivity(),
					new TimedLoadCallback(this, startTime, listener),
					RemoteConfigs.current().getValues()
			);
		});

	}
}
