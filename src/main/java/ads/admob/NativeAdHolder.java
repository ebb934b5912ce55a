/*
 * Holds one AdMob native ad from load to teardown and renders it into a template view.
 * NativeAdProvider constructs it with a layout type and passes it to AdLoader as the native-ad
 * listener. The provider also reads its mediaAspectRatioMode into the request options. When
 * onNativeAdLoaded fires, the ad's assets are copied into inherited fields, paid events are
 * logged, and the provider and its callback bridge are notified. createView later wraps a template
 * view in a NativeAdView using those fields, and destroy releases the view, the ad and the
 * references the holder keeps.
 */
package ads.admob;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Map;
import java.util.Objects;

import app.cache.AppContext;
import app.ads.AdCallbackBridge;
import ads.view.AdViewHolder;
import ads.view.NativeAdViews;
import ads.view.TemplateAdRenderer;
import app.weather.ui.XorCipher;

public final class NativeAdHolder extends TemplateAdRenderer implements NativeAd.OnNativeAdLoadedListener {

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }


    /**
     * Application context taken in the constructor, so the holder does not keep an activity;
     * createView builds its NativeAdView from it.
     */
    public Context context;
    /**
     * Provider-side listener, cast to LoaderListener when the ad arrives and cleared afterwards,
     * so the provider is notified at most once per holder.
     */
    public AdLoadListener loadListener;
    public String adUnitId;
    public boolean startMuted = false;
    /**
     * Value handed to NativeAdOptions.setMediaAspectRatio; it stays 0 when the type is empty or
     * not recognized.
     */
    public int mediaAspectRatioMode = 0;
    /**
     * Response keys are computed lazily by NativeAdProvider and cached here; volatile so a value
     * written on one thread is visible to readers on another.
     */
    public volatile String responseInfoKey;
    public volatile String adUnitResponseKey;
    /**
     * NativeAdView most recently returned by createView, destroyed and cleared in destroy.
     */
    public NativeAdView adView;
    public NativeAd nativeAd;
    /**
     * Request extras copied from the provider's ad data; the content URL and neighboring URLs are
     * read from it when the request is built.
     */
    public Map<String, Object> extras;

    public NativeAdHolder(Context context, String type, String adUnitId, AdLoadListener loader) {
        this.context = context.getApplicationContext();
        this.loadListener = loader;
        this.adUnitId = adUnitId;

        if (!TextUtils.isEmpty(type)) {
            // Map the layout type to a NativeAdOptions media aspect ratio value
            int typeIndex = -1;
            // Switching on hashCode and then checking equals keeps a different string with a
            // colliding hash from matching: such a string leaves typeIndex at -1 and the mode at
            // 0.
            switch (type.hashCode()) {
                case -663430883:
                    if (type.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                        typeIndex = 0;
                    }
                    break;
                case 317010698:
                    if (type.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                        typeIndex = 2;
                    }
                    break;
                case 1535600940:
                    if (type.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                        typeIndex = 1;
                    }
                    break;
                case 1688133708:
                    if (type.equals(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                        typeIndex = 3;
                    }
                    break;
                default:
                    break;
            }
            // Maps 0→1, 1→2, 2→3 and 3→4, the NativeAdOptions values for any, landscape, portrait
            // and square media; for example typeIndex 2 gives 3. Any other index gives 0, the
            // unknown ratio.
            switch (typeIndex) {
                case 0:
                    mediaAspectRatioMode = 1;
                    break;
                case 1:
                    mediaAspectRatioMode = 2;
                    break;
                case 2:
                    mediaAspectRatioMode = 3;
                    break;
                case 3:
                    mediaAspectRatioMode = 4;
                    break;
                default:
                    mediaAspectRatioMode = 0;
                    break;
            }
        }
    }

    /**
     * Tears down the rendered view first, then drops the listener and context so the holder
     * retains neither.
     */
    @Override
    public final void destroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        loadListener = null;
        context = null;

        // The paid-event listener is removed before destroy, so the listener set in
        // onNativeAdLoaded stops logging against this holder's data.
        if (nativeAd != null) {
            nativeAd.setOnPaidEventListener(null);
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    /**
     * Needs nativeAd to be loaded: wraps the template's root in a fresh NativeAdView, fills and
     * registers each asset view, binds the ad, and keeps the result in adView.
     */
    @Override
    public final View createView(AdViewHolder viewHolder) {
        NativeAdView mNativeAdView = new NativeAdView(context);

        // Any failure here is swallowed, such as requireNonNull throwing when there is no media
        // content, so the ad still renders but without video start and end callbacks.
        try {
            VideoController videoController = Objects.requireNonNull(nativeAd.getMediaContent())
                    .getVideoController();
            if (videoController.hasVideoContent()) {
                videoController.setVideoLifecycleCallbacks(new NativeVideoCallbacks(this));
            }
        } catch (Exception ignore) {
        }

        viewHolder.view.setTag(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        NativeAdViews nativeAdViews = NativeAdViews.bind(viewHolder.view, viewHolder);


        // A view can have only one parent, so the root is detached from any earlier container
        // before it is added to the new NativeAdView; otherwise addView would throw.
        ViewParent rootParent = nativeAdViews.rootView.getParent();
        if (rootParent != null) {
            ViewGroup vp = (ViewGroup) rootParent;
            vp.removeView(nativeAdViews.rootView);
        }
        mNativeAdView.addView(nativeAdViews.rootView);
        if (nativeAdViews.adView != null) {
            nativeAdViews.adView.removeAllViews();
            // The media view receives the content's aspect ratio, or 0f when there is no ad or no
            // media content.
            AspectRatioMediaView new_mediaView = new AspectRatioMediaView(context);
            new_mediaView.setMediaRatio(this.nativeAd != null && this.nativeAd.getMediaContent() != null ? this.nativeAd.getMediaContent().getAspectRatio() : 0f);
            // One adKey value binds the media view without an image URL. Otherwise the first image
            // URL captured in onNativeAdLoaded is bound with FIT_CENTER scaling, and the resulting
            // image view is registered as the ad's image asset.
            if (XorCipher.xorDecode(new byte[]{}, new byte[]{}) == adKey) {
                nativeAdViews.adView.bindMedia(new_mediaView, nativeAdViews, null);
            } else {
                new_mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
                nativeAdViews.adView.bindMedia(new_mediaView, nativeAdViews, imageUrl);
                mNativeAdView.setImageView(nativeAdViews.adView.getMainImageView());
            }
            mNativeAdView.setMediaView(new_mediaView);
            mNativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }
        if (nativeAdViews.imageView != null) {
            // A URL from the ad's icon is loaded through Glide first; the icon drawable is used
            // only when no URL was captured.
            if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(AppContext.getContext())
                        .load(iconUrl)
                        .into(nativeAdViews.imageView);
            } else if (nativeAd.getIcon() != null && nativeAd.getIcon().getDrawable() != null) {
                nativeAdViews.imageView.setImageDrawable(nativeAd.getIcon().getDrawable());
            } else {
                Glide.with(AppContext.getContext())
                        .load(iconUrl)
                        .into(nativeAdViews.imageView);
            }

        }

        // Text assets are written only when non-empty, so the template's own text remains for a
        // missing headline, body, call to action or advertiser.
        if (nativeAdViews.titleView != null && !TextUtils.isEmpty(title)) {
            nativeAdViews.titleView.setText(title);
        }

        if (nativeAdViews.bodyView != null && !TextUtils.isEmpty(description)) {
            nativeAdViews.bodyView.setText(description);
        }

        if (nativeAdViews.callToActionView != null && !TextUtils.isEmpty(callToAction)) {
            nativeAdViews.callToActionView.setText(callToAction);
        }

        if (nativeAdViews.advertiserView != null && !TextUtils.isEmpty(advertiserName)) {
            nativeAdViews.advertiserView.setText(advertiserName);
        }
        // adView here is still the view from an earlier createView call, since it is reassigned
        // only at the end; on the first call it is null and no AdChoices view is added.
        if (nativeAdViews.adChoicesContainer != null && adView != null && adView.getAdChoicesView() != null) {
            nativeAdViews.adChoicesContainer.addView(adView != null ? adView.getAdChoicesView() : null);
        }

        // Asset views are registered before setNativeAd, the order the Mobile Ads SDK expects for
        // clicks and impressions on them to be attributed.
        mNativeAdView.setHeadlineView(nativeAdViews.titleView);
        mNativeAdView.setBodyView(nativeAdViews.bodyView);
        mNativeAdView.setCallToActionView(nativeAdViews.callToActionView);
        mNativeAdView.setAdvertiserView(nativeAdViews.advertiserView);
        mNativeAdView.setIconView(nativeAdViews.imageView);
        mNativeAdView.setNativeAd(nativeAd);
        ((ViewGroup) nativeAdViews.rootView.getParent()).setTag(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        // With hideEmptyStore set, the call-to-action view is shown only when the ad reports a
        // non-empty store; a null ad or an empty store hides it with GONE.
        if (viewHolder.hideEmptyStore) {
            if (!(nativeAd == null || TextUtils.isEmpty(nativeAd.getStore()))) {
                nativeAdViews.callToActionView.setVisibility(View.VISIBLE);
            } else {
                nativeAdViews.callToActionView.setVisibility(View.GONE);
            }
        }
        // Stored so that destroy releases this view.
        adView = mNativeAdView;
        adView.setTag(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        return adView;
    }

    /**
     * Called by the SDK when the request succeeds: stores the ad, attaches revenue logging, copies
     * the assets into the fields createView reads, then reports success.
     */
    @Override
    public final void onNativeAdLoaded(@NonNull NativeAd ad) {
        nativeAd = ad;
        nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                // Each paid event is logged with the holder's ad data, the ad's response info and
                // the reported AdValue.
                AdResponseHelper.getInstance().logPaidEvent(adData, nativeAd.getResponseInfo(), adValue, "");
            }
        });
        // If a getter throws, the outer catch skips only the remaining asset copies; the provider
        // is still notified below.
        try {
            title = nativeAd.getHeadline();
            description = nativeAd.getBody();
            if (nativeAd.getIcon() != null && nativeAd.getIcon().getUri() != null) {
                iconUrl = nativeAd.getIcon().getUri().toString();
            }
            // Images are read in their own try, so a failure there does not stop the call to
            // action and advertiser from being copied.
            try {
                if (nativeAd.getImages().size() > 0 && nativeAd.getImages().get(0).getUri() != null) {
                    this.imageUrl = Objects.requireNonNull(nativeAd.getImages().get(0).getUri()).toString();
                }
            } catch (Exception ignored) {
            }
            callToAction = nativeAd.getCallToAction();
            double rating = nativeAd.getStarRating() == null ? 5.0d : nativeAd.getStarRating();
            advertiserName = nativeAd.getAdvertiser();
            // adKey records whether the media has video; createView compares it to choose how the
            // media is bound.
            try {
                if (Objects.requireNonNull(nativeAd.getMediaContent()).getVideoController().hasVideoContent()) {
                    adKey = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                } else {
                    adKey = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                }
            } catch (Exception ignore) {
            }
        } catch (Throwable ignore) {
        }
        // loadListener must be a LoaderListener, the type NativeAdProvider passes in. The provider
        // receives status 200 with its response keys, then its callback bridge receives this
        // holder. An exception from completeWithDetails is swallowed, so onSuccess still runs.
        if (loadListener != null) {
            LoaderListener listener = (LoaderListener) loadListener;
            try {
                listener.provider.completeWithDetails(200, XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                        listener.provider.getResponseInfoKey(), listener.provider.getAdUnitResponseKey());
            } catch (Exception ignored) {
            }
            if (listener.provider.token != null) {
                ((AdCallbackBridge) listener.provider.token).onSuccess(this);
            }
        }
        // Cleared so a later call cannot report to the provider again.
        loadListener = null;
    }

    /**
     * Marker type with no methods; the holder reaches the provider only through the concrete
     * LoaderListener.
     */
    public interface AdLoadListener {
    }
}
