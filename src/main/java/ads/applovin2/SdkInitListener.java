/*
 * Finishes SdkManager's load once AppLovin initialization calls back, passing whether the SDK
 * instance for the task's context now reports itself initialized, with null as the second
 * argument.
 */
package ads.applovin2;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class SdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public final SdkInitTask sdkInitTask;

    public SdkInitListener(SdkInitTask sdkInitTask) {
        this.sdkInitTask = sdkInitTask;

    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        AppLovinSdk sdk = AppLovinSdk.getInstance(sdkInitTask.context);
        sdkInitTask.sdkManager.finish(sdk.isInitialized(), null);
    }
}
