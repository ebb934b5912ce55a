/*
 * Finds a native ad layout's subviews by looking up ids from an AdLayoutConfig in a root view,
 * then fills the image and media slots. The lookups do not follow the field names: sponsorView
 * uses adChoicesId, priceView uses iconId, iconView uses sponsorId, mediaRoot uses closeId and
 * bannerFrame uses ctaId. setDrawable and loadImage put the image into bannerFrame when it is
 * bound, otherwise into a standalone imageView. loadMedia replaces mediaFrame's children.
 */
package ads.nativead;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ads.core2.AdManager;
import app.weather.ui.XorCipher;

/**
 * 通用视图绑定器 - 负责根据配置ID绑定视图并填充数据
 */
public final class NativeAdViews {

    public View rootView = null;
    public TextView titleView = null;
    public TextView bodyView = null;
    public TextView sponsorView = null;
    public TextView priceView = null;
    public TextView advertiserView = null;
    public ImageView iconView = null;
    public ImageView imageView = null;
    public ViewGroup mediaRoot = null;
    public FrameLayout mediaFrame = null;
    public FrameLayout bannerFrame = null;

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Any id without a match leaves that field null. advertiserView always looks up id 0, and so
     * do iconView and bannerFrame whenever the config comes from AdLayoutConfig's constructor,
     * because sponsorId and ctaId are set to zero there; those fields are found only if a view has
     * id 0.
     */
    public static NativeAdViews bind(View rootView, AdLayoutConfig config) {
        NativeAdViews views = new NativeAdViews();
        views.rootView = rootView;
        views.titleView = rootView.findViewById(config.titleId);
        views.bodyView = rootView.findViewById(config.bodyId);
        views.sponsorView = rootView.findViewById(config.adChoicesId);
        views.advertiserView = rootView.findViewById(0);
        views.priceView = rootView.findViewById(config.iconId);
        views.iconView = rootView.findViewById(config.sponsorId);
        views.mediaRoot = rootView.findViewById(config.closeId);
        views.mediaFrame = rootView.findViewById(config.mediaContainerId);
        views.imageView = rootView.findViewById(config.imageId);
        views.bannerFrame = rootView.findViewById(config.ctaId);
        return views;
    }


    public final void setDrawable(Drawable drawable) {
        // Without bannerFrame, the drawable goes into imageView. If no imageView was bound, a
        // FIT_CENTER ImageView is created on the application context and is not attached to any
        // parent.
        if (bannerFrame == null) {
            if (imageView == null) {
                imageView = new ImageView(AdManager.getAppContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            imageView.setImageDrawable(drawable);
            return;
        }
        // bannerFrame must already have layout params, or reading width throws.
        ViewGroup.LayoutParams layoutParams = bannerFrame.getLayoutParams();
        ViewGroup.LayoutParams target = new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height);
        if (layoutParams.width == 0) {
            target.width = -1;
        }
        if (layoutParams.height == 0) {
            target.height = -1;
        }
        // Clears bannerFrame first; only an imageView created here is then added to it.
        bannerFrame.removeAllViews();
        if (imageView == null) {
            imageView = new ImageView(AdManager.getAppContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            bannerFrame.addView(imageView);
        }
        imageView.setImageDrawable(drawable);
    }


    /**
     * Follows the same placement rules as setDrawable, but the image is loaded from url through
     * Glide with the application context.
     */
    public final void loadImage(String url) {
        if (bannerFrame == null) {
            if (imageView == null) {
                imageView = new ImageView(AdManager.getAppContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            Glide.with(AdManager.getAppContext()).load(url).into(imageView);
            return;
        }
        ViewGroup.LayoutParams layoutParams = bannerFrame.getLayoutParams();
        ViewGroup.LayoutParams target = new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height);
        if (layoutParams.width == 0) {
            target.width = -1;
        }
        if (layoutParams.height == 0) {
            target.height = -1;
        }
        bannerFrame.removeAllViews();
        if (imageView == null) {
            imageView = new ImageView(AdManager.getAppContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            bannerFrame.addView(imageView);
        }
        Glide.with(AdManager.getAppContext()).load(url).into(imageView);
    }


    /**
     * Does nothing without a bound mediaFrame. Otherwise it replaces the frame's children with an
     * optional fallback image and the supplied media view.
     */
    public final void loadMedia(ViewGroup mediaView, String fallbackUrl) {
        if (mediaFrame != null) {
            ViewGroup.LayoutParams layoutParams = mediaFrame.getLayoutParams();
            ViewGroup.LayoutParams target = new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height);
            // Zero width or height becomes -1, which is MATCH_PARENT: params of 0 by 200 become -1
            // by 200. Both the media view and the fallback image receive these params.
            if (layoutParams.width == 0) {
                target.width = -1;
            }
            if (layoutParams.height == 0) {
                target.height = -1;
            }
            mediaFrame.removeAllViews();
            mediaView.setLayoutParams(target);
            // A non-empty fallbackUrl adds an AdImageView before mediaView, so in the FrameLayout
            // it is drawn beneath it. It also replaces iconView.
            if (!TextUtils.isEmpty(fallbackUrl)) {
                AdImageView imageView = new AdImageView(mediaFrame.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setLayoutParams(target);
                imageView.setImage(fallbackUrl);
                this.iconView = imageView;
                mediaFrame.addView(imageView);
            }
            // mediaView must not already have a parent, or addView throws IllegalStateException.
            mediaFrame.addView(mediaView);
        }
    }
}
