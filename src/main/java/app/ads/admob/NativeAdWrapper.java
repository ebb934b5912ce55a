/*
 * Wraps one loaded native ad and renders it into a NativeAdView. The constructor keeps the
 * application context and maps the format name to a NativeAdOptions aspect-ratio constant.
 * onNativeAdLoaded copies the ad's text, image and rating into inherited fields, reports success
 * to the loader's adSlot and then drops callback. createView binds a layout from AdLayoutConfig,
 * fills it from those fields, registers the views with a new NativeAdView and keeps it in adView.
 * load releases the view, the ad and the context; createView dereferences nativeAd, so it must run
 * after a successful load and before load.
 */
package app.ads.admob;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

import ads.nativead.AdLayoutConfig;
import ads.nativead.NativeAd2;
import ads.nativead.NativeAdViews;
import r.a.c.e.cache.AdLoadListener;
import r.a.c.e.cache.ResponseCallback;
import app.weather.ui.XorCipher;

public final class NativeAdWrapper extends NativeAd2 implements NativeAd.OnNativeAdLoadedListener {

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    public Context context;
    public final String adUnitId;
    /**
     * Stays 0 when the format name is empty; otherwise it holds one of the NativeAdOptions media
     * aspect-ratio constants.
     */
    public int format = 0;
    public boolean muted = false;
    public volatile NativeAdView adView;

    /**
     * Cleared after the first load success or failure report, and by load.
     */
    public volatile NativeAdCallback callback;

    public NativeAdWrapper(Context context, String adFormat, String adUnitId, NativeAdCallback callback) {
        super(adUnitId);
        // Only the application context is kept, so the wrapper holds no activity; createView
        // builds its NativeAdView from this context.
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.adUnitId = adUnitId;
        if (!TextUtils.isEmpty(adFormat)) {
            // 按格式名选择媒体宽高比
            int index = -1;
            // Switching on hashCode and then confirming with equals picks the index; a name that
            // matches none, or one that shares a hash but not the text, leaves index at -1.
            switch (adFormat.hashCode()) {
                case -663430883:
                    if (adFormat.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                        index = 0;
                    }
                    break;
                case 317010698:
                    if (adFormat.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                        index = 2;
                    }
                    break;
                case 1535600940:
                    if (adFormat.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                        index = 1;
                    }
                    break;
                case 1688133708:
                    if (adFormat.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                        index = 3;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    format = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY;
                    break;
                case 1:
                    format = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE;
                    break;
                case 2:
                    format = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT;
                    break;
                case 3:
                    format = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_SQUARE;
                    break;
                default:
                    // Any unrecognised non-empty name yields the unknown aspect ratio.
                    format = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN;
                    break;
            }
        }
    }

    @Override
    public final void load() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        callback = null;
        context = null;
        if (nativeAd != null) {
            nativeAd.setOnPaidEventListener(null);
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    public volatile NativeAd nativeAd;

    @Override
    public final void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        // The ad is stored before any field is read, so it stays held even if the copying below
        // throws.
        this.nativeAd = nativeAd;
        this.nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {

            }
        });
        // Any exception while copying is swallowed, so the success report below still runs with
        // whatever fields were filled before the failure.
        try {
            // Field mapping used by createView: imageUrl holds the headline, buttonText the body
            // text, body the icon URI, title the first image URI and iconUrl the call-to-action
            // text.
            this.imageUrl = this.nativeAd.getHeadline();
            this.buttonText = this.nativeAd.getBody();
            if (this.nativeAd.getIcon() != null && this.nativeAd.getIcon().getUri() != null) {
                this.body = this.nativeAd.getIcon().getUri().toString();
            }

            if (this.nativeAd.getImages().size() > 0 && this.nativeAd.getImages().get(0).getUri() != null) {
                this.title = Objects.requireNonNull(this.nativeAd.getImages().get(0).getUri()).toString();
            }

            this.iconUrl = this.nativeAd.getCallToAction();
            // A missing star rating is passed on as 5.0.
            this.compareScore(this.nativeAd.getStarRating() == null ? 5.0d : this.nativeAd.getStarRating());
            this.sponsor = this.nativeAd.getAdvertiser();
            // adName gets one of two values from xorDecode, depending on whether the media content
            // has video; null media content throws here and is caught below.
            if (Objects.requireNonNull(this.nativeAd.getMediaContent()).getVideoController().hasVideoContent()) {
                this.adName = XorCipher.xorDecode(new byte[]{}, new byte[]{});
            } else {
                this.adName = XorCipher.xorDecode(new byte[]{}, new byte[]{});
            }
        } catch (Throwable ignore) {

        }

