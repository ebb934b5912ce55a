/*
 * Copies a loaded native ad into the shared NativeAdMapper, then reports the load to the mediation
 * layer. Text fields, star rating, extras and store are copied one to one. The icon and each image
 * are rewrapped as NativeAdImage, because the mapper takes the older formats image type. The
 * mapper keeps the original ad so that clicks and impressions can be delegated to it, and the
 * callback returned by onSuccess is saved for event forwarding.
 */
package app.mediation.admob;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

/**
 * Handles native ad events.
 */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final NativeAdMapper nativeAdMapper;
    public final MediationAdLoadCallback loadCallback;

    public NativeAdLoadedListener(
            NativeAdMapper nativeAdMapper,
            MediationAdLoadCallback loadCallback
    ) {
        this.nativeAdMapper = nativeAdMapper;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // This is stored first, so the mapper's handleClick and recordImpression can reach the
        // underlying ad.
        nativeAdMapper.nativeAd = nativeAd;

        nativeAdMapper.setHeadline(nativeAd.getHeadline());
        nativeAdMapper.setBody(nativeAd.getBody());
        nativeAdMapper.setAdvertiser(nativeAd.getAdvertiser());
        nativeAdMapper.setPrice(nativeAd.getPrice());
        nativeAdMapper.setStarRating(nativeAd.getStarRating());
        nativeAdMapper.setCallToAction(nativeAd.getCallToAction());
        nativeAdMapper.setExtras(nativeAd.getExtras());
        nativeAdMapper.setStore(nativeAd.getStore());

        // Not every native ad carries an icon
        if (nativeAd.getIcon() != null) {
            nativeAdMapper.setIcon(new NativeAdImage(
                    nativeAd.getIcon().getDrawable(),
                    nativeAd.getIcon().getUri(),
                    nativeAd.getIcon().getScale()
            ));
        }

        // The list uses the older formats image type to match setImages. It stays empty when the
        // ad has no images.
        ArrayList<com.google.android.gms.ads.formats.NativeAd.Image> images = new ArrayList<>();
        // A null image list is skipped, so setImages receives an empty list instead.
        if (nativeAd.getImages() != null) {
            for (NativeAd.Image image : nativeAd.getImages()) {
                images.add(
                        new NativeAdImage(
                                image.getDrawable(),
                                image.getUri(),
                                image.getScale()
                        ));
            }
        }

        nativeAdMapper.setImages(images);

        // The assets are filled in before onSuccess, so the mediation layer receives a fully
        // populated mapper.
        if (loadCallback != null) {
            nativeAdMapper.adCallback = (MediationNativeAdCallback) loadCallback.onSuccess(nativeAdMapper);
        }
    }
}
