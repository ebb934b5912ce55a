/*
 * Loads interstitials for one unit and forwards load success or failure to the load listener of
 * the AdHolder whose AdRequestCallback is stored on the AdResult. loadAd separately wires display
 * events through an AdCallback.
 */
package ads.interstitial;

import android.app.Activity;

import r.a.c.e.cache.ResourceLoader;
import app.error.AdError2;
import ads.sdk.core.base.model.AdRequest2;
import r.a.c.e.f.g.ui.BaseActivityHandler;
import ads.util.XorDecoder;
import ads.sdk.core.util.data.select.LoadTask;

public final class InterstitialLoader extends ResourceLoader {
    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public InterstitialLoader(String str) {
        super(str);
    }

    /**
     * The handler's listener is set before attach, so any event raised during attach already
     * reaches the new AdCallback.
     */
    public static void loadAd(BaseActivityHandler baseActivityHandler, Activity activity, AdListener2 adListener) {
        baseActivityHandler.listener = new AdCallback(baseActivityHandler, adListener);
        baseActivityHandler.attach(activity);
    }

    @Override
    public final void onLoadFailed(AdRequest2 request, AdError2 error) {
        AdResult adResult = (AdResult) request;
        if (adResult.listener != null) {
            AdHolder.AdRequestCallback callback = (AdHolder.AdRequestCallback) adResult.listener;
            if (callback.owner.loadListener != null) {
                callback.owner.loadListener.onAdLoadFailed(error);
            }
        }
    }

    @Override
    public final void onLoadSuccess(AdRequest2 request) {
        AdResult adResult = (AdResult) request;
        if (adResult.listener != null) {
            AdHolder.AdRequestCallback callback = (AdHolder.AdRequestCallback) adResult.listener;
            if (callback.owner.loadListener != null) {
                callback.owner.loadListener.onAdLoaded();
            }
        }
    }

    /**
     * The listener goes on the request before startLoad because onLoadSuccess and onLoadFailed
     * read it from there; a null listener makes both callbacks do nothing.
     */
    public final void load(AdResult adResult, AdListener2 adListener) {
        adResult.listener = adListener;
        this.bestCandidate = new LoadTask(this.url, adResult);
        super.startLoad(adResult);
    }
}
