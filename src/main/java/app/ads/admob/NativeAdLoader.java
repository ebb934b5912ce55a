/*
 * Starts a native ad request for the StaticNativeAd framework. reportExtras reads an optional
 * media-format name and mute flag from the extras, checks that title holds the ad unit id, starts
 * SDK setup through AdMobManager and resolves a context. It then builds a NativeAdWrapper that
 * serves as the SDK's loaded-ad listener, with NativeAdListener2 handling its other events.
 * Results reach adSlot through a NativeAdProviderCallback whose owner is this loader. load does
 * nothing here.
 */
package app.ads.admob;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.Map;
import java.util.Objects;

import ads.core2.AdManager;
import ads.base.AdLoader2;
import ads.nativead.StaticNativeAd;
import r.a.c.e.cache.AdLoadListener;
import r.a.c.e.cache.ResponseCallback;
import app.weather.ui.XorCipher;

@SuppressLint ("LongLogTag")
public class NativeAdLoader extends StaticNativeAd {

    static {
        XorCipher.xorDecode(new byte[]{},
                new byte[]{});
    }

    // Replaced on each request that passes validation; only the wrapper built last is held.
    public volatile NativeAdWrapper nativeAdWrapper;

    @Override
    public void load() {

    }

    /**
     * 此渠道所需配置的 config id
     */
    @Override
    public String getSlotId() {
        // 确保单例已创建
        AdMobManager.getInstance();
        return "";
    }

    /**
     * 此渠道应用内的唯一名称
     */
    @Override
    public String getPlacementName() {
        return AdMobManager.getInstance().getConfigName();
    }

    /**
     * 广告位ID
     */
    @Override
    public String getAdUnitId() {
        return AdMobManager.getInstance().getSourceName();
    }

    /**
     * 加载原生广告
     *
     * @param ext 扩展配置
     */
    @Override
    public void reportExtras(Map<String, Object> ext) {
        String format = "";
        // Both extras are optional; when a key is present but mapped to null, requireNonNull
        // throws. The format value is taken through toString.
        if (ext != null && ext.containsKey(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
            format = Objects.requireNonNull(ext.get(XorCipher.xorDecode(new byte[]{},
                    new byte[]{}))).toString();
        }

        // 开启后广告将在无声模式下加载
        if (ext != null && ext.containsKey(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
            // The value must be a Boolean or the cast throws ClassCastException; when the key is
            // absent, startMuted keeps its previous value, which is false on a new loader.
            startMuted = (Boolean) Objects.requireNonNull(ext.get(XorCipher.xorDecode(new byte[]{},
                    new byte[]{})));
        }

        // title serves as the ad unit id; when it is empty, the request fails through adSlot
        // before any SDK call.
        if (TextUtils.isEmpty(this.title)) {
            //回调失败
            ResponseCallback cb = adSlot;
            if (cb != null) {
                ((AdLoadListener) cb).onError(
                    XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 初始化
        AdMobManager.getInstance().load(new AdLoader2.LoadListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String msg) {
            }
        });

        String adUnitId = this.title;

        // 获取Activity或者 Context
        Context context = AdManager.getInstance().getCurrentActivity();
        // Prefers the current activity and falls back to the application context; the request
        // fails only when both are null.
        if (context == null) {
            context = AdManager.getInstance().getAppContext();
        }
        if (context == null) {
            ResponseCallback cb = adSlot;
            if (cb != null) {
                ((AdLoadListener) cb).onError(
                    XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    XorCipher.xorDecode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // 开始加载广告
        NativeAdProviderCallback nativeAdLoaderCallback = new NativeAdProviderCallback(this);
        // The wrapper keeps only the application context of this context and maps the format name
        // to an aspect-ratio constant.
        nativeAdWrapper = new NativeAdWrapper(context, format, adUnitId, nativeAdLoaderCallback);
        nativeAdWrapper.muted = startMuted;
        NativeAdWrapper wrapper = nativeAdWrapper;
        // Mute and aspect ratio are read back from the wrapper so the options match what it
        // recorded; setRequestMultipleImages(false) asks for one image, and onNativeAdLoaded reads
        // only the first.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(wrapper.muted).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions)
                .setMediaAspectRatio(wrapper.format)
                .setRequestMultipleImages(false).build();
        // The wrapper receives the loaded ad through forNativeAd, while NativeAdListener2 reports
        // failures and clicks for the same wrapper.
        new AdLoader.Builder(context, wrapper.adUnitId).forNativeAd(wrapper)
                .withAdListener(new NativeAdListener2(wrapper)).withNativeAdOptions(adOptions)
                .build().loadAd(new AdManagerAdRequest.Builder().build());
    }

    // Defaults to false; set from the extras and copied to the wrapper on each request.
    public boolean startMuted;
}
