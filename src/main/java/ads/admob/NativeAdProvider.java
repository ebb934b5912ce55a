/*
 * Turns a parameter map into an AdMob native ad request and tracks the holder that request
 * produces. applyParams reads the ad unit, layout type, mute flag and title. It then builds a
 * NativeAdHolder that serves as the native-ad listener and supplies the media aspect ratio for the
 * request. Failures go to the callback bridge in token; success arrives through LoaderListener
 * when the holder receives its ad. The response-key getters read that same holder and return null
 * until its ad has loaded.
 */
package ads.admob;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.cache.AppContext;
import app.ads.AdCallbackBridge;
import app.config2.AdConfig2;
import ads.view.TitledAdMetadata;
import app.weather.ui.XorCipher;

public final class NativeAdProvider extends TitledAdMetadata {

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }


    public String adUnitId;
    public String adType;
    public boolean muteVideo;
    /**
     * Holder for the current request; replaced each time applyParams reaches the load step.
     */
    public NativeAdHolder loadingAd;

    @Override
    public final String getPlatformName() {
        return AdsInitializer.getInstance().getPlatformName();
    }

    @Override
    public final String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public final void prepare() {}

    @Override
    public final String getSdkVersion() {
        return AdsInitializer.getInstance().getSdkVersion();
    }

    /**
     * Null until the holder has an ad. After that, the key is derived from the ad's response info
     * and cached on the holder, and it is recomputed only while the cached value is empty.
     */
    @Override
    public final String getResponseInfoKey() {
        if (loadingAd == null) {
            return null;
        }

        if (loadingAd.nativeAd != null) {
            if (TextUtils.isEmpty(loadingAd.responseInfoKey)) {
                loadingAd.responseInfoKey =
                        AdResponseHelper.getInstance().getResponseInfoKey(loadingAd.nativeAd.getResponseInfo());
            }
            return loadingAd.responseInfoKey;
        }
        return null;
    }

    /**
     * Same lazy caching as getResponseInfoKey, but the key is also derived from the holder's ad
     * unit id.
     */
    @Override
    public final String getAdUnitResponseKey() {
        if (loadingAd == null) {
            return null;
        }

        if (loadingAd.nativeAd != null) {
            if (TextUtils.isEmpty(loadingAd.adUnitResponseKey)) {
                loadingAd.adUnitResponseKey =
                        AdResponseHelper.getInstance()
                                .getAdUnitResponseKey(loadingAd.adUnitId, loadingAd.nativeAd.getResponseInfo());
            }
            return loadingAd.adUnitResponseKey;
        }
        return null;
    }

    /**
     * A null map makes each lookup throw inside its try, so adUnitId stays empty and the failure
     * path below runs.
     */
    @Override
    public final void applyParams(Map<String, Object> params) {
        String adUnitId = "";
        try {
            if (params.containsKey(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                adUnitId = Objects.requireNonNull(params.get(XorCipher.xorDecode(new byte[]{}, new byte[]{}))).toString();
            }
        } catch (Exception ignore) {
            adUnitId = "";
        }
        String adType = "";
        try {
            if (params.containsKey(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                adType = Objects.requireNonNull(params.get(XorCipher.xorDecode(new byte[]{}, new byte[]{}))).toString();
            }
        } catch (Exception ignore) {
        }
        // A present key with a null value mutes. A non-Boolean value throws and is ignored. An
        // absent key leaves muteVideo at its earlier value, which is false for a new instance.
        try {
            if (params.containsKey(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                if (params.get(XorCipher.xorDecode(new byte[]{}, new byte[]{})) == null) {
                    muteVideo = true;
                } else {
                    muteVideo = Objects.requireNonNull((Boolean) params.get(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
                }
            }
        } catch (Exception ignore) {
        }

        // A non-null title is also stored in the static AdmobState.title.
        try {
            if (params.containsKey(XorCipher.xorDecode(new byte[]{}, new byte[]{}))
                    && params.get(XorCipher.xorDecode(new byte[]{}, new byte[]{})) != null) {
                title = (String) params.get(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                AdmobState.title = title;
            }
        } catch (Exception ignore) {
        }

        // Without an ad unit id no request is made; the bridge, if set, receives a failure.
        if (TextUtils.isEmpty(adUnitId)) {
            if (token != null) {
                ((AdCallbackBridge) token).onFailure(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                        XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        this.adUnitId = adUnitId;
        this.adType = adType;

        AdsInitializer.getInstance().initializeIfNeeded();
        String AD_UNIT_ID = this.adUnitId;
        String AD_TYPE = this.adType;
        // The current activity is preferred and the application context is the fallback; with
        // neither, the request fails.
        Context context = AppContext.getInstance().getCurrentActivity();
        if (context == null) {
            context = AppContext.getContext();
        }
        if (context == null) {
            if (token != null) {
                ((AdCallbackBridge) token).onFailure(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                        XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
        } else {
            LoaderListener loader = new LoaderListener(NativeAdProvider.this);
            // The holder is created before the options because its constructor derives
            // mediaAspectRatioMode from the type, and the options read that value.
            loadingAd = new NativeAdHolder(context, AD_TYPE, AD_UNIT_ID, loader);
            loadingAd.startMuted = muteVideo;
            loadingAd.extras = adData;
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(loadingAd.startMuted)
                    .build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .setMediaAspectRatio(loadingAd.mediaAspectRatioMode)
                    .setRequestMultipleImages(false)
                    .build();
            // The holder is both the native-ad listener and the target of the AdListenerAdapter,
            // so this request's callbacks reach the same object.
            AdLoader nativeLoader = new AdLoader.Builder(context.getApplicationContext(), loadingAd.adUnitId)
                    .forNativeAd(loadingAd)
                    .withAdListener(new AdListenerAdapter(loadingAd))
                    .withNativeAdOptions(adOptions)
                    .build();
            AdRequest.Builder builder = new AdRequest.Builder();
            // The HTTP timeout for each request comes from AdConfig2.
            builder.setHttpTimeoutMillis(AdConfig2.getInstance().getTimeoutMillis());

            // The content URL is set only for a non-empty value, and neighboring URLs only when
            // the stored value is a List.
            if (loadingAd.extras != null) {

                if (loadingAd.extras
                        .containsKey(XorCipher.xorDecode(new byte[]{}, new byte[]{}))
                        && !TextUtils.isEmpty((CharSequence) loadingAd.extras.get(XorCipher.xorDecode(new byte[]{}, new byte[]{}))))
                    builder.setContentUrl((String) loadingAd.extras.get(XorCipher.xorDecode(new byte[]{}, new byte[]{})));

                if (loadingAd.extras.containsKey(XorCipher.xorDecode(new byte[]{}, new byte[]{}))
                        && loadingAd.extras.get(XorCipher.xorDecode(new byte[]{}, new byte[]{})) != null
                        && loadingAd.extras.get(XorCipher.xorDecode(new byte[]{}, new byte[]{})) instanceof List)
                    builder.setNeighboringContentUrls(
                            (List<String>) loadingAd.extras.get(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            }

            AdRequest adRequest = builder.build();
            // startLoading is called right after the request is issued.
            nativeLoader.loadAd(adRequest);
            startLoading();
        }

    }

}
