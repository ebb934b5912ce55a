/*
 * A FrameLayout that configures itself entirely in its constructor. It reads styled attributes to
 * choose an ad unit name and one of four ad layouts, inflates that layout into itself and binds
 * its child views. It then builds a NativeViewBinder that maps the layout's view ids for the ad
 * SDK, and either shows or preloads the quit ad or loads a native ad through AdFactory, with
 * listeners that receive this view. What is shown is gated by uiVisible combined with a per-call
 * flag. Any pendingAdKey is released both in the constructor and when the view is detached.
 */
package career.component.ad.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.common.utils.ext.AdLogger;

import app.cache.AppContext;
import app.config2.AdConfig3;
import sdk.ads.common.impl.config.remote.SceneTexts;
import ads.core.RewardedAdManager;
import ads.mediation.AdRequest2;
import ads.mediation.NativeViewBinder;
import app.codec.NetworkUtils;

import app.databinding.AdLayoutIds;
import app.databinding.AdR;
import app.databinding.AdViewIds;
import app.ui.binding.RootFrameBinding;
import app.ui.binding.WeatherNAAdBinding;
import app.ui.binding.WeatherNACompactAdBinding;
import app.ui.binding.WeatherNAExtendedBinding;
import ad.factory.AdFactory;
import app.ad.banner.NativeBannerAdListener;
import app.ad.banner.NativeBannerListener;
import kotlin.ResultKt;

public final class NativeBannerView extends FrameLayout {
    /**
     * The constructor assigns exactly one of these four bindings, depending on isBanner, isBigCard
     * and whether the ad unit is enabled. The other three stay null, which is why every later read
     * of a binding is null-checked.
     */
    public RootFrameBinding bannerBinding;
    public WeatherNAAdBinding bigCardBinding;
    public WeatherNACompactAdBinding cardBinding;
    public WeatherNAExtendedBinding nativeBannerBinding;

    /**
     * The default of true matches the attribute default, so a view without the isBanner attribute
     * gets a banner layout.
     */
    public boolean isBanner = true;
    public boolean isBigCard;
    /**
     * This stays empty when the adUnit attribute is missing or outside 0..11, and an empty name
     * makes the constructor hide the view and skip all ad requests.
     */
    public String adUnitName;

    /**
     * When non-null, this key is released through RewardedAdManager and then cleared, both before
     * a new ad request in the constructor and on detach, so the same key is not released twice.
     */
    public String pendingAdKey;

    /**
     * This is a master switch: while it is false, no call to updateVisibility can make the view
     * visible.
     */
    public boolean uiVisible;

    /**
     * The new flag is applied to both inputs, so true shows the view and false hides it,
     * regardless of any earlier updateVisibility call.
     */
    public final void setUiVisible(boolean uiVisible) {
        this.uiVisible = uiVisible;
        updateVisibility(uiVisible);
    }

    /**
     * The view is visible only when both flags are true. For example, uiVisible = true with
     * visibility = false gives GONE, and uiVisible = false gives GONE whatever is passed in.
     */
    public final void updateVisibility(boolean visibility) {
        boolean b = uiVisible && visibility;
        setVisibility(!b ? GONE : VISIBLE);
    }

