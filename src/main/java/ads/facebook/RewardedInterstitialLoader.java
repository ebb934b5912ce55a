/*
 * Loads and shows one Audience Network rewarded interstitial for a slot. reportExtras checks the
 * placement, takes an optional LoaderConfig from extras, starts SDK initialization and posts
 * startLoad to the main thread. startLoad destroys any previous ad, picks a context and posts
 * loadRewardedInterstitial, which creates the SDK ad with a RewardedInterstitialAdAdapter and
 * requests it. attach shows the ad only when isReady holds, and requestAd destroys and clears the
 * current ad.
 */
package ads.facebook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.RewardedInterstitialAd;

import java.util.Map;

import ads.core2.AdManager;
import r.a.c.e.cache.ResponseCallback;
import ads.core2.cache.SceneTexts;
import ads.core2.format.base.SdkInitializer;
import r.a.c.e.f.g.ui.BaseActivityHandler;
import r.a.c.e.model.LoaderConfig;

/**
 * Facebook Rewarded interstitial activity handler
 */
@SuppressLint("LongLogTag")
public class RewardedInterstitialLoader extends BaseActivityHandler {

    /**
     * The single live SDK ad; each startLoad destroys the previous one before a new one is
     * created.
     */
    public volatile RewardedInterstitialAd rewardedInterstitialAd;

    static {
        // Runs the decoder once when the class loads and discards the result.
        XorStrings.xorDecode(new byte[]{},
                new byte[]{});
    }

    @Override
    public void requestAd() {
        // This releases the ad rather than loading one, so a later attach finds isReady false.
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd.destroy();
            rewardedInterstitialAd = null;
        }
    }

    @Override
    public String getSlotId() {
        // All identifiers come from the FacebookSdkManager singleton.
        return FacebookSdkManager.getInstance().getSlotId();
    }

    @Override
    public String getPlacementName() {
        return FacebookSdkManager.getInstance().getPlacementName();
    }

    @Override
    public String getAdUnitId() {
        return FacebookSdkManager.getInstance().getAdUnitId();
    }

    @Override
    public boolean isReady() {
        // Ready means created, loaded and not invalidated; an ad that loaded and was then
        // invalidated reports false.
        return rewardedInterstitialAd != null && rewardedInterstitialAd.isAdLoaded() && !rewardedInterstitialAd.isAdInvalidated();
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {
        // Both null and "" count as missing, and the failure is reported without touching the SDK.
        if (TextUtils.isEmpty(placement)) {
            // No placement ID is configured
            ResponseCallback adSlot = this.adSlot;
            if (adSlot != null) {
                String code = XorStrings.xorDecode(new byte[]{}, new byte[]{});
                String message = XorStrings.xorDecode(new byte[]{},
                        new byte[]{});
                ((SceneTexts.AdLoadListener) adSlot).onFailed(code, message);
            }
            return;
        }
        // A LoaderConfig under the decoded key replaces viewInfo; a null value keeps the old one,
        // and any other type throws ClassCastException.
        if (extras != null && extras.containsKey(XorStrings.xorDecode(new byte[]{},
                new byte[]{}))) {
            Object o = extras.get(XorStrings.xorDecode(new byte[]{},
                    new byte[]{}));
            if (o != null) {
                this.viewInfo = (LoaderConfig) o;
            }
        }

        // Ensure Facebook is initialized before loading ad
        SdkInitializer.LoadListener listener = new SdkInitializer.LoadListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String error) {

            }
        };

        FacebookSdkManager.getInstance().init(listener);
        AdManager.getInstance().runOnMain(this::startLoad);
    }

    @Override
    public void attach(Activity activity) {
        // When the ad is not ready, nothing is shown and nothing is reported.
        if (isReady()) {
            rewardedInterstitialAd.show();
        }
    }

    public void startLoad() {
        // Destroying the old ad first keeps one live SDK ad at a time.
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd.destroy();
            rewardedInterstitialAd = null;
        }

        // The current activity is preferred and the application context is the fallback; only when
        // both are null is a failure reported.
        Context context = AdManager.getInstance().getCurrentActivity();
        if (context == null) {
            context = AdManager.getInstance().getAppContext();
        }
        if (context == null) {
            ResponseCallback adSlot = this.adSlot;
            if (adSlot != null) {
                String code = XorStrings.xorDecode(new byte[]{}, new byte[]{});
                String message = XorStrings.xorDecode(new byte[]{},
                        new byte[]{});
                ((SceneTexts.AdLoadListener) adSlot).onFailed(code, message);
            }
        } else {
            // A local copy that can be captured by the lambda; creation is posted to the main
            // thread once more.
            Context finalContext = context;
            AdManager.getInstance().runOnMain(() -> loadRewardedInterstitial(finalContext));
        }
    }


    public void loadRewardedInterstitial(Context context) {
        // The adapter keeps a reference to this loader, so its events read adSlot and listener
        // from here.
        rewardedInterstitialAd = new RewardedInterstitialAd(context, placement);
        RewardedInterstitialAdAdapter listener = new RewardedInterstitialAdAdapter(this);


        RewardedInterstitialAd.RewardedInterstitialAdLoadConfigBuilder configBuilder = rewardedInterstitialAd.buildLoadAdConfig()
                .withAdListener(listener);

        // Request an ad
        LoaderConfig viewInfo = this.viewInfo;
        // viewInfo's version is the bid payload, or null without a config; the load is built to
        // fail when caching fails.
        RewardedInterstitialAd.RewardedInterstitialLoadAdConfig loadConfig = configBuilder.withBid(viewInfo != null ? viewInfo.version : null)
                .withFailOnCacheFailureEnabled(true).build();
        rewardedInterstitialAd.loadAd(loadConfig);
    }

}
