/*
 * Loads and shows one Audience Network rewarded video for a slot. reportExtras validates the
 * placement, reads an optional LoaderConfig from extras, starts SDK initialization and posts
 * startLoad to the main thread. startLoad destroys any earlier ad, picks a context and posts
 * loadRewardedVideo, which creates the SDK ad with a RewardedVideoAdAdapter and requests it.
 * attach shows the ad only when isReady holds, and requestAd releases the current ad.
 */
package ads.facebook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.RewardedVideoAd;

import java.util.Map;

import ads.core2.AdManager;
import r.a.c.e.cache.ResponseCallback;
import ads.core2.cache.SceneTexts;
import ads.core2.format.base.SdkInitializer;
import r.a.c.e.f.g.legacy.LegacyActivityHandler;
import r.a.c.e.model.LoaderConfig;

/**
 * Facebook Rewarded video activity handler
 */
@SuppressLint("LongLogTag")
public class RewardedVideoLoader extends LegacyActivityHandler {

    /**
     * The only live SDK ad: every startLoad destroys the previous one, and requestAd clears it.
     */
    public volatile RewardedVideoAd rewardedVideoAd;

    static {
        // Decodes once at class load time; the result is discarded.
        XorStrings.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public void requestAd() {
        // Destroys and drops the ad, so isReady returns false until a new load succeeds.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

    @Override
    public String getSlotId() {
        // Identifiers are taken from the FacebookSdkManager singleton rather than from this
        // handler.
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
        // All three checks must pass; e.g. a loaded ad that was later invalidated is not ready.
        return rewardedVideoAd != null && rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated();
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {
        // A null or "" placement fails immediately with a decoded code and message, and no SDK
        // object is created.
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
        // A non-null LoaderConfig under the decoded key replaces viewInfo; a null value keeps the
        // previous one, and a value of another type throws ClassCastException.
        if (extras != null && extras.containsKey(XorStrings.xorDecode(new byte[]{}, new byte[]{}))) {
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
        // Shows only a ready ad; otherwise the call does nothing.
        if (isReady()) {
            rewardedVideoAd.show();
        }
    }

    public void startLoad() {
        // Create the reward video ad
        if (rewardedVideoAd != null) {
            // The previous ad is destroyed before any context check, so even a failed start leaves
            // no ad.
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }


        // The activity is tried first and the application context second; the failure path runs
        // only when both are null.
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
            // Captured by the lambda; creation happens in a second main-thread post.
            Context finalContext = context;
            AdManager.getInstance().runOnMain(() -> loadRewardedVideo(finalContext));
        }
    }

    /**
     * @param context context used to create the rewarded video ad
     */
    public void loadRewardedVideo(Context context) {
        // The adapter is bound to this loader, so its events read adSlot and listener from here.
        rewardedVideoAd = new RewardedVideoAd(context, placement);
        RewardedVideoAdAdapter listener = new RewardedVideoAdAdapter(this);


        RewardedVideoAd.RewardedVideoAdLoadConfigBuilder configBuilder = rewardedVideoAd.buildLoadAdConfig().withAdListener(listener);

        // Request an ad
        LoaderConfig viewInfo = this.viewInfo;
        // The bid payload is viewInfo's version, or null without a config; the load is set to fail
        // when caching fails.
        RewardedVideoAd.RewardedVideoLoadAdConfig loadConfig = configBuilder.withBid(viewInfo == null ? null : viewInfo.version)
                .withFailOnCacheFailureEnabled(true).build();
        rewardedVideoAd.loadAd(loadConfig);
    }

}
