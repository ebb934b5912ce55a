/*
 * Starts native ad requests. reportExtras reads aspect-ratio and start-muted options from extras,
 * and reports an error to adSlot when placement is empty or no context exists. It starts
 * AdMobInitializer without waiting, creates an AdMobNativeAd tied to this loader through AdHolder,
 * and issues an AdLoader request with video and media options. Results arrive asynchronously:
 * AdMobNativeAd.onNativeAdLoaded reports success and NativeAdListener2 reports failure, both to
 * this loader's adSlot.
 */
package ads.admob2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.Map;
import java.util.Objects;

import ads.base.AdLoader2;
import ads.core2.AdManager;
import r.a.c.e.cache.ResponseCallback;
import ads.nativead.StaticNativeAd;

@SuppressLint("LongLogTag")
public class AdMobNativeLoader extends StaticNativeAd {

    public String aspectRatio;
    public boolean startMuted;
    /**
     * Replaced by a new AdMobNativeAd each time reportExtras gets past its checks.
     */
    public volatile AdMobNativeAd nativeAd;

    // Decoded once at class load; the result is not kept.
    static {
        AdStringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSlotId() {
        return AdMobInitializer.getInstance().getExtra();
    }

    @Override
    public String getPlacementName() {
        return AdMobInitializer.getInstance().getConfigName();
    }

    @Override
    public void requestAd() {

    }

    @Override
    public String getAdUnitId() {
        return AdMobInitializer.getInstance().getSourceName();
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {
        String ad_aspect_ratio = "";
        // If the key is present with a null value, requireNonNull throws; a non-null value is
        // converted with toString.
        if (extras != null && extras.containsKey(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
            ad_aspect_ratio = Objects.requireNonNull(
                    extras.get(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}))).toString();
        }

        if (extras != null && extras.containsKey(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
            // The value must be a Boolean; any other type throws a ClassCastException at the cast.
            startMuted = (Boolean) Objects.requireNonNull(
                    extras.get(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{})));
        }

        // Options are parsed before this check, so startMuted is updated even when the request is
        // abandoned.
        if (TextUtils.isEmpty(placement)) {
            if (adSlot != null) {
                ((ResponseCallback) adSlot).onError(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}),
                        AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        this.aspectRatio = ad_aspect_ratio;
        AdMobInitializer instance = AdMobInitializer.getInstance();
        instance.load(new AdLoader2.LoadListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String msg) {

            }
        });

        String adUnitId = placement;
        String aspectRatio = this.aspectRatio;

        Context context = AdManager.getInstance().getCurrentActivity();
        if (context == null) context = AdManager.getAppContext();
        if (context == null) {
            if (adSlot != null) {
                ((ResponseCallback) adSlot).onError(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}),
                        AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // AdHolder ties the new ad back to this loader, so the ad's callbacks can reach adSlot.
        AdHolder callback = new AdHolder(this);
        nativeAd = new AdMobNativeAd(context, aspectRatio, adUnitId, callback);
        nativeAd.startMuted = startMuted;

        AdMobNativeAd instance2 = nativeAd;

        // The options come from the new ad: startMuted was copied just above, and its constructor
        // mapped mediaAspectRatio from the string.
        VideoOptions videoOptions = (new VideoOptions.Builder()).setStartMuted(instance2.startMuted).build();
        // The ad object receives loaded ads through forNativeAd, while its NativeAdListener2
        // receives failures, clicks and impressions.
        NativeAdOptions adOptions = (new NativeAdOptions.Builder())
                .setVideoOptions(videoOptions)
                .setMediaAspectRatio(instance2.mediaAspectRatio)
                .setRequestMultipleImages(false).build();
        (new AdLoader.Builder(context.getApplicationContext(), instance2.adUnitId))
                .forNativeAd(instance2)
                .withAdListener(new NativeAdListener2(instance2))
                .withNativeAdOptions(adOptions)
                .build().loadAd((new AdRequest.Builder()).build());
    }
}
