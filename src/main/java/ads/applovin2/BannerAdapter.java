/*
 * Loads one AppLovin MAX banner for the BannerAd base class. reportExtras checks the placement,
 * asks SdkManager to start SDK loading without waiting for it, and then builds the view on the
 * main thread in loadBanner. The view is sized from a width and height in dp read from extras, or
 * else from the adaptive banner height. BannerAdListener2 publishes the view in bannerView once it
 * loads, getView returns that field, and requestAd detaches and clears it.
 */
package ads.applovin2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.Map;

import app.support.KeyBuilder;
import ads.core2.AdManager;
import ads.base.AdLoader2;
import ads.banner2.BannerAd;

@SuppressLint("LongLogTag")
public class BannerAdapter extends BannerAd {
    /**
     * The listener sets this field from SDK callbacks and other calls read it, so it is volatile
     * to keep the latest value visible across threads.
     */
    public volatile MaxAdView bannerView;
    public volatile MaxAd bannerAd;

    static {
        XorStringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void requestAd() {
        // The listener is detached first so that the old view's later events no longer reach this
        // adapter, and both fields are cleared so getView and getAdUnitId see nothing until the
        // next load.
        if (bannerView != null) {
            bannerView.setListener(null);
            bannerView = null;
            bannerAd = null;
        }
    }

    @Override
    public String getSlotId() {
        return SdkManager.getInstance().getExtra();
    }

    @Override
    public String getPlacementName() {
        return SdkManager.getInstance().getPlacementName();
    }

    @Override
    public String getAdUnitId() {
        return bannerAd == null ? null : bannerAd.getNetworkName();
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {
        // A MaxAdView cannot be built without a placement, so the request fails at once through
        // adSlot and no SDK load is started.
        if (TextUtils.isEmpty(placement)) {
            if (adSlot != null) {
                adSlot.reportError(XorStringDecoder.decode(new byte[]{}, new byte[]{}), XorStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Loading goes on without waiting for the SDK result
        SdkManager.getInstance().load(new AdLoader2.LoadListener() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
        // The banner is created on the main thread, and extras are passed through unchanged.
        AdManager.getInstance().runOnMain(() -> loadBanner(extras));
    }

    @Override
    public View getView() {
        if (bannerView == null) {
            // A missing view is reported as an error but null is still returned, so callers must
            // handle null.
            reportError(XorStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerView;
    }

    public void loadBanner(Map extras) {
        // The current activity is preferred as the context, with the app context as the fallback;
        // if neither exists, the failure goes to adSlot and no view is built.
        Context context = AdManager.getInstance().getCurrentActivity();
        if (context == null) {
            context = AdManager.getInstance().getAppContext();
        }
        if (context == null) {
            if (adSlot != null) {
                adSlot.reportError(XorStringDecoder.decode(new byte[]{}, new byte[]{}), XorStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // size stays empty unless extras hold a non-null value under the size key, in which case
        // it is that value's toString().
        String size = "";
        if (extras != null) {
            if (extras.containsKey(XorStringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Object object = extras.get(XorStringDecoder.decode(new byte[]{}, new byte[]{}));
                if (object != null) {
                    size = object.toString();
                }
            }
        }
        FrameLayout.LayoutParams layoutParams = null;
        if (size.contains(XorStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                // The string is split at most once into width and height in dp. For example, 320
                // and 50 at density 2 become 640 by 100 pixels. A non-numeric part throws
                // NumberFormatException, which is caught below, so layoutParams stays null and the
                // adaptive path is used.
                String[] items = size.split(XorStringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                if (items.length == 2) {
                    int widthDp = Integer.parseInt(items[0]);
                    int heightDp = Integer.parseInt(items[1]);
                    int widthPx = AppLovinSdkUtils.dpToPx(context, widthDp);
                    int heightPx = AppLovinSdkUtils.dpToPx(context, heightDp);
                    // 拿到可以设置给Banner的FrameLayout.LayoutParams
                    layoutParams = new FrameLayout.LayoutParams(widthPx, heightPx);
                }
            } catch (Exception e) {
            }
        }
        MaxAdView bannerView = new MaxAdView(placement, context);
        // On the adaptive path the width matches the parent. The height comes from the adaptive
        // banner size for the current activity, or, when there is no activity, for the screen
        // width converted to dp.
        if (layoutParams == null) {
            bannerView.setExtraParameter(XorStringDecoder.decode(new byte[]{}, new byte[]{}), XorStringDecoder.decode(new byte[]{}, new byte[]{}));
            Activity activity = AdManager.getInstance().getCurrentActivity();
            int heightInAdaptivePixels;
            // instanceof is false for null, so this branch runs only when a current activity
            // exists.
            if (activity instanceof Activity) {
                heightInAdaptivePixels = MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight();
            } else {
                WindowManager windowManager = (WindowManager) context.getSystemService(XorStringDecoder.decode(new byte[]{}, new byte[]{}));
                Display defaultDisplay = windowManager.getDefaultDisplay();
                DisplayMetrics outMetrics = KeyBuilder.getDisplayMetrics(defaultDisplay);
                int widthPixels = outMetrics.widthPixels;

                int widthDpi = AppLovinSdkUtils.pxToDp(context, widthPixels);
                heightInAdaptivePixels = MaxAdFormat.BANNER.getAdaptiveSize(widthDpi, context).getHeight();
            }
            // The adaptive height is passed through dpToPx before it goes into the layout params.
            int heightPx = AppLovinSdkUtils.dpToPx(context, heightInAdaptivePixels);
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx);
        }
        bannerView.setLayoutParams(layoutParams);
        // The listener receives both the adapter and this new view, so it can publish exactly this
        // view when it loads.
        bannerView.setListener(new BannerAdListener2(this, bannerView));
        bannerView.setRevenueListener(new BannerRevenueListener(this));
        bannerView.loadAd();
    }
}
