/*
 * Wraps an AppLovin MAX banner view as banner content: applyParams reads the unit id, initializes
 * the SDK and schedules createAdView, which picks the size format, builds and lays out a
 * MaxAdView, wires its listeners and starts a load. Load results update the shared request record
 * and reach the callback bridge, while clicks and paid revenue go to the event handler and the
 * revenue tracker. Auto refresh is kept off after the load request and is started by onShown and
 * stopped by onHidden. destroy releases the view and the loaded ad.
 */
package app.ads.max;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import java.math.BigDecimal;
import java.util.Map;

import ads.banner.view.BannerAdContent;
import ads.banner.view.BannerEventHandler;
import app.cache.AppContext;
import app.ads.AdCallbackBridge;
import app.ads.codec.XorCodec;

public final class BannerAd extends BannerAdContent {

    /**
     * Set by applyParams before createAdView is posted; createAdView builds the view with it, so
     * it must be set first.
     */
    public String adUnitId;

    /**
     * Last successfully loaded ad; the network name and placement getters return null while it is
     * null, which is before any load succeeds and after destroy.
     */
    public MaxAd loadedAd;

    public MaxAdView adView;

    static {
        XorCodec.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void destroy() {
        // Refresh is stopped and listeners detached before destroy so later view events no longer
        // reach this object; nulling the field makes a second destroy only clear loadedAd.
        if (adView != null) {
            adView.stopAutoRefresh();
            adView.setListener(null);
            adView.setRevenueListener(null);
            adView.destroy();
            adView = null;
        }
        loadedAd = null;
    }

    @Override
    public final String getProviderName() {
        return AppLovinInitializer.getInstance().getProviderName();
    }

    @Override
    public final String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public final String getSdkVersion() {
        return AppLovinInitializer.getInstance().getMediationVersion();
    }

    @Override
    public final String getNetworkName() {
        return loadedAd != null ? loadedAd.getNetworkName() : null;
    }

    @Override
    public final String getNetworkPlacement() {
        return loadedAd != null ? loadedAd.getNetworkPlacement() : null;
    }

    @Override
    public final void applyParams(final Map<String, Object> params) {
        // A missing unit-id key skips view creation and reports failure instead; the cast below
        // throws ClassCastException if the value is not a String.
        if (params.containsKey(XorCodec.xorDecode(new byte[]{}, new byte[]{}))) {
            adUnitId = (String) params.get(XorCodec.xorDecode(new byte[]{}, new byte[]{}));
            AppLovinInitializer.getInstance().initializeWithUnit(adUnitId);

            // View creation is posted through AppContext rather than run inline; the return keeps
            // the failure branch below from also running.
            AppContext.getInstance().post(() -> createAdView(params));
            return;
        }
        if (callback != null) {
            ((AdCallbackBridge) callback).onFailure(XorCodec.xorDecode(new byte[]{}, new byte[]{}),
                    XorCodec.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final View getContentView() {
        return adView;
    }

    @Override
    public final void onShown() {
        // The null check covers calls before createAdView has built the view, after destroy, or
        // when no context was available.
        if (this.adView != null) {
            this.adView.startAutoRefresh();
        }
    }

    @Override
    public final void onHidden() {
        if (this.adView != null) {
            this.adView.stopAutoRefresh();
        }
    }

    public final void createAdView(final Map<String, Object> params) {

        String adStyle = "";
        Object style;
        if (params.containsKey(XorCodec.xorDecode(new byte[]{}, new byte[]{}))
                && (style = params.get(XorCodec.xorDecode(new byte[]{}, new byte[]{}))) != null) {
            adStyle = style.toString();
        }

        MaxAdFormat adFormat;
        // A style matching none of the three decoded names falls back to BANNER.
        if (adStyle.equals(XorCodec.xorDecode(new byte[]{}, new byte[]{}))) {
            adFormat = MaxAdFormat.BANNER;
        } else if (adStyle.equals(XorCodec.xorDecode(new byte[]{}, new byte[]{}))) {
            adFormat = MaxAdFormat.MREC;
        } else if (adStyle.equals(XorCodec.xorDecode(new byte[]{}, new byte[]{}))) {
            adFormat = MaxAdFormat.LEADER;
        } else {
            adFormat = MaxAdFormat.BANNER;
        }

        // Without a context no view can be built, so failure is reported and no load or begin
        // happens.
        Context context = AppContext.getContext();
        if (context == null) {
            if (callback != null) {
                ((AdCallbackBridge) callback).onFailure(XorCodec.xorDecode(new byte[]{}, new byte[]{}),
                        XorCodec.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        adView = new MaxAdView(adUnitId, adFormat, context);
        // Width fills the parent; height converts the format's adaptive height from dp to pixels,
        // so for example 50 dp at a density of 2.0 becomes 100 px.
        adView.setLayoutParams(
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        AppLovinSdkUtils.dpToPx(
                                context,
                                adFormat.getAdaptiveSize(-1, context).getHeight()
                        )
                )
        );
        adView.setExtraParameter(XorCodec.xorDecode(new byte[]{}, new byte[]{}),
                XorCodec.xorDecode(new byte[]{}, new byte[]{}));

        adView.setListener(new MaxAdViewAdListener() {

            @Override
            public void onAdLoaded(final MaxAd ad) {
                // Load details are written into the shared request before completion is reported.
                BannerAd.this.request.revenue = ad.getRevenue();
                BannerAd.this.request.revenueSource = XorCodec.xorDecode(new byte[]{}, new byte[]{});
                // Revenue quality is 3 when the ad's revenue precision equals the decoded value,
                // otherwise 0.
                BannerAd.this.request.revenueQuality = XorCodec.xorDecode(new byte[]{}, new byte[]{})
                        .equals(ad.getRevenuePrecision()) ? 3 : 0;

                new BigDecimal(ad.getRevenue()).doubleValue();

                BannerAd.this.completeWithDetails(200, XorCodec.xorDecode(new byte[]{}, new byte[]{}),
                        ad.getNetworkName(), ad.getNetworkPlacement());

                // Stored before onSuccess so a callback reading the network getters already sees
                // this ad.
                BannerAd.this.loadedAd = ad;

                if (callback != null) ((AdCallbackBridge) callback).onSuccess(null);

                // A missing or non-boolean flag leaves auto refresh as it is
                try {
                    if ((boolean) params.get(XorCodec.xorDecode(new byte[]{}, new byte[]{}))) {
                        adView.stopAutoRefresh();
                    }
                } catch (Exception ignore) {

                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // The failure code and message go both to the request record and, with the code as
                // text, to the callback bridge.
                BannerAd.this.complete(error.getCode(), error.getMessage());

                if (callback != null) {
                    ((AdCallbackBridge) callback).onFailure(String.valueOf(error.getCode()), error.getMessage());
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {
                // Only clicks and paid revenue are forwarded; the other view events are left
                // empty.
                if (eventHandler != null) ((BannerEventHandler) eventHandler).onClick();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

        });

        adView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                AdRevenueTracker.getInstance().trackRevenue(BannerAd.this.request, ad);

                if (eventHandler != null) ((BannerEventHandler) eventHandler).onRevenue();
            }
        });

        adView.loadAd();
        // Auto refresh is stopped right after the load is requested, so refreshing only starts
        // once onShown is called.
        adView.stopAutoRefresh();

        // begin runs after loadAd is issued, so it follows the request, not the result, which
        // arrives later in onAdLoaded or onAdLoadFailed.
        begin();
    }

}
