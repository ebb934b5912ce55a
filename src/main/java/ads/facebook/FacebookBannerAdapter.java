/*
 * Loads Audience Network banner views for the BannerAd base class. reportExtras rejects an empty
 * placement, starts FacebookSdkManager's load and posts loadBanner to the main thread. loadBanner
 * destroys any earlier AdView and requires an Activity context. It then builds the view either
 * from the bid payload in a LoaderConfig taken from extras or from a size chosen by a value in
 * extras, and loads it with a FacebookBannerListener that reports back to adSlot and callback.
 * getView returns the resulting view.
 */
package ads.facebook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.Map;

import app.ads.sdk.core.AdManager;
import app.ads.sdk.core.ad.format.AdLoader;
import ads.banner2.BannerAd;
import r.a.c.e.model.LoaderConfig;

@SuppressLint("LongLogTag")
public class FacebookBannerAdapter extends BannerAd {

    public volatile AdView adView;

    static {
        XorStrings.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public void requestAd() {
        // Destroying the view releases its SDK resources before the reference is dropped; the next
        // loadBanner creates a new one.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public String getSlotId() {
        return FacebookSdkManager.getInstance().getExtra();
    }

    @Override
    public String getPlacementName() {
        return FacebookSdkManager.getInstance().getConfigName();
    }

    @Override
    public String getAdUnitId() {
        return FacebookSdkManager.getInstance().getSourceName();
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {
        if (TextUtils.isEmpty(placement)) {
            if (adSlot != null) {
                String errorCode = XorStrings.xorDecode(new byte[]{}, new byte[]{});
                String errorMessage = XorStrings.xorDecode(new byte[]{}, new byte[]{});
                adSlot.onFailure(errorCode, errorMessage);
            }
            return;
        }

        FacebookSdkManager.getInstance().load(new AdLoader.LoadListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String error) {

            }
        });
        // AdView creation and loading are posted to the main thread because they create Android
        // views.
        AdManager.getInstance().runOnMain(() -> {
            loadBanner(extras);
        });
    }

    @Override
    public View getView() {
        // The error is reported, but null is still returned, so callers must handle a missing
        // view.
        if (adView == null) {
            this.reportError(XorStrings.xorDecode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    public void loadBanner(Map extras) {
        // A banner from an earlier load is destroyed first, so each adapter keeps at most one live
        // AdView.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        Context context = AdManager.getInstance().getCurrentActivity();
        if (context == null) {
            context = AdManager.getInstance().getAppContext();
        }

        if (context == null) {
            if (adSlot != null) {
                String errorCode = XorStrings.xorDecode(new byte[]{}, new byte[]{});
                String errorMessage = XorStrings.xorDecode(new byte[]{}, new byte[]{});
                adSlot.onFailure(errorCode, errorMessage);
            }
            return;
        } else if (!(context instanceof Activity)) {
            if (adSlot != null) {
                String errorCode = XorStrings.xorDecode(new byte[]{}, new byte[]{});
                String errorMessage = XorStrings.xorDecode(new byte[]{}, new byte[]{});
                adSlot.onFailure(errorCode, errorMessage);
            }
            return;
        }

        // viewInfo keeps its earlier value when extras lack the entry or hold null, so a
        // LoaderConfig from a previous call can be reused.
        if (extras != null && extras.containsKey(XorStrings.xorDecode(new byte[]{}, new byte[]{}))) {
            Object object = extras.get(XorStrings.xorDecode(new byte[]{}, new byte[]{}));
            if (object != null) {
                viewInfo = (LoaderConfig) object;
            }
        }


        // A non-empty version is used as a bid payload and the AdView is built from it, so the
        // size branch below is skipped.
        if (viewInfo != null && !TextUtils.isEmpty(viewInfo.version)) {
            try {
                adView = new AdView(context, placement, viewInfo.version);
            } catch (Exception ex) {
                // A constructor exception goes to adSlot with its message and stops the load, so
                // no listener is attached.
                if (adSlot != null) {
                    String errorCode = XorStrings.xorDecode(new byte[]{}, new byte[]{});
                    String errorMessage = ex.getMessage();
                    adSlot.onFailure(errorCode, errorMessage);
                }
                return;
            }

        } else {
            // A missing key and a null value give the same empty kind, so both lead to the same
            // size choice below.
            String viewKind;
            if (extras != null && extras.containsKey(XorStrings.xorDecode(new byte[]{}, new byte[]{}))) {
                Object type = extras.get(XorStrings.xorDecode(new byte[]{}, new byte[]{}));
                if (type != null) {
                    viewKind = type.toString();
                } else {
                    viewKind = "";
                }
            } else {
                viewKind = "";
            }
            // Any other size kind falls back to the standard 50dp banner.
            AdSize size;
            if (viewKind.equals(XorStrings.xorDecode(new byte[]{}, new byte[]{}))) {
                size = AdSize.BANNER_HEIGHT_90;
            } else if (viewKind.equals(XorStrings.xorDecode(new byte[]{}, new byte[]{}))) {
                size = AdSize.RECTANGLE_HEIGHT_250;
            } else {
                size = AdSize.BANNER_HEIGHT_50;
            }
            adView = new AdView(context, placement, size);
        }

        // withBid receives viewInfo.version, which may be empty in the size branch; it is null
        // only when no LoaderConfig has ever been stored.
        FacebookBannerListener listener = new FacebookBannerListener(this);
        adView.loadAd(
                adView.buildLoadAdConfig()
                        .withAdListener(listener)
                        .withBid(viewInfo == null ? null : viewInfo.version)
                        .build()
        );
    }
}
