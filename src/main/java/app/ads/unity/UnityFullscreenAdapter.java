/*
 * Loads and shows a Unity full-screen ad for one placement. reportExtras fails the slot when the
 * placement is empty, may take a LoaderConfig from extras, and starts the shared SDK load. It then
 * calls UnityAds.load, adding ad markup and a fresh object id when the config has a non-empty
 * version. FullscreenLoadListener sets loaded, which isReady returns, and reports to adSlot.
 * showInActivity shows the placement with the stored object id and maps the SDK's show events onto
 * a FullScreenAdListener.
 */
package app.ads.unity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import app.error.AdError2;
import app.error.AdErrorFactory;
import app.ads.sdk.base.ad.adapter.AdLoader;
import ads.activity.ActivityAd;
import app.ads.sdk.base.callback.AdLoadSession;
import r.a.c.e.model.LoaderConfig;
import app.ads.splash.FullScreenAdListener;

/**
 * Unity 全屏广告适配器
 * <p>
 * 适配 Unity Ads SDK 的全屏广告
 */
@SuppressLint("LongLogTag")
public class UnityFullscreenAdapter extends ActivityAd {

    /**
     * Set to true by FullscreenLoadListener after a successful load and returned by isReady.
     */
    public final AtomicBoolean loaded = new AtomicBoolean();
    /**
     * Set to a random UUID on the markup load path and passed to setObjectId at show time. It
     * stays null if only plain loads have run.
     */
    public volatile String adObjectId;

    static {
        XorStrings.decodeXor(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSlotId() {
        return UnityAdsSdk.getInstance().getExtra();
    }

    @Override
    public String getPlacementName() {
        return UnityAdsSdk.getInstance().getConfigName();
    }

    @Override
    public String getAdUnitId() {
        return UnityAdsSdk.getInstance().getSourceName();
    }

    /**
     * Left empty because loading starts from reportExtras.
     */
    @Override
    public void requestAd() {
    }

    @Override
    public boolean isReady() {
        return loaded.get();
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {
        if (TextUtils.isEmpty(this.placement)) {
            if (adSlot != null) {
                String reason = XorStrings.decodeXor(new byte[]{}, new byte[]{});
                String msg = XorStrings.decodeXor(new byte[]{}, new byte[]{});
                ((AdLoadSession.SlotCallback) adSlot).onFailure(reason, msg);
            }
            return;
        }

        // viewInfo is taken only when the key maps to a non-null value; otherwise any earlier
        // viewInfo is kept.
        if (extras != null && extras.containsKey(XorStrings.decodeXor(new byte[]{}, new byte[]{}))
                && extras.get(XorStrings.decodeXor(new byte[]{}, new byte[]{})) != null) {
            this.viewInfo = (LoaderConfig) extras.get(XorStrings.decodeXor(new byte[]{}, new byte[]{}));
        }

        // Starts shared SDK initialization and ignores its outcome, so the load below does not
        // wait for it.
        UnityAdsSdk.getInstance().load(new AdLoader.LoadListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String msg) {
            }
        });

        FullscreenLoadListener loadListener = new FullscreenLoadListener(this);

        // Without a config, or with an empty version, the plain load is used and adObjectId keeps
        // its previous value.
        if (viewInfo == null || TextUtils.isEmpty(viewInfo.version)) {
            UnityAds.load(placement, loadListener);
        } else {
            adObjectId = UUID.randomUUID().toString();
            UnityAdsLoadOptions loadOptions = new UnityAdsLoadOptions();
            // viewInfo.version is handed to the SDK as the ad markup.
            loadOptions.setAdMarkup(viewInfo.version);
            loadOptions.setObjectId(adObjectId);
            // Only the markup load is wrapped in try, and an exception thrown there fails the
            // slot.
            try{
                UnityAds.load(placement, loadOptions, loadListener);
            } catch (Exception e){
                if (adSlot != null) {
                    String reason = XorStrings.decodeXor(new byte[]{}, new byte[]{});
                    String msg = AdErrorFactory.create(XorStrings.decodeXor(new byte[]{}, new byte[]{})).message;
                    ((AdLoadSession.SlotCallback) adSlot).onFailure(reason, msg);
                }
            }
        }
    }

    @Override
    public void showInActivity(Activity activity) {
        // A null activity fails the ad through the listener without calling the SDK.
        if (activity == null) {
            if (listener != null) {
                AdError2 error = AdErrorFactory.create(XorStrings.decodeXor(new byte[]{}, new byte[]{}));
                ((FullScreenAdListener) listener).onAdFailed(error);
            }
        } else {
            IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    if (listener != null) {
                        AdError2 adError = new AdError2(error.toString(), message);
                        ((FullScreenAdListener) listener).onAdFailed(adError);
                    }
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {
                    if (listener != null) {
                        ((FullScreenAdListener) listener).onAdShown();
                    }
                }

                // An SDK click is forwarded as onAdPreparing.
                @Override
                public void onUnityAdsShowClick(String placementId) {
                    if (listener != null) {
                        ((FullScreenAdListener) listener).onAdPreparing();
                    }
                }

                // For any completion state, the listener receives onAdClicked followed by
                // onAdDismissed.
                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                    if (listener != null) {
                        ((FullScreenAdListener) listener).onAdClicked();
                        ((FullScreenAdListener) listener).onAdDismissed();
                    }
                }
            };
            UnityAdsShowOptions showOptions = new UnityAdsShowOptions();
            // Uses adObjectId from the last markup load, or null if none has run.
            showOptions.setObjectId(adObjectId);
            UnityAds.show(activity, placement, showOptions, showListener);
        }
    }

}