        // Success is reported to the loader's adSlot once; callback is then nulled, so a later
        // event does not report again.
        if (this.callback != null) {
            ResponseCallback cb = ((NativeAdProviderCallback) callback).owner.adSlot;
            if (cb != null) {
                ((AdLoadListener) cb).onSuccess(NativeAdWrapper.this);
            }
        }
        this.callback = null;
    }

    @Override
    @NonNull
    public final View createView(AdLayoutConfig config) {

        // Create new ad view.
        NativeAdView newAdView = new NativeAdView(context);

        NativeAdViews adViews = null;
        // The media content must be non-null or requireNonNull throws; video lifecycle events are
        // hooked only when the ad has video.
        VideoController videoController = Objects.requireNonNull(
            this.nativeAd.getMediaContent()).getVideoController();
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new VideoLifecycleListener(this));
        }

        config.mediaView.setTag(XorCipher.xorDecode(new byte[]{}, new byte[]{}));

        try {
            adViews = NativeAdViews.bind(config.mediaView, config);
        } catch (ClassCastException ignore) {


        }

        // 在添加之前移除父容器，否则会错误
        ViewGroup adParentContainer = ((ViewGroup) adViews.rootView.getParent());
        if (adParentContainer != null) {
            adParentContainer.removeView(adViews.rootView);
        }
        newAdView.addView(adViews.rootView);

        if (adViews.mediaFrame != null) {
            // 重新添加多媒体控制器
            adViews.mediaFrame.removeAllViews();

            // A new RatioMediaView replaces whatever was in mediaFrame and is sized by the ad's
            // own aspect ratio; missing media content gives 0, which setMediaRatio turns into
            // 16:9.
            RatioMediaView mediaView = new RatioMediaView(context);

            float measuredMediaRatio = 0f;
            if (this.nativeAd != null && this.nativeAd.getMediaContent() != null) {
                measuredMediaRatio = nativeAd.getMediaContent().getAspectRatio();
            }
            mediaView.setMediaRatio(measuredMediaRatio);

            // title holds the first image URI copied in onNativeAdLoaded.
            adViews.loadMedia(mediaView, this.title);

            newAdView.setImageView(adViews.iconView);
            newAdView.setMediaView(mediaView);
        }

        // 添加图片控制器
        if (adViews.bannerFrame != null || adViews.imageView != null) {

            // The icon drawable is used only when no icon URI string was copied into body;
            // otherwise body is loaded as an image.
            Drawable iconDrawable = null;

            // 加载bitmap
            if (TextUtils.isEmpty(this.body) &&
                this.nativeAd.getIcon() != null &&
                this.nativeAd.getIcon().getDrawable() != null) {
                iconDrawable = this.nativeAd.getIcon().getDrawable();
            }

            if (iconDrawable != null) {
                adViews.setDrawable(iconDrawable);
            } else {
                adViews.loadImage(this.body);
            }

        }

        // 添加标题
        if (adViews.titleView != null && !TextUtils.isEmpty(this.imageUrl)) {
            // Each text view is filled only when both the view and its source field are present:
            // the headline goes into titleView, then body text, call-to-action and advertiser
            // follow below.
            adViews.titleView.setText(this.imageUrl);
        }

        // 添加内容
        if (adViews.bodyView != null && !TextUtils.isEmpty(this.buttonText)) {
            adViews.bodyView.setText(this.buttonText);
        }

        // 添加CTA按钮
        if (adViews.priceView != null && !TextUtils.isEmpty(this.iconUrl)) {
            adViews.priceView.setText(this.iconUrl);
        }

        // 添加广告标题
        if (adViews.sponsorView != null && !TextUtils.isEmpty(this.sponsor)) {
            adViews.sponsorView.setText(this.sponsor);
        }

        // 决定是否添加广告标
        if (adViews.mediaRoot != null && (adView != null && adView.getAdChoicesView() != null)) {
            // The AdChoices view is taken from the previous adView, so on the first call, when
            // adView is still null, nothing is added.
            adViews.mediaRoot.addView(adView != null && adView.getAdChoicesView() != null ? adView.getAdChoicesView() : null);
        }

        // 设置广告标题，内容所在控件
        newAdView.setHeadlineView(adViews.titleView);
        newAdView.setBodyView(adViews.bodyView);

        // 添加CTA按钮
        newAdView.setCallToActionView(adViews.priceView);
        // 添加广告标题
        newAdView.setAdvertiserView(adViews.sponsorView);

        // 拷贝封面
        newAdView.setIconView(adViews.bannerFrame);

        // Called after the asset views are registered, which is the order the SDK expects.
        newAdView.setNativeAd(nativeAd);
        ((ViewGroup) adViews.rootView.getParent()).setTag(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        // The new view replaces adView; the previous view is not destroyed here, only by load.
        adView = newAdView;
        adView.setTag(XorCipher.xorDecode(new byte[]{}, new byte[]{}));

        return adView;
    }

    /**
     * Has no methods; code casts it to NativeAdProviderCallback to reach the loader.
     */
    public interface NativeAdCallback {

    }
}
