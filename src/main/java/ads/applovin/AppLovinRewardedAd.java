/*
 * Loads and shows an AppLovin rewarded (incentivized interstitial) ad for the mediation layer
 * inherited from LegacyActivityHandler. reportExtras checks the placement, takes an optional
 * ViewInfo from the extras and picks a context. It then creates the interstitial and loads either
 * by ad token through AppLovinTokenLoadListener or by plain preload through
 * AppLovinPreloadListener; both listeners report to adSlot. attach later shows the ad, using the
 * token ad in readyAd when one is present, and maps AppLovin reward, video, display and click
 * callbacks onto the AdEventForwarder listener. requestAd drops the interstitial, so isReady is
 * false until the next load.
 */
package ads.applovin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

import app.mediation.ads.core.AdManager;
import app.mediation.ads.core.cache.LoadDispatcher.AdLoadListener;
import app.mediation.ads.core.model.ViewInfo;
import app.error.AdErrorFactory;
import ads.base.LoadListener;
import r.a.c.e.f.g.legacy.LegacyActivityHandler;
import ads.session2.AdEventForwarder;

/**
 * AppLovin incentivized interstitial (rewarded) ad.
 */
@SuppressLint("LongLogTag")
public class AppLovinRewardedAd extends LegacyActivityHandler {

    static {
        XorStrings.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Created anew on each load in reportExtras, and null before the first load and after
     * requestAd. Volatile so that a write made on one thread is seen by readers on other threads.
     */
    public volatile AppLovinIncentivizedInterstitial rewardedAd;
    /**
     * Holds the ad delivered by a token load. Only AppLovinTokenLoadListener sets it, on success,
     * and either listener clears it on failure. When it is non-null, attach shows this exact ad
     * rather than the interstitial's next one.
     */
    public volatile AppLovinAd readyAd;

    @Override
    public void requestAd() {
        if (rewardedAd != null) {
            rewardedAd = null;
        }
    }

    @Override
    public String getSlotId() {
        return AppLovinSdk.VERSION;
    }

    @Override
    public String getPlacementName() {
        return SdkManager.getInstance().getNetworkName();
    }

    @Override
    public String getAdUnitId() {
        return SdkManager.getInstance().getSourceName();
    }

    @Override
    public boolean isReady() {
        // An interstitial must exist, and then either the SDK reports a displayable ad (preload
        // path) or a token ad is stored (token path). For example, after a token load succeeds
        // readyAd is set, so this returns true even while isAdReadyToDisplay is false.
        return rewardedAd != null && (
            rewardedAd.isAdReadyToDisplay() || readyAd != null
        );
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {
        // A null or empty placement fails the load at once with a fixed code and message, before
        // the SDK is touched.
        if (TextUtils.isEmpty(placement)) {
            if (adSlot != null) {
                ((AdLoadListener) adSlot).onLoadFailed(XorStrings.decode(new byte[]{}, new byte[]{}), XorStrings.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // An optional ViewInfo may sit under a fixed key in extras. Its version field is used
        // below as the AppLovin ad token.
        if (extras != null && extras.containsKey(XorStrings.decode(new byte[]{}, new byte[]{}))) {
            Object key = extras.get(XorStrings.decode(new byte[]{}, new byte[]{}));
            if (key != null) {
                viewInfo = (ViewInfo) key;
            }
        }

        // Initialization is requested, but the load below goes ahead without waiting for its
        // result.
        SdkManager.getInstance().initialize(new LoadListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code) {
            }
        });

        // Prefers the current activity and falls back to the application context. If neither
        // exists, the load fails with a fixed code.
        Context context = AdManager.getInstance().getCurrentActivity();
        if (context == null) {
            context = AdManager.getAppContext();
        }
        if (context == null) {
            if (adSlot != null) {
                ((AdLoadListener) adSlot).onLoadFailed(XorStrings.decode(new byte[]{}, new byte[]{}), XorStrings.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AppLovinSdk sdk = AppLovinSdk.getInstance(context);

        // Create the rewarded ad instance for the placement
        rewardedAd = AppLovinIncentivizedInterstitial.create(placement, sdk);

        // A non-empty token in viewInfo loads that specific ad, and the result sets readyAd.
        // Otherwise the interstitial preloads its next ad for the placement.
        if (viewInfo != null && !TextUtils.isEmpty(viewInfo.version)) {
            sdk.getAdService().loadNextAdForAdToken(
                viewInfo.version,
                new AppLovinTokenLoadListener(this)
            );
        } else {
            rewardedAd.preload(new AppLovinPreloadListener(this));
        }
    }

    @Override
    public void attach(Activity activity) {
        // If the interstitial or the activity is missing, an error goes to the listener. If both
        // exist but isReady is false, nothing is shown and no callback fires.
        if (rewardedAd != null && activity != null) {
            if (isReady()) {
                AppLovinAdRewardListener rewardListener = new AppLovinAdRewardListener() {
                    @Override
                    public void userRewardVerified(AppLovinAd ad, Map<String, String> descriptor) {
                        // Reward verification reaches the forwarder as onShown; no separate reward
                        // event is sent.
                        if (listener != null) {
                            ((AdEventForwarder) listener).onShown();
                        }
                        descriptor.containsKey(XorStrings.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void userOverQuota(AppLovinAd ad, Map<String, String> map) {
                    }

                    @Override
                    public void userRewardRejected(AppLovinAd ad, Map<String, String> map) {
                    }

                    @Override
                    public void validationRequestFailed(AppLovinAd ad, int i) {
                    }
                };

                // AppLovinAdVideoPlaybackListener uses (ad, percentViewed, fullyWatched) signatures
                AppLovinAdVideoPlaybackListener videoListener = new AppLovinAdVideoPlaybackListener() {
                    @Override
                    public void videoPlaybackBegan(AppLovinAd ad) {
                        if (listener != null) {
                            ((AdEventForwarder) listener).onOpened();
                        }
                    }

                    @Override
                    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                        // onComplete fires whenever playback ends, whatever the percentViewed or
                        // fullyWatched values.
                        if (listener != null) {
                            ((AdEventForwarder) listener).onComplete();
                        }
                    }
                };

                AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd ad) {
                        // Display start also reports onOpened, as video playback start does above.
                        if (listener != null) {
                            ((AdEventForwarder) listener).onOpened();
                        }
                    }

                    @Override
                    public void adHidden(AppLovinAd ad) {
                        if (listener != null) {
                            ((AdEventForwarder) listener).onDismiss();
                        }
                    }
                };

                AppLovinAdClickListener clickListener = new AppLovinAdClickListener() {
                    @Override
                    public void adClicked(AppLovinAd ad) {
                        if (listener != null) {
                            ((AdEventForwarder) listener).onClick();
                        }
                    }
                };

                // A token load leaves readyAd set, so that ad is shown. A preload leaves it null,
                // so the interstitial shows its own preloaded ad.
                if (readyAd == null) {
                    rewardedAd.show(activity, rewardListener, videoListener, displayListener, clickListener);
                } else {
                    // Show the ad loaded for the ad token
                    rewardedAd.show(readyAd, activity, rewardListener, videoListener, displayListener, clickListener);
                }
            }
        } else if (listener != null) {
            ((AdEventForwarder) listener).onError(XorStrings.decode(new byte[]{}, new byte[]{}),
                AdErrorFactory.create(XorStrings.decode(new byte[]{}, new byte[]{})).message);
        }
    }
}
