/*
 * Loads and shows an AdMob rewarded ad as a BaseInterstitial. applyParams takes the ad unit id
 * from the given map, initializes the SDK, builds an AdRequest with a timeout and optional content
 * URLs from params, and posts RewardedAd.load with a RewardedLoadListener, which later stores the
 * ad and sets loaded. showAd clears loaded and displays the ad, passing the reward to session2.
 * prepare detaches the listeners and drops the ad. Failures before the load go to token as an
 * AdCallbackBridge.
 */
package ads.admob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.List;
import java.util.Map;

import app.cache.AppContext;
import app.ads.AdCallbackBridge;
import app.config2.AdConfig2;
import app.cache.model2.ParamFactory;
import app.ads.interstitial2.AdDisplayTracker;
import app.ads.interstitial2.AdLifecycle;
import app.ads.interstitial2.BaseInterstitial;

@SuppressLint("LongLogTag")
public final class RewardedAdapter extends BaseInterstitial {

    /**
     * Set by RewardedLoadListener on success and cleared on load failure or by prepare(); null
     * means nothing can be shown.
     */
    public RewardedAd rewardedAd;

    /**
     * Replaced on every applyParams call; getPlatform returns it and getNetworkName passes it to
     * the network lookup.
     */
    public String adUnitId = "";

    /**
     * True from a successful load until showAd is called; isEnabled needs it together with a
     * non-null ad.
     */
    public boolean loaded;

    /**
     * Both caches are volatile so a value written by the load callback on one thread is visible to
     * readers on another.
     */
    public volatile String cachedNetworkInfo;

    public volatile String cachedResponseId;

    static {
        ByteXorDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * These four getters all return session2 and differ only in name.
     */
    public static AdLifecycle getAdListener(RewardedAdapter adapter) {
        return adapter.session2;
    }

    public static AdLifecycle getLoadListener(RewardedAdapter adapter) {
        return adapter.session2;
    }

    public static AdLifecycle getPaidListener(RewardedAdapter adapter) {
        return adapter.session2;
    }

    public static AdLifecycle getShowListener(RewardedAdapter adapter) {
        return adapter.session2;
    }

    /**
     * Expects rewardedAd to be non-null; the callbacks are detached from the ad before the
     * reference is dropped, so the ad no longer calls into this adapter.
     */
    @Override
    public final void prepare() {
        rewardedAd.setFullScreenContentCallback(null);
        rewardedAd.setOnPaidEventListener(null);
        rewardedAd = null;
    }

    @Override
    public final String getAppId() {
        return AdsInitializer.getInstance().getPlatformName();
    }

    @Override
    public final String getPlatform() {
        return adUnitId;
    }

    @Override
    public final String prepareAdapter() {
        return AdsInitializer.getInstance().getSdkVersion();
    }

    @Override
    public final String getUserAgent() {
        if (rewardedAd == null) {
            return null;
        }

        // An empty or null result is not kept as final: a null id on one call leads to a new
        // lookup on the next call, while a non-empty id is looked up once and reused.
        if (TextUtils.isEmpty(cachedResponseId)) {
            cachedResponseId = AdResponseHelper.getInstance().getResponseId(rewardedAd.getResponseInfo());
        }

        return cachedResponseId;
    }

    @Override
    public final String getNetworkName() {
        if (rewardedAd == null) {
            return null;
        }

        if (TextUtils.isEmpty(cachedNetworkInfo)) {
            cachedNetworkInfo = AdResponseHelper.getInstance().getNetworkInfo(adUnitId, rewardedAd.getResponseInfo());
        }

        return cachedNetworkInfo;
    }

    @Override
    public final boolean isEnabled() {
        // Goes false after showAd even while the ad object is still held.
        return rewardedAd != null && loaded;
    }

    @Override
    public final void applyParams(Map<String, Object> map) {
        // A missing entry gives null, which the empty check below handles; a non-String value
        // would throw ClassCastException here.
        adUnitId = (String) map.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(adUnitId)) {
            if (token != null) {
                ((AdCallbackBridge) token).onFailure(
                        ByteXorDecoder.decode(new byte[]{}, new byte[]{}),
                        ByteXorDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return;
        }

        // The SDK is initialized before any request is built.
        AdsInitializer.getInstance().initializeIfNeeded();

        // If this class lookup fails, the method returns without calling token, so the caller gets
        // no failure callback.
        try {
            Class.forName(
                    ByteXorDecoder.decode(new byte[]{}, new byte[]{})
            );
        } catch (Exception e) {
            return;
        }

        // The current activity is preferred, and the application context is used only when there
        // is none.
        Context context = AppContext.getInstance().getCurrentActivity();

        if (context == null) {
            context = AppContext.getContext();
        }

        if (context == null) {
            if (token != null) {
                ((AdCallbackBridge) token).onFailure(
                        ByteXorDecoder.decode(new byte[]{}, new byte[]{}),
                        ByteXorDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
        } else {
            AdRequest.Builder builder = new AdRequest.Builder();

            builder.setHttpTimeoutMillis(AdConfig2.getInstance().getTimeoutMillis());

            // The content URL is set only when its key is present and its value is a non-empty
            // string.
            if (params != null && params.containsKey(ByteXorDecoder.decode(new byte[]{}, new byte[]{})) && !TextUtils.isEmpty((CharSequence) params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{})))) {
                builder.setContentUrl((String) params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{})));
            }

            // Neighboring URLs are passed on only when the value is a List; any other type is
            // skipped.
            if (params != null && params.containsKey(ByteXorDecoder.decode(new byte[]{}, new byte[]{})) && params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{})) != null && params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{})) instanceof List) {
                builder.setNeighboringContentUrls((List) params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{})));
            }

            AdRequest adRequest = builder.build();

            try {
                // The load is given the application context, not the activity, so the request does
                // not hold onto the activity.
                Context ctx = context.getApplicationContext();

                // The load runs later through AppContext.post, so begin() is called right after
                // the load is scheduled, before it has finished.
                AppContext.getInstance().post(() -> RewardedAd.load(
                        ctx,
                        adUnitId,
                        adRequest,
                        new RewardedLoadListener(this)
                ));

                begin();
            } catch (Throwable e) {
                if (token != null) {
                    ((AdCallbackBridge) token).onFailure(
                            ByteXorDecoder.decode(new byte[]{}, new byte[]{}),
                            e.getMessage()
                    );
                }
            }
        }
    }

    @Override
    public final void showAd(Activity activity) {
        // loaded is cleared before showing, so isEnabled returns false even if the show below does
        // not happen.
        loaded = false;

        if (rewardedAd != null && activity != null) {
            // Each earned reward is reported to session2 as an impression.
            rewardedAd.show(activity, reward -> {
                if (session2 != null) {
                    ((AdDisplayTracker) session2).onImpression();
                }
            });
        } else {
            // A missing ad or a null activity is reported to session2 as an error instead of
            // showing.
            if (session2 != null) {
                ((AdDisplayTracker) session2).reportError(
                        ByteXorDecoder.decode(new byte[]{}, new byte[]{}),
                        ParamFactory.ofKind(ByteXorDecoder.decode(new byte[]{}, new byte[]{})).message
                );
            }
        }
    }

}
