/*
 * Loads InMobi native ads for the StaticNativeAd contract. reportExtras reads a placement id and
 * an autoplay flag from the extras map, then, if placement is set, waits for InMobiSdkManager to
 * report readiness and calls loadNativeAd on the main thread. loadNativeAd creates a fresh
 * NativeAdHolder wired through a NativeCallbackImpl back to this provider and starts an
 * InMobiNative load whose NativeEventListener reports the outcome to adSlot.
 */
package app.ads.inmobi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.inmobi.ads.InMobiNative;

import java.util.Map;
import java.util.Objects;

import app.ads.mediation.core.AdManager;
import ads.base.LoadListener;
import ads.nativead.StaticNativeAd;
import app.ads.mediation.core.cache.AdCache;
import r.a.c.e.cache.AdLoadListener;
import codec.xor.XorDecoder;

@SuppressLint("LongLogTag")
public class NativeAdProvider extends StaticNativeAd {

    /**
     * Replaced on every loadNativeAd call; the previous holder is not destroyed here.
     */
    public volatile NativeAdHolder nativeAd;

    public String placementId;
    public boolean autoPlay;

    static {
        XorDecoder.xorDecode(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getSlotId() {
        return InMobiSdkManager.getInstance().getExtra();
    }

    @Override
    public String getPlacementName() {
        return InMobiSdkManager.getInstance().getPlacement();
    }

    @Override
    public String getAdUnitId() {
        return InMobiSdkManager.getInstance().getSourceName();
    }

    /**
     * Empty: loading is started from reportExtras instead.
     */
    @Override
    public void requestAd() {
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {
        // Stays empty when extras is null or lacks the key.
        String pId = "";
        if (extras != null && extras.containsKey(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
            // requireNonNull throws NullPointerException if the key maps to null, and toString
            // accepts any value type as the id.
            pId = Objects.requireNonNull(extras.get(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))).toString();
        }

        if (extras != null && extras.containsKey(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
            // The cast throws ClassCastException if the value is not a Boolean.
            autoPlay = (Boolean) Objects.requireNonNull(extras.get(XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
        }

        if (TextUtils.isEmpty(placement)) {
            AdLoadListener adSlot = this.adSlot;
            if (adSlot != null) {
                ((AdCache.ResponseCallback) adSlot).onError(
                        XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                        XorDecoder.xorDecode(new byte[]{}, new byte[]{})
                );
            }
        } else {
            // The id is stored only when a placement exists, so a rejected request leaves the
            // previous id in place.
            this.placementId = pId;
            InMobiSdkManager.getInstance().registerListener(new LoadListener() {
                @Override
                public void onSuccess() {
                    AdManager.getInstance().runOnMain(() -> {
                        loadNativeAd(NativeAdProvider.this, placement, placementId);
                    });
                }

                // SDK initialisation errors are ignored here, so the slot hears nothing in that
                // case.
                @Override
                public void onError(String error) {
                }
            });
        }
    }

    public static void loadNativeAd(NativeAdProvider provider, String placement, String pId) {
        Context context = AdManager.getInstance().getCurrentActivity();
        if (context == null) {
            context = AdManager.getAppContext();
        }

        if (context == null) {
            AdLoadListener adSlot = provider.adSlot;
            if (adSlot != null) {
                ((AdCache.ResponseCallback) adSlot).onError(
                        XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                        XorDecoder.xorDecode(new byte[]{}, new byte[]{})
                );
            }
            return;
        }

        NativeCallbackImpl callback = new NativeCallbackImpl(provider);
        // The holder is published on the provider before the load starts, so callbacks and later
        // calls see the same instance.
        provider.nativeAd = new NativeAdHolder(context, pId, placement, callback);
        NativeAdHolder holder = provider.nativeAd;
        try {
            // holder.placement is the placement given to the holder's constructor and must parse
            // as a long; a failure here reaches the slot through the same callback route an SDK
            // load failure takes.
            new InMobiNative(context.getApplicationContext(), Long.parseLong(holder.placement), new NativeEventListener(holder)).load();
        } catch (Exception e) {
            if (holder.callback != null) {
                NativeAdHolder.NativeAdCallback holderCallback = holder.callback;
                int code = Integer.parseInt(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                String message = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                AdLoadListener adSlot = ((NativeCallbackImpl) holderCallback).loader.adSlot;
                if (adSlot != null) {
                    ((AdCache.ResponseCallback) adSlot).onError(String.valueOf(code), message);
                }
            }
        }
    }
}
