/*
 * Handles ad callbacks for one native banner view and slot. On preload it shows the view and
 * starts a native load through the factory, passing a ViewAdListener that reports back to the same
 * view. On load it records the ad id as the view's pending key, and on close it hides the view.
 * Every callback first runs the interface default.
 */
package app.ad.banner;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import ads.mediation.NativeViewBinder;
import ad.loader.AdCallback;
import ad.factory.AdFactory;
import career.component.ad.widget.NativeBannerView;
import kotlin.ResultKt;

@SuppressLint("LogNotTimber")
public final class NativeBannerAdListener implements AdCallback {
    public final NativeBannerView bannerView;
    public final String slotId;
    public final NativeViewBinder request;

    public NativeBannerAdListener(NativeBannerView bannerView, String slotId, NativeViewBinder request) {
        this.bannerView = bannerView;
        this.slotId = slotId;
        this.request = request;
    }


    @Override
    public void onAdPreload(@NonNull String adId) {
        AdCallback.DefaultImpls.onAdPreload(this, adId);
        NativeBannerView bannerView=this.bannerView;
        String slotId=this.slotId;
        NativeViewBinder request=this.request;
        // Anything thrown while showing the view or starting the load is caught and not rethrown.
        // The failure value built in the catch is discarded.
        try {
            // The view is made visible before the load is requested.
            bannerView.updateVisibility(true);
            AdFactory.create(AdFactory.AdType.NATIVE)
                    .load(slotId,request,new ViewAdListener(bannerView));
        }catch (Throwable throwable){
            ResultKt.createFailure(throwable);
        }
    }

    @Override
    public void onAdLoaded(@NonNull String adId) {
        AdCallback.DefaultImpls.onAdLoaded(this, adId);
        // The newest loaded id overwrites any earlier pending key.
        bannerView.pendingAdKey = adId;
    }

    @Override
    public void onAdFailed(String adId, boolean retry) {
        // The retry flag is not passed to the default handler.
        AdCallback.DefaultImpls.onAdFailed(this, adId);
    }

    @Override
    public void onAdClicked(String adId) {
        AdCallback.DefaultImpls.onAdClicked(this, adId);
    }

    @Override
    public void onAdClosed(@NonNull String adId) {
        AdCallback.DefaultImpls.onAdClosed(this, adId);
        NativeBannerView bannerView=this.bannerView;
        try {
            // A failure while hiding is swallowed the same way as in preload.
            bannerView.updateVisibility(false);
        }catch (Throwable throwable){
            ResultKt.createFailure(throwable);
        }
    }

    @Override
    public void onAdRewarded(String adId, boolean verified) {
        AdCallback.DefaultImpls.onAdRewarded(this, adId);
    }
}
