/*
 * Loads and shows an AdMob rewarded interstitial ad as an InterstitialAd2, following the same
 * steps as the rewarded adapter but reporting to callback. applyParams reads the ad unit id,
 * initializes the SDK, builds an AdRequest with a timeout and optional content URLs from params,
 * and posts RewardedInterstitialAd.load with a RewardedInterstitialLoadListener that fills
 * interstitialAd and loaded. showAd clears loaded and shows the ad, marking callback as loaded
 * when a reward is earned. prepare detaches the listeners, and load-time failures go to token as
 * an AdCallbackBridge.
 */
package ads.admob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.util.List;
import java.util.Map;

import app.cache.AppContext;
import app.ads.AdCallbackBridge;
import app.config2.AdConfig2;
import app.cache.model2.ParamFactory;
import app.ads.interstitial.AdShowCallback;
import app.ads.interstitial.InterstitialAd2;
import app.ads.interstitial.InterstitialPresenter;

@SuppressLint("LongLogTag")
public final class RewardedInterstitialAdapter extends InterstitialAd2 {

    /**
     * Set by RewardedInterstitialLoadListener after a successful load; cleared when the load fails
     * and by prepare().
     */
    public RewardedInterstitialAd interstitialAd;

    /**
     * Overwritten by each applyParams call and returned as is by getPlatform.
     */
    public String adUnitId = "";

    /**
     * Set on a successful load and cleared at the start of showAd, so an ad counts as ready only
     * once.
     */
    public boolean loaded;

    /**
     * Volatile so the values cached by the load callback are seen by reads on other threads.
     */
    public volatile String cachedNetworkInfo;

    public volatile String cachedResponseId;

    static {
        ByteXorDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * All four getters return the same callback field.
     */
    public static AdShowCallback getAdListener(RewardedInterstitialAdapter adapter) {
        return adapter.callback;
    }

    public static AdShowCallback getLoadListener(RewardedInterstitialAdapter adapter) {
        return adapter.callback;
    }

    public static AdShowCallback getPaidListener(RewardedInterstitialAdapter adapter) {
        return adapter.callback;
    }

    public static AdShowCallback getShowListener(RewardedInterstitialAdapter adapter) {
        return adapter.callback;
    }

    /**
     * Needs interstitialAd to be non-null; the listeners are removed first, then the reference is
     * dropped.
     */
    @Override
    public final void prepare() {
        interstitialAd.setFullScreenContentCallback(null);
        interstitialAd.setOnPaidEventListener(null);
        interstitialAd = null;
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
        if (interstitialAd == null) {
            return null;
        }

        // The lookup is repeated while the cached id is null or empty; once it is non-empty, later
        // calls return it without a lookup.
        if (TextUtils.isEmpty(cachedResponseId)) {
            cachedResponseId = AdResponseHelper.getInstance().getResponseId(interstitialAd.getResponseInfo());
        }

        return cachedResponseId;
    }

    @Override
    public final String getNetworkName() {
        // Returns null before any ad is stored, which is why the load listener stores the ad
        // before calling this.
        if (interstitialAd == null) {
            return null;
        }

        if (TextUtils.isEmpty(cachedNetworkInfo)) {
            cachedNetworkInfo = AdResponseHelper.getInstance().getNetworkInfo(adUnitId, interstitialAd.getResponseInfo());
        }

        return cachedNetworkInfo;
    }

    @Override
    public final boolean isEnabled() {
        // Needs both a stored ad and a load that has not yet been shown.
        return interstitialAd != null && loaded;
    }

    @Override
    public final void applyParams(Map<String, Object> map) {
        // A missing key gives null, which the empty check below treats like an empty id and
        // reports to token.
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

        AdsInitializer.getInstance().initializeIfNeeded();

        // A failed class lookup ends the call quietly, with no failure sent to token.
        try {
            Class.forName(
                    ByteXorDecoder.decode(new byte[]{}, new byte[]{})
            );
        } catch (Exception e) {
            return;
        }

        // The current activity is tried first, and the application context is used only if that is
        // null.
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

            // The HTTP timeout for the request comes from AdConfig2.
            builder.setHttpTimeoutMillis(AdConfig2.getInstance().getTimeoutMillis());

            // The content URL is added only for a present, non-empty string value.
            if (params != null && params.containsKey(ByteXorDecoder.decode(new byte[]{}, new byte[]{})) && !TextUtils.isEmpty((CharSequence) params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{})))) {
                builder.setContentUrl((String) params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{})));
            }

            // Only a List value is passed as neighboring content URLs.
            if (params != null && params.containsKey(ByteXorDecoder.decode(new byte[]{}, new byte[]{})) && params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{})) != null && params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{})) instanceof List) {
                builder.setNeighboringContentUrls((List) params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{})));
            }

            AdRequest adRequest = builder.build();

            try {
                Context ctx = context.getApplicationContext();

                // The load is posted through AppContext and runs later; its result arrives in
                // RewardedInterstitialLoadListener, not in this method.
                AppContext.getInstance().post(() -> RewardedInterstitialAd.load(
                        ctx,
                        adUnitId,
                        adRequest,
                        new RewardedInterstitialLoadListener(this)
                ));

                // begin() runs as soon as the load is posted, not when it completes.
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
        // Cleared before the null checks, so a failed show also leaves the adapter not ready.
        loaded = false;

        if (interstitialAd != null && activity != null) {
            // When a reward is earned, callback is marked loaded through InterstitialPresenter.
            interstitialAd.show(activity, reward -> {
                if (callback != null) {
                    ((InterstitialPresenter) callback).markLoaded();
                }
            });
        } else {
            // Without an ad or an activity, the failure goes to callback's onAdFailed.
            if (callback != null) {
                ((InterstitialPresenter) callback).onAdFailed(
                        ByteXorDecoder.decode(new byte[]{}, new byte[]{}),
                        ParamFactory.ofKind(ByteXorDecoder.decode(new byte[]{}, new byte[]{})).message
                );
            }
        }
    }

}
