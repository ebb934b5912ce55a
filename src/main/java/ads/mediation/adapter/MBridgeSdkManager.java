/*
 * A process-wide singleton that initializes the MBridge SDK for the banner and splash adapters.
 * doLoad reads the app id and app key from the server entry's ticketType and runs the SDK init on
 * the main thread. Every outcome is reported through finish. The initialized flag becomes true
 * only on init success, and isBlocked returns that flag.
 */
package ads.mediation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;

import ads.core2.AdManager;
import ads.base.AdLoader2;
import app.cache.model.ServerInfo;

@SuppressLint("LongLogTag")
public class MBridgeSdkManager extends AdLoader2
{
	public static volatile MBridgeSdkManager instance;
	public volatile boolean initialized = false;

	static {
		XorStrings.decode(new byte[]{}, new byte[]{});
	}

	/**
	 * Being synchronized lets only one instance be created when several threads call this at once.
	 */
	public static synchronized MBridgeSdkManager getInstance()
	{
		if (instance == null)
			instance = new MBridgeSdkManager();

		return instance;
	}


	@Override
	public boolean isBlocked(Context context) {
		return initialized;
	}

	@Override
	public String getSourceName() {

		return XorStrings.decode(new byte[]{}, new byte[]{});
	}

	@Override
	public String getExtra() {

		try
		{
			return XorStrings.decode(new byte[]{}, new byte[]{});
		}
		catch (Exception ex)
		{

		}
		return "";
	}

	@Override
	public String getKey() {

		return XorStrings.decode(new byte[]{}, new byte[]{});
	}

	@Override
	public void doLoad(Context context, ServerInfo adSource) {

		// Each early exit reports through finish(false, ...) and returns, so the waiting loader
		// still gets an answer.
		if (adSource == null) {
			finish(false, XorStrings.decode(new byte[]{}, new byte[]{}));
			return;
		}

		final String cedentials = adSource.ticketType;

		if (TextUtils.isEmpty(cedentials)) {
			finish(false, XorStrings.decode(new byte[]{}, new byte[]{}));
			return;
		}

		try
		{
			final String appID = cedentials.split(XorStrings.decode(new byte[]{}, new byte[]{}))[0];
			// Credentials without the separator yield a one-element array; index 1 then throws and
			// the catch below reports failure.
			final String appKey = cedentials.split(XorStrings.decode(new byte[]{}, new byte[]{}))[1];

			if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appID)) {
				finish(false, XorStrings.decode(new byte[]{}, new byte[]{}));
				return;
			}

			// Only parse errors are caught here. Init runs later on the main thread, and its
			// result arrives through the status listener.
			AdManager.getInstance().runOnMain(new Runnable() {

				@Override
				public void run() {

					com.mbridge.msdk.system.a sdk = MBridgeSDKFactory.getMBridgeSDK();
					java.util.Map<String, String> sdkMap = sdk.getMBConfigurationMap(appID, appKey);

					sdk.init(sdkMap, context, new SDKInitStatusListener() {

						@Override
						public void onInitSuccess() {
							// The flag is set before finish, so anything reacting to the success
							// already sees it true.
							initialized = true;
							finish(true, null);
						}

						@Override
						public void onInitFail(String message) {
							finish(false, message);
						}
					});
				}
			});
		}
		catch (Exception ex)
		{
			finish(false, XorStrings.decode(new byte[]{}, new byte[]{}));
		}
		
	}
}
