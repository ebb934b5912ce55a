/*
 * Loads a Facebook native ad for a slot and hands it over wrapped in a NativeAdProvider.
 * reportExtras checks the placement, starts SDK initialization and posts loadNativeAd to the main
 * thread. loadNativeAd picks a context, builds the provider with a NativeAdLoaderCallback that
 * points back to this loader, then creates the SDK NativeAd with a NativeAdAdapter listener and
 * starts the load. Failures that happen before the SDK is called are reported straight to adSlot
 * as a decoded code and message.
 */
package ads.facebook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

import java.util.Map;
import java.util.Objects;

import ads.core2.AdManager;
import r.a.c.e.cache.ResponseCallback;
import ads.core2.cache.SceneTexts;
import ads.core2.format.base.SdkInitializer;
import ads.nativead.StaticNativeAd;
import r.a.c.e.model.LoaderConfig;

@SuppressLint("LongLogTag")
public class NativeAdLoader extends StaticNativeAd {

    /**
     * Holds the provider built by the latest loadNativeAd; requestAd clears it.
     */
    public volatile NativeAdProvider provider;

    static {
        // Runs the decoder once when the class loads; the result is discarded.
        XorStrings.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public void requestAd() {
        // The provider's load unregisters and destroys its SDK ad, and then the reference is
        // dropped; with no provider this does nothing.
        if (this.provider != null) {
            this.provider.load();
            this.provider = null;
        }
    }

    @Override
    public String getSlotId() {
        // Slot, placement and ad unit identifiers come from the FacebookSdkManager singleton, not
        // from this loader's own state.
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
    public void reportExtras(Map<String, Object> extras) {
        // TextUtils.isEmpty treats both null and "" as missing, so the load fails at once without
        // any SDK call.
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
        // The SDK ad is created and loaded on the main thread.
        AdManager.getInstance().runOnMain(() -> {
            loadNativeAd(extras);
        });
    }


    public void loadNativeAd(Map<String, Object> extras) {
        if (extras != null && extras.containsKey(XorStrings.xorDecode(new byte[]{}, new byte[]{}))) {
            ((Boolean) Objects.requireNonNull(extras.get(XorStrings.xorDecode(new byte[]{},
                    new byte[]{})))).booleanValue();
        }

        // A LoaderConfig stored under the decoded key replaces viewInfo. A null value keeps the
        // earlier viewInfo, and a value of another type throws ClassCastException.
        if (extras != null && extras.containsKey(XorStrings.xorDecode(new byte[]{},
                new byte[]{}))) {
            Object o = extras.get(XorStrings.xorDecode(new byte[]{},
                    new byte[]{}));
            if (o != null) {
                this.viewInfo = (LoaderConfig) o;
            }
        }

        // The current activity is preferred and the application context is the fallback; the load
        // fails only when both are null.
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
            return;
        }

        // The callback links the provider back to this loader, so NativeAdAdapter can reach
        // adSlot.
        NativeAdProvider.NativeAdCallback callback = new NativeAdLoaderCallback(this);

        this.provider = new NativeAdProvider(context, placement, viewInfo, callback);
        // Later steps use this local copy, so they keep working on the same provider even if the
        // field is replaced meanwhile.
        NativeAdProvider provider = this.provider;
        provider.nativeAd = new NativeAd(context, provider.placementId);
        NativeAdAdapter adListener = new NativeAdAdapter(provider);
        NativeAdBase.NativeAdLoadConfigBuilder builder = provider.nativeAd.buildLoadAdConfig().withAdListener(adListener);
        LoaderConfig config = provider.config;
        // The config's version is sent as the bid payload; with no config the bid is null.
        NativeAdBase.NativeLoadAdConfig loadConfig = builder.withBid(config != null ? config.version : null).build();
        provider.nativeAd.loadAd(loadConfig);
    }
}
