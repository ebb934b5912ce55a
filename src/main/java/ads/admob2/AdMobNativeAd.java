/*
 * Wraps one native ad from the SDK as a NativeAd2. The constructor maps an aspect-ratio string to
 * a NativeAdOptions constant and keeps the application context and load callback. The SDK calls
 * onNativeAdLoaded, because this class is the AdLoader's OnNativeAdLoadedListener. That method
 * copies the ad's assets into inherited fields, notifies the owning loader's adSlot through
 * AdHolder, and clears the callback. createView later builds a NativeAdView from an AdLayoutConfig
 * using those fields, and load releases the view, the ad, the context and the callback.
 */
package ads.admob2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

import r.a.c.e.cache.AdLoadListener;
import r.a.c.e.cache.ResponseCallback;
import ads.nativead.AdLayoutConfig;
import ads.nativead.NativeAd2;
import ads.nativead.NativeAdViews;

@SuppressLint("LongLogTag")
public final class AdMobNativeAd extends NativeAd2 implements NativeAd.OnNativeAdLoadedListener {

    /**
     * Volatile; cleared after the first success here or the first failure in NativeAdListener2, so
     * adSlot hears about one outcome only.
     */
    public volatile LoadCallback loadCallback;

    public Context appContext;

    public volatile NativeAdView adView;
    public volatile NativeAd nativeAd;
    /**
     * Stays 0 when the aspect-ratio string is empty; AdMobNativeLoader passes it to
     * setMediaAspectRatio.
     */
    public int mediaAspectRatio = 0;
    /**
     * Set by AdMobNativeLoader and used there for VideoOptions.setStartMuted.
     */
    public boolean startMuted = false;

