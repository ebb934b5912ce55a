/*
 * Adapts an InMobi banner to the BannerAd contract. reportExtras checks the placement, waits for
 * InMobiSdkManager to finish loading the SDK, and then posts a BannerLoader to the main thread.
 * BannerLoader creates and stores the banner; getView hands it out and requestAd destroys it.
 * Names and ids come from the InMobiSdkManager singleton.
 */
package app.ads.inmobi;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.inmobi.ads.InMobiBanner;

import java.util.Map;

import codec.xor.XorDecoder;
import ads.banner.BannerTracker;
import ads.core2.AdManager;
import ads.base.AdLoader2;
import ads.banner2.BannerAd;
import r.a.c.e.cache.ResponseCallback;

@SuppressLint("LongLogTag")
public class InMobiBannerAdapter extends BannerAd {

    /**
     * Written by BannerLoader and cleared by requestAd; volatile, so other threads see either the
     * current banner or null.
     */
    public volatile InMobiBanner banner;

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {
        if (TextUtils.isEmpty(placement)) {
            if (adSlot != null) {
                adSlot.onError(XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                        XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The banner is only built after the SDK reports success; onError below takes no action.
        InMobiSdkManager.getInstance().load(new AdLoader2.LoadListener() {
            @Override
            public void onSuccess() {
                AdManager.getInstance().runOnMain(new BannerLoader(InMobiBannerAdapter.this, extras));
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    @Override
    public void requestAd() {
        // The listener is removed before destroy, so callbacks from the old banner no longer reach
        // this adapter.
        if (banner != null) {
            banner.setListener(null);
            banner.destroy();
            banner = null;
        }
    }

    @Override
    public String getSlotId() {
        // The slot id is whatever InMobiSdkManager.getExtra returns, which is the SDK version
        // text.
        return InMobiSdkManager.getInstance().getExtra();
    }

    @Override
    public String getPlacementName() {
        return InMobiSdkManager.getInstance().getConfigName();
    }

    @Override
    public String getAdUnitId() {
        return InMobiSdkManager.getInstance().getSourceName();
    }

    @Override
    public View getView() {
        return banner;
    }

    /**
     * These getters expose adSlot and callback to BannerLoader's listener, which calls them as
     * null checks.
     */
    public static ResponseCallback getLoadSuccessListener(InMobiBannerAdapter instance) {
        return instance.adSlot;
    }

    public static ResponseCallback getLoadFailListener(InMobiBannerAdapter instance) {
        return instance.adSlot;
    }

    public static BannerTracker getClickTracker(InMobiBannerAdapter instance) {
        return instance.callback;
    }
}
