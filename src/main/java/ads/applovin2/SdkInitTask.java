/*
 * Initializes the AppLovin SDK for one context. It sets the mediation provider on the SDK instance
 * first, then calls initializeSdk with an SdkInitListener that reports back to this task's
 * SdkManager; SdkManager.doLoad posts it to TaskExecutor.
 */
package ads.applovin2;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class SdkInitTask implements Runnable {
    public final SdkManager sdkManager;
    public final Context context;

    public SdkInitTask(SdkManager sdkManager, Context context) {
        this.sdkManager = sdkManager;
        this.context = context;
    }

    @Override
    public void run() {
        AppLovinSdk sdk = AppLovinSdk.getInstance(context);
        sdk.setMediationProvider(XorStringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLovinSdk.initializeSdk(context, new SdkInitListener(this));
    }
}