    // Decoded once at class load; the result is not kept.
    static {
        AdStringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public AdMobNativeAd(Context context, String aspectRatio, String adUnitId, LoadCallback callback) {
        super(adUnitId);
        appContext = context.getApplicationContext();
        loadCallback = callback;

        // A null or empty string keeps 0; a non-empty string that matches none of the four values
        // maps to NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN.
        if (!TextUtils.isEmpty(aspectRatio)) {
            if (aspectRatio.equals(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                mediaAspectRatio = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY;
            } else if (aspectRatio.equals(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                mediaAspectRatio = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE;
            } else if (aspectRatio.equals(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                mediaAspectRatio = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT;
            } else if (aspectRatio.equals(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                mediaAspectRatio = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_SQUARE;
            } else {
                mediaAspectRatio = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN;
            }
        }
    }

    @Override
    public final void load() {
        // Tears down instead of fetching, and nulls appContext and nativeAd; createView depends on
        // both, so it has to run before this.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        loadCallback = null;
        appContext = null;
        if (nativeAd != null) {
            // The paid-event listener is cleared before destroy, so the released ad cannot call
            // back into it.
            nativeAd.setOnPaidEventListener(null);
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public final View createView(AdLayoutConfig config) {
        // Precondition: onNativeAdLoaded has set nativeAd, and requireNonNull throws a
        // NullPointerException when the ad has no media content.
        NativeAdView view = new NativeAdView(this.appContext);
        VideoController mediaController = Objects.requireNonNull(
                this.nativeAd.getMediaContent()).getVideoController();

        // Video callbacks are attached only when the media actually has video.
        if (mediaController.hasVideoContent()) {
            mediaController.setVideoLifecycleCallbacks(
                    new NativeVideoCallbacks(this));
        }

        config.mediaView.setTag(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        NativeAdViews views = null;
        try {
            views = NativeAdViews.bind(config.mediaView, config);
        } catch (ClassCastException ignored) {
        }

        // A view can have only one parent, so rootView is detached from any earlier container
        // before it is added to the new NativeAdView.
        ViewGroup customViewGroup = (ViewGroup) views.rootView.getParent();
        if (customViewGroup != null) customViewGroup.removeView(views.rootView);

        view.addView(views.rootView);
        // The media frame's children are replaced by a RatioMediaView; a ratio of 0, used when
        // media content is missing, becomes 16:9 in setMediaRatio.
        if (views.mediaFrame != null) {
            views.mediaFrame.removeAllViews();

            RatioMediaView mediaView = new RatioMediaView(this.appContext);
            float aspectRatio = 0.0F;
            if (this.nativeAd != null && this.nativeAd.getMediaContent() != null) {
                aspectRatio = this.nativeAd.getMediaContent().getAspectRatio();
            }

            mediaView.setMediaRatio(aspectRatio);
            // adName was set in onNativeAdLoaded according to whether the media has video. The
            // matching branch loads media without an image URL, and the other branch uses
            // FIT_CENTER, loads title (the first image URI) and registers iconView as the image
            // view.
            if (TextUtils.equals(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}), adName)) {
                views.loadMedia(mediaView, null);
            } else {
                mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
                views.loadMedia(mediaView, this.title);
                view.setImageView(views.iconView);
            }

            view.setMediaView(mediaView);
            view.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }

        // body holds the icon URI; it is loaded when non-empty or when no icon drawable exists,
        // otherwise the icon drawable is set directly.
        if (views.bannerFrame != null || views.imageView != null) {

            if (!TextUtils.isEmpty(body) || nativeAd.getIcon() == null ||
                    nativeAd.getIcon().getDrawable() == null) {
                views.loadImage(body);
            } else {
                views.setDrawable(nativeAd.getIcon().getDrawable());
            }
        }

        // As filled in onNativeAdLoaded, imageUrl holds the headline, buttonText the body and
        // iconUrl the call to action; empty values leave their views untouched.
        if (views.titleView != null && !TextUtils.isEmpty(imageUrl))
            views.titleView.setText(imageUrl);
        if (views.bodyView != null && !TextUtils.isEmpty(buttonText))
            views.bodyView.setText(buttonText);
        if (views.priceView != null && !TextUtils.isEmpty(iconUrl))
            views.priceView.setText(iconUrl);
        if (views.sponsorView != null && !TextUtils.isEmpty(this.sponsor)) {
            views.sponsorView.setText(this.sponsor);
        }

        // Uses the previously shown ad view, not the one being built.
        if (views.mediaRoot != null &&
                (adView != null ? adView.getAdChoicesView() : null) != null) {
            views.mediaRoot.addView(adView != null ? adView.getAdChoicesView() : null);
        }

        // The asset views are registered before setNativeAd, which binds the ad to them.
        view.setHeadlineView(views.titleView);
        view.setBodyView(views.bodyView);
        view.setCallToActionView(views.priceView);
        view.setAdvertiserView(views.sponsorView);
        view.setIconView(views.bannerFrame);
        view.setNativeAd(nativeAd);

        // After the addView above, rootView's parent is the new NativeAdView, so this tags the
        // same object that is tagged again below.
        ViewGroup viewGroup = (ViewGroup) views.rootView.getParent();
        viewGroup.setTag(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        // Kept so that the next createView and load can reach it.
        adView = view;
        adView.setTag(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        return adView;
    }

    @Override
    public final void onNativeAdLoaded(@NonNull NativeAd mNativeAd) {
        nativeAd = mNativeAd;
        // A paid-event listener with an empty body is attached; load removes it again.
        nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {

            }
        });

        // Any Throwable while copying assets is swallowed, and success is still reported with
        // whichever fields were set before it.
        try {
            imageUrl = nativeAd.getHeadline();
            buttonText = nativeAd.getBody();
            if (nativeAd.getIcon() != null && nativeAd.getIcon().getUri() != null)
                body = nativeAd.getIcon().getUri().toString();
            if (nativeAd.getImages().size() > 0 && nativeAd.getImages().get(0).getUri() != null)
                title = Objects.requireNonNull(nativeAd.getImages().get(0).getUri()).toString();

            iconUrl = nativeAd.getCallToAction();
            // The rating defaults to 5.0 when the ad has none; a rating of 4.5 is passed on as
            // 4.5.
            var cost = 5.0;
            if (nativeAd.getStarRating() != null)
                cost = nativeAd.getStarRating();
            compareScore(cost);
            sponsor = nativeAd.getAdvertiser();

            if (Objects.requireNonNull(nativeAd.getMediaContent()).getVideoController().hasVideoContent()) {
                adName = AdStringDecoder.xorDecode(new byte[]{}, new byte[]{});
            } else {
                adName = AdStringDecoder.xorDecode(new byte[]{}, new byte[]{});
            }
        } catch (Throwable ignore) {

        }

        // Success reaches the owning loader's adSlot through AdHolder.loader; the callback is then
        // nulled, so neither a later ad nor the failure listener reports again.
        if (loadCallback != null) {
            AdHolder callback = ((AdHolder) loadCallback);
            AdLoadListener adSlot = callback.loader.adSlot;
            if (adSlot != null) {
                ((ResponseCallback) adSlot).onSuccess(this);
            }
        }
        loadCallback = null;
    }

    /**
     * Has no methods; instances are cast to AdHolder to reach the loader.
     */
    public interface LoadCallback {
    }
}
