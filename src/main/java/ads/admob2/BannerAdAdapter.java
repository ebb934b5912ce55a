/*
 * Adapts an AdMob banner to the BannerAd contract. reportExtras checks the placement and queues a
 * BannerLoadRunnable on the main thread, which creates adView and reports load results to adSlot.
 * getView returns that view, and requestAd destroys it.
 */
package ads.admob2;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdView;

import java.util.Map;

import ads.core2.AdManager;
import ads.base.AdLoader2;
import ads.banner2.BannerAd;
import r.a.c.e.cache.AdLoadListener;
import ads.core2.cache.AdLoadTask.ResponseCallback;
import ads.view.BannerCallback;

@SuppressLint(value={"LongLogTag"})
public class BannerAdAdapter extends BannerAd {
    public volatile AdView adView;
    // True until the first getView call, which only returns the view without showing it or
    // reporting anything.
    public boolean firstRequest;

    static {
        AdStringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public BannerAdAdapter() {
        super();
        this.firstRequest = true;
    }

    // Static accessors let the banner listener in BannerLoadRunnable read adSlot and callback.
    public static AdLoadListener getLoadListener(BannerAdAdapter adapter) {
        return adapter.adSlot;
    }

    public static BannerCallback getEventHandler(BannerAdAdapter adapter) {
        return adapter.callback;
    }

    // Clears the view's listeners, destroys it and drops the reference; a null view is skipped.
    @Override
    public void requestAd() {
        if(this.adView != null) {
            this.adView.setAdListener(null);
            this.adView.setOnPaidEventListener(null);
            this.adView.destroy();
            this.adView = null;
        }
    }

    @Override
    public String getSlotId() {
        return AdMobInitializer.getInstance().getSlotIdValue();
    }

    @Override
    public String getPlacementName() {
        return AdMobInitializer.getInstance().getPlacementValue();
    }

    @Override
    public String getAdUnitId() {
        return AdMobInitializer.getInstance().getAdUnitIdValue();
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {
        // An empty placement cannot serve as the ad unit id, so adSlot gets the error and no load
        // is queued.
        if(TextUtils.isEmpty(this.placement)) {
            if(this.adSlot != null) {
                ((ResponseCallback) this.adSlot).onError(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}), AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        AdMobInitializer.getInstance().setLoadListener(new AdLoader2.LoadListener() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess() {
            }
        });
        AdManager.getInstance().runOnMain(new BannerLoadRunnable(this, extras));
    }

    @Override
    public View getView() {
        // After the first call, a missing view reports an error and a present one calls show
        // before being returned; the returned view may be null.
        if(!this.firstRequest) {
            if(this.adView == null) {
                this.reportError(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
            else {
                this.show();
            }
        }
        else {
            this.firstRequest = false;
        }

        return this.adView;
    }
}
