/*
 * Loads and shows Audience Network interstitials for the ActivityAd base class. reportExtras
 * rejects an empty placement, copies a LoaderConfig from extras into viewInfo, starts
 * FacebookSdkManager's load and schedules loadInterstitial on the main thread. loadInterstitial
 * creates the InterstitialAd, attaches an InterstitialAdAdapter listener and loads with video
 * caching and viewInfo's bid payload. attach shows the ad only when isReady reports a loaded ad
 * that the SDK has not invalidated.
 */
package ads.facebook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;

import java.util.EnumSet;
import java.util.Map;

import app.ads.sdk.core.AdManager;
import app.ads.sdk.core.ad.format.AdLoader;
import ads.activity.ActivityAd;
import r.a.c.e.model.LoaderConfig;

@SuppressLint("LongLogTag")
public class FacebookInterstitialAdapter extends ActivityAd {

    public volatile InterstitialAd interstitialAd;

    static {
        XorStrings.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public void requestAd() {
        // Destroying releases the SDK ad before the reference is dropped; loadInterstitial creates
        // a fresh one.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public String getSlotId() {
        return FacebookSdkManager.getInstance().getExtra();
    }

    @Override
    public String getPlacementName() {
        return FacebookSdkManager.getInstance().getConfigName();
    }

    @Override
    public String getAdUnitId() {
        return FacebookSdkManager.getInstance().getSourceName();
    }

    @Override
    public boolean isReady() {
        // All three checks are needed: a loaded ad can later be invalidated, and then this returns
        // false so attach does not show it.
        return interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {
        if (TextUtils.isEmpty(placement)) {
            if (adSlot != null) {
                String errorCode = XorStrings.xorDecode(new byte[]{}, new byte[]{});
                String errorMessage = XorStrings.xorDecode(new byte[]{}, new byte[]{});
                adSlot.onFailure(errorCode, errorMessage);
            }
            return;
        }

        // viewInfo is replaced only when extras hold a non-null entry; otherwise the previous bid
        // payload stays in effect.
        if (extras != null && extras.containsKey(XorStrings.xorDecode(new byte[]{}, new byte[]{}))) {
            Object object = extras.get(XorStrings.xorDecode(new byte[]{}, new byte[]{}));
            if (object != null) {
                viewInfo = (LoaderConfig) object;
            }
        }

        FacebookSdkManager.getInstance().load(new AdLoader.LoadListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String error) {

            }
        });

        // loadInterstitialAsync itself goes through runOnMain, so loadInterstitial passes through
        // runOnMain twice before it runs.
        AdManager.getInstance().runOnMain(this::loadInterstitialAsync);
    }

    @Override
    public void attach(Activity activity) {
        // When the ad is not ready, nothing is shown and no callback fires.
        if (isReady()) {
            interstitialAd.show();
        }
    }

    public void loadInterstitialAsync() {
        AdManager.getInstance().runOnMain(this::loadInterstitial);
    }

    public void loadInterstitial() {
        Context context = AdManager.getInstance().getCurrentActivity();
        if (context == null) {
            context = AdManager.getInstance().getAppContext();
        }
        // Unlike the banner, any non-null context is accepted here, including the application
        // context.
        if (context == null) {
            if (adSlot != null) {
                String errorCode = XorStrings.xorDecode(new byte[]{}, new byte[]{});
                String errorMessage = XorStrings.xorDecode(new byte[]{}, new byte[]{});
                adSlot.onFailure(errorCode, errorMessage);
            }
            return;
        }
        interstitialAd = new
                InterstitialAd(context, placement);
        InterstitialAdAdapter listener = new InterstitialAdAdapter(this);
        // The VIDEO cache flag asks the SDK to cache video assets; withBid uses viewInfo's
        // version, or null when no LoaderConfig was stored.
        InterstitialAd.InterstitialLoadAdConfig config = interstitialAd.buildLoadAdConfig()
                .withAdListener(listener)
                .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
                .withBid(viewInfo == null ? null : viewInfo.version)
                .build();
        interstitialAd.loadAd(config);
    }
}