    /**
     * Construction order matters: attributes are read first, then one layout is inflated and
     * bound, then the binder is built, and only then is the ad requested. The binder depends on
     * which binding exists, and the request depends on the unit name.
     */
    public NativeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        adUnitName = "";
        uiVisible = true;
        TypedArray a = getContext().obtainStyledAttributes(attrs, AdR.NativeAdView);
        isBanner = a.getBoolean(AdR.NativeAdView_isBanner, true);
        isBigCard = a.getBoolean(AdR.NativeAdView_isBigCard, false);
        adUnitName = "";
        // The integer attribute indexes a fixed list of unit names. For example, 3 selects
        // "wm_homepage_banner", while the default of -1 matches no case and leaves the name empty.
        switch (a.getInt(AdR.NativeAdView_adUnit, -1)) {
            case 0:
                adUnitName = "wm_addcity_native";
                break;
            case 1:
                adUnitName = "wm_citymanagement_banner";
                break;
            case 2:
                adUnitName = "wm_everydayweather_banner";
                break;
            case 3:
                adUnitName = "wm_homepage_banner";
                break;
            case 4:
                adUnitName = "wm_hours_banner";
                break;
            case 5:
                adUnitName = "wm_importingcity_banner";
                break;
            case 6:
                adUnitName = "wm_radar_banner";
                break;
            case 7:
                adUnitName = "wm_severeweather_banner";
                break;
            case 8:
                adUnitName = "wm_quit_native";
                break;
            case 9:
                adUnitName = "wm_alert_banner";
                break;
            case 10:
                adUnitName = "wm_service_banner";
                break;
            case 11:
                adUnitName = "wm_signin_banner";
                break;
        }
        // The TypedArray is recycled here because every needed attribute has already been copied
        // into fields.
        a.recycle();
        // Each path in this labeled block either breaks out after assigning its binding or throws.
        // Code after the block can therefore rely on exactly one binding being set.
        bind:
        {
            // Layout choice: a non-banner with isBigCard gets the big card; a non-banner without
            // it gets layout_native_ad_card; a banner whose unit is not enabled gets the
            // native-banner layout; an enabled banner gets layout_native_ad_banner.
            if (!isBanner) {
                if (isBigCard) {
                    View inflate = LayoutInflater.from(context).inflate(AdLayoutIds.layout_native_ad_big_card, this, false);
                    addView(inflate);
                    // missingId is updated before each lookup. When a lookup returns null, the
                    // chain falls through with missingId still holding that view's id, so the
                    // exception names the first view that is absent.
                    int missingId = AdViewIds.ads_ad_choices;
                    FrameLayout frameLayout = (FrameLayout) inflate.findViewById(missingId);
                    if (frameLayout != null) {
                        missingId = AdViewIds.ads_icon;
                        ImageView imageView = (ImageView) inflate.findViewById(missingId);
                        if (imageView != null) {
                            missingId = AdViewIds.ads_image;
                            WeatherNAMediaView weatherNAMediaView = (WeatherNAMediaView) inflate.findViewById(missingId);
                            if (weatherNAMediaView != null) {
                                missingId = AdViewIds.ads_root_layout;
                                WeatherNAContainer weatherNAContainer = (WeatherNAContainer) inflate.findViewById(missingId);
                                if (weatherNAContainer != null) {
                                    missingId = AdViewIds.ads_summary;
                                    TextView textView = (TextView) inflate.findViewById(missingId);
                                    if (textView != null) {
                                        missingId = AdViewIds.ads_title;
                                        TextView textView2 = (TextView) inflate.findViewById(missingId);
                                        if (textView2 != null) {
                                            missingId = AdViewIds.call_to_action;
                                            Button button = (Button) inflate.findViewById(missingId);
                                            if (button != null) {
                                                missingId = AdViewIds.logo;
                                                TextView logoView = (TextView) inflate.findViewById(missingId);
                                                if (logoView != null) {
                                                    this.bigCardBinding = new WeatherNAAdBinding((FrameLayout) inflate, frameLayout, imageView, weatherNAMediaView, weatherNAContainer, textView, textView2, button, logoView);
                                                    break bind;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This is reached only when one of the nested lookups found no view. For
                    // example, if ads_title is absent, the message ends with that id's resource
                    // name.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                }
                // The card layout needs one more view than the big card, the ll_content
                // RelativeLayout, which is why it gets the wider WeatherNAExtendedBinding.
                View inflate2 = LayoutInflater.from(context).inflate(AdLayoutIds.layout_native_ad_card, this, false);
                addView(inflate2);
                int missingId2 = AdViewIds.ads_ad_choices;
                FrameLayout frameLayout2 = (FrameLayout) inflate2.findViewById(missingId2);
                if (frameLayout2 != null) {
                    missingId2 = AdViewIds.ads_icon;
                    ImageView imageView2 = (ImageView) inflate2.findViewById(missingId2);
                    if (imageView2 != null) {
                        missingId2 = AdViewIds.ads_image;
                        WeatherNAMediaView weatherNAMediaView2 = (WeatherNAMediaView) inflate2.findViewById(missingId2);
                        if (weatherNAMediaView2 != null) {
                            missingId2 = AdViewIds.ads_root_layout;
                            WeatherNAContainer weatherNAContainer2 = (WeatherNAContainer) inflate2.findViewById(missingId2);
                            if (weatherNAContainer2 != null) {
                                missingId2 = AdViewIds.ads_summary;
                                TextView textView3 = (TextView) inflate2.findViewById(missingId2);
                                if (textView3 != null) {
                                    missingId2 = AdViewIds.ads_title;
                                    TextView textView4 = (TextView) inflate2.findViewById(missingId2);
                                    if (textView4 != null) {
                                        missingId2 = AdViewIds.call_to_action;
                                        Button button2 = (Button) inflate2.findViewById(missingId2);
                                        if (button2 != null) {
                                            missingId2 = AdViewIds.ll_content;
                                            RelativeLayout relativeLayout = (RelativeLayout) inflate2.findViewById(missingId2);
                                            if (relativeLayout != null) {
                                                missingId2 = AdViewIds.logo;
                                                TextView logoView2 = (TextView) inflate2.findViewById(missingId2);
                                                if (logoView2 != null) {
                                                    this.nativeBannerBinding = new WeatherNAExtendedBinding((FrameLayout) inflate2, frameLayout2, imageView2, weatherNAMediaView2, weatherNAContainer2, textView3, textView4, button2, relativeLayout, logoView2);
                                                    break bind;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId2)));
            }
            // This branch runs only for banners. When the unit is not enabled, the full
            // native-banner layout is used and bound into cardBinding.
            if (!RewardedAdManager.getInstance().isAdEnabled(adUnitName)) {
                View inflate3 = LayoutInflater.from(context).inflate(AdLayoutIds.layout_native_ad_native_banner, this, false);
                addView(inflate3);
                int missingId3 = AdViewIds.ads_ad_choices;
                FrameLayout frameLayout3 = (FrameLayout) inflate3.findViewById(missingId3);
                if (frameLayout3 != null) {
                    missingId3 = AdViewIds.ads_icon;
                    ImageView imageView3 = (ImageView) inflate3.findViewById(missingId3);
                    if (imageView3 != null) {
                        missingId3 = AdViewIds.ads_image;
                        WeatherNAMediaView weatherNAMediaView3 = (WeatherNAMediaView) inflate3.findViewById(missingId3);
                        if (weatherNAMediaView3 != null) {
                            missingId3 = AdViewIds.ads_root_layout;
                            WeatherNAContainer weatherNAContainer3 = (WeatherNAContainer) inflate3.findViewById(missingId3);
                            if (weatherNAContainer3 != null) {
                                missingId3 = AdViewIds.ads_summary;
                                TextView textView5 = (TextView) inflate3.findViewById(missingId3);
                                if (textView5 != null) {
                                    missingId3 = AdViewIds.ads_title;
                                    TextView textView6 = (TextView) inflate3.findViewById(missingId3);
                                    if (textView6 != null) {
                                        missingId3 = AdViewIds.call_to_action;
                                        Button button3 = (Button) inflate3.findViewById(missingId3);
                                        if (button3 != null) {
                                            missingId3 = AdViewIds.logo;
                                            TextView logoView3 = (TextView) inflate3.findViewById(missingId3);
                                            if (logoView3 != null) {
                                                this.cardBinding = new WeatherNACompactAdBinding((FrameLayout) inflate3, frameLayout3, imageView3, weatherNAMediaView3, weatherNAContainer3, textView5, textView6, button3, logoView3);
                                                break bind;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(missingId3)));
            }
            // An enabled banner gets the plain layout, which is bound without any child lookups.
            View inflate4 = LayoutInflater.from(context).inflate(AdLayoutIds.layout_native_ad_banner, this, false);
            addView(inflate4);
            if (inflate4 == null) {
                throw new NullPointerException("rootView");
            }
            // The inflated root must be a FrameLayout, or this cast throws. The same FrameLayout
            // is passed as both the root and the container of the binding.
            FrameLayout rootLayout = (FrameLayout) inflate4;
            bannerBinding = new RootFrameBinding(rootLayout, rootLayout);
        }
        // The chosen layout has already been inflated and added, but with no unit name the view is
        // hidden and no binder is built or ad requested.
        if (adUnitName.length() == 0) {
            setVisibility(GONE);
            return;
        }
        final String str = adUnitName;
        final NativeViewBinder nativeViewBinder;
        if (isBanner) {
            // This repeats the isAdEnabled check from the layout choice, so the binder targets the
            // same binding that was inflated. A null binding yields a null container.
            if (RewardedAdManager.getInstance().isAdEnabled(str)) {
                RootFrameBinding rootFrameBinding = bannerBinding;
                NativeViewBinder.Builder builder = new NativeViewBinder.Builder(rootFrameBinding == null ? null : rootFrameBinding.container);
                // Only the ad-choices slot is mapped, and it points at ads_root_layout. No title,
                // media or icon ids are given for this layout.
                builder.adChoicesId = AdViewIds.ads_root_layout;
                nativeViewBinder = builder.build();
            } else {
                // The native-banner layout maps the full set of ad slots, and its media is scaled
                // with FIT_CENTER.
                WeatherNACompactAdBinding weatherNACompactAdBinding = cardBinding;
                NativeViewBinder.Builder builder = new NativeViewBinder.Builder(weatherNACompactAdBinding == null ? null : weatherNACompactAdBinding.weatherContainer);
                builder.titleId = AdViewIds.ads_title;
                builder.summaryId = AdViewIds.ads_summary;
                builder.mediaId = AdViewIds.ads_image;
                builder.callToActionId = AdViewIds.call_to_action;
                builder.adChoicesId = AdViewIds.ads_ad_choices;
                builder.iconId = AdViewIds.ads_icon;
                builder.scaleType = ImageView.ScaleType.FIT_CENTER;
                nativeViewBinder = builder.build();
            }
        } else {
            // Both non-banner layouts share the same child ids, so only the container differs
            // between them.
            WeatherNAContainer container;
            if (isBigCard) {
                WeatherNAAdBinding weatherNAAdBinding = bigCardBinding;
                container = weatherNAAdBinding == null ? null : weatherNAAdBinding.weatherContainer;
            } else {
                WeatherNAExtendedBinding weatherNAExtendedBinding = nativeBannerBinding;
                container = weatherNAExtendedBinding == null ? null : weatherNAExtendedBinding.weatherContainer;
            }
            NativeViewBinder.Builder builder2 = new NativeViewBinder.Builder(container);
            builder2.titleId = AdViewIds.ads_title;
            builder2.summaryId = AdViewIds.ads_summary;
            builder2.mediaId = AdViewIds.ads_image;
            builder2.callToActionId = AdViewIds.call_to_action;
            builder2.adChoicesId = AdViewIds.ads_ad_choices;
            builder2.iconId = AdViewIds.ads_icon;
            builder2.scaleType = ImageView.ScaleType.FIT_CENTER;
            nativeViewBinder = builder2.build();
        }
        // The view stays hidden from here until an ad path calls updateVisibility(true).
        updateVisibility(false);
        if (pendingAdKey != null) {
            try {
                RewardedAdManager.getInstance().releaseAd(pendingAdKey);
            } catch (Throwable th) {
                // The failure wrapper is discarded, so an exception from releaseAd does not stop
                // construction. The key is still cleared on the next line.
                ResultKt.createFailure(th);
            }
            pendingAdKey = null;
        }
        // Only the quit unit takes this path, where the ad is shown immediately if it is ready.
        // Every other unit goes through loadNativeAd.
        if (Intrinsics.areEqual(str, "wm_quit_native")) {
            // The quit ad is shown only when already loaded; otherwise it is preloaded
            RewardedAdManager instance = RewardedAdManager.getInstance();
            if (instance == null) {
                // `throw null` raises a NullPointerException, so a missing manager or AppContext
                // aborts construction here.
                throw null;
            }
            if (AppContext.getInstance() == null) {
                throw null;
            }
            // blocked becomes true only when AppContext.expirable exists and reports ready. In
            // that case the ad-free reason is logged.
            boolean blocked = false;
            if (AppContext.expirable != null) {
                if (AppContext.getInstance() == null) {
                    throw null;
                }
                blocked = AppContext.expirable.isReady();
            }
            // The checks run in order and only the first matching reason is logged. ready is set
            // only when nothing blocks the ad and the manager reports it loaded; for example, a
            // disabled SceneTexts logs disabled even if the ad is loaded.
            boolean ready = false;
            if (blocked) {
                AdLogger.logAdFree(str);
            } else if (!SceneTexts.getInstance().enabled) {
                AdLogger.logDisabled(str);
            } else if (!AdConfig3.getInstance().isFeatureOn(str)) {
                AdLogger.logNotEnabled(str);
            } else if (instance.isReady(str)) {
                AdLogger.logAvailable(str);
                ready = true;
            } else if (NetworkUtils.isNetworkConnected(AppContext.getContext())) {
                AdLogger.logLoading(str);
            } else {
                AdLogger.logNoNetwork(str);
            }
            // A ready ad is made visible and shown at once. In every other case, including
            // blocked, disabled or offline, the view stays hidden and a preload request is sent.
            if (ready) {
                updateVisibility(true);
                AdFactory.create(AdFactory.AdType.NATIVE).showNativeAd(str, nativeViewBinder, new NativeBannerListener(this, str));
            } else {
                updateVisibility(false);
                Log.e("weather_mate.ad_tag", Intrinsics.stringPlus("预加载:", str));
                RewardedAdManager instance2 = RewardedAdManager.getInstance();
                AdRequest2.Builder adRequestBuilder = new AdRequest2.Builder();
                adRequestBuilder.setPreload(Boolean.TRUE);
                // The request is flagged as a preload, and no listener or view is attached to it
                // here.
                instance2.loadAd(str, new AdRequest2(adRequestBuilder));
            }
        } else {
            // The listener receives this view, the unit name and the binder, so it can bind and
            // reveal the ad once loading finishes.
            AdFactory.create(AdFactory.AdType.NATIVE).loadNativeAd(str, nativeViewBinder, new NativeBannerAdListener(this, str, nativeViewBinder));
        }
    }

    /**
     * super is called first. Any pending ad is then released with failures swallowed, and the key
     * is cleared so later cleanup does not release it again.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pendingAdKey != null) {
            try {
                RewardedAdManager.getInstance().releaseAd(pendingAdKey);
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
            pendingAdKey = null;
        }
    }
}
