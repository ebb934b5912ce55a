/*
 * Loads and shows a Unity rewarded ad for one placement. It follows the same flow as the
 * full-screen adapter but sends show events to an AdEventForwarder. reportExtras fails the slot
 * when the placement is empty, may take a LoaderConfig from extras, and starts the shared SDK
 * load. It then calls UnityAds.load, adding markup and a new object id when the config's locale is
 * non-empty. RewardedLoadListener sets loaded for isReady, and attach shows the placement with the
 * stored object id.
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

import app.error.AdErrorFactory;
import app.ads.sdk.base.ad.adapter.AdLoader;
import r.a.c.e.f.g.legacy.LegacyActivityHandler;
import app.ads.sdk.base.callback.AdLoadSession;
import r.a.c.e.model.LoaderConfig;
import ads.session2.AdEventForwarder;

/**
 * Unity 激励视频广告适配器
 * <p>
 * 适配 Unity Ads SDK 的激励视频广告
 */
@SuppressLint("LongLogTag")
public class UnityRewardedAdapter extends LegacyActivityHandler {

    /**
     * Set to true by RewardedLoadListener after a successful load and returned by isReady.
     */
    public final AtomicBoolean loaded = new AtomicBoolean();
    /**
     * Set to a random UUID on the markup load path and sent again through setObjectId when attach
     * shows the ad. It stays null after plain loads only.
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

        // viewInfo is replaced only when the key holds a non-null value, so an earlier config
        // otherwise stays in use.
        if (extras != null && extras.containsKey(XorStrings.decodeXor(new byte[]{}, new byte[]{}))
                && extras.get(XorStrings.decodeXor(new byte[]{}, new byte[]{})) != null) {
            this.viewInfo = (LoaderConfig) extras.get(XorStrings.decodeXor(new byte[]{}, new byte[]{}));
        }

        // Starts shared SDK initialization with a listener that ignores the result, and the load
        // below proceeds at once.
        UnityAdsSdk.getInstance().load(new AdLoader.LoadListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String msg) {
            }
        });

        RewardedLoadListener loadListener = new RewardedLoadListener(this);

        // The path is chosen by testing viewInfo.locale, while the markup passed on the other path
        // is viewInfo.version.
        if (viewInfo == null || TextUtils.isEmpty(viewInfo.locale)) {
            UnityAds.load(placement, loadListener);
        } else {
            adObjectId = UUID.randomUUID().toString();
            UnityAdsLoadOptions loadOptions = new UnityAdsLoadOptions();
            loadOptions.setAdMarkup(viewInfo.version);
            loadOptions.setObjectId(adObjectId);
            // Only the markup load is guarded, and an exception thrown there is reported to the
            // slot as a failure.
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
    public void attach(Activity activity) {
        // A null activity is reported as an error through the forwarder, and the SDK is not
        // called.
        if (activity == null) {
            if (listener != null) {
                String reason = XorStrings.decodeXor(new byte[]{}, new byte[]{});
                String msg = XorStrings.decodeXor(new byte[]{}, new byte[]{});
                ((AdEventForwarder) listener).onError(reason, msg);
            }
        } else {
            IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    if (listener != null) {
                        ((AdEventForwarder) listener).onError(error.toString(), message);
                    }
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {
                    if (listener != null) {
                        ((AdEventForwarder) listener).onOpened();
                    }
                }

                @Override
                public void onUnityAdsShowClick(String placementId) {
                    if (listener != null) {
                        ((AdEventForwarder) listener).onClick();
                    }
                }

                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                    // onShown is sent only for the COMPLETED state. onComplete and onDismiss
                    // follow for every completion state, so a skipped ad still receives both.
                    if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED) && listener != null) {
                        ((AdEventForwarder) listener).onShown();
                    }
                    if (listener != null) {
                        ((AdEventForwarder) listener).onComplete();
                        ((AdEventForwarder) listener).onDismiss();
                    }
                }
            };
            UnityAdsShowOptions showOptions = new UnityAdsShowOptions();
            // Passes adObjectId from the last markup load, or null if only plain loads ran.
            showOptions.setObjectId(adObjectId);
            UnityAds.show(activity, placement, showOptions, showListener);
        }
    }

}
